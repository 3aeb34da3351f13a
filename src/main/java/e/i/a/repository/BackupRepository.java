package e.i.a.repository;

import app.garden.core.dao.BackupDao;

import g.j.b.j_2;

/**
 * Holds only the DAO; unlike the other repositories, no list is read at construction.
 */
public final class BackupRepository {
  public final BackupDao backupDao;

  public BackupRepository(BackupDao backupDao) {
    j_2.e(backupDao, "backupDao");
    this.backupDao = backupDao;
  }
}
