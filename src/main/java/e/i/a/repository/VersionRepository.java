package e.i.a.repository;

import app.garden.core.dao.VersionDao;

import app.model.Version;

import g.j.b.j_2;

import java.util.List;

public final class VersionRepository {
  public final VersionDao versionDao;

  /**
   * getAll is called once per repository; readers of versions share this object.
   */
  public final b.a.z1.b_2<List<Version>> versions;

  public VersionRepository(VersionDao versionDao) {
    j_2.e(versionDao, "versionDao");
    this.versionDao = versionDao;
    this.versions = versionDao.getAll();
  }
}
