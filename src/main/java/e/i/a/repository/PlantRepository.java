/*
 * Wraps the plant DAO: a null DAO throws, and the DAO's getAll Flow is fetched once and shared
 * through plants.
 */
package e.i.a.repository;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.PlantDao;

import app.model.Plant2;
import java.util.List;

public final class PlantRepository {
  public final PlantDao plantDao;

  public final Flow<List<Plant2>> plants;

  public PlantRepository(PlantDao plantDao) {
    Intrinsics.checkNotNullParameter(plantDao, "plantDao");
    this.plantDao = plantDao;
    this.plants = plantDao.getAll();
  }
}
