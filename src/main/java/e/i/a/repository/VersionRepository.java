/*
 * Wraps the version DAO; it rejects null at construction and keeps the DAO's getAll Flow, fetched
 * once, as the shared versions stream.
 */
package e.i.a.repository;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.VersionDataSource;
import app.model.Version;

import java.util.List;

public final class VersionRepository {
  public final VersionDataSource versionDao;

  public final Flow<List<Version>> versions;

  public VersionRepository(VersionDataSource versionDao) {
    Intrinsics.checkNotNullParameter(versionDao, "versionDao");
    this.versionDao = versionDao;
    this.versions = versionDao.getAll();
  }
}
