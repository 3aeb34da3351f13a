package e.i.a.repository;

import app.api.PlantDao;

import app.garden.core.model.Plant;

import g.j.b.j_2;

import java.util.List;

public final class PlantRepository {
  public final PlantDao plantDao;

  /**
   * Obtained a single time from getAll; readers of plants share this object.
   */
  public final b.a.z1.b_2<List<Plant>> plants;

  public PlantRepository(PlantDao plantDao) {
    j_2.e(plantDao, "plantDao");
    this.plantDao = plantDao;
    this.plants = plantDao.getAll();
  }
}
