/*
 * Wraps the backup DAO, which BackupViewModel reaches through this public field; a null DAO
 * throws.
 */
package e.i.a.repository;


import kotlin.jvm.internal.Intrinsics;
import app.api.ApiService;
public final class BackupRepository {
  public final ApiService backupDao;

  public BackupRepository(ApiService backupDao) {
    Intrinsics.checkNotNullParameter(backupDao, "backupDao");
    this.backupDao = backupDao;
  }
}
