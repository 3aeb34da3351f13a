package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.garden.core.dao.VersionDao;

import app.model.Version;

import e.i.a.repository.VersionRepository;

import com.zenmevex.homegardeningapp.database.MyDatabase;

import g.j.b.j_2;

import java.util.List;

public final class VersionViewModel extends d.q.a {
  public final VersionRepository repository;

  /**
   * Built once in the constructor from repository.versions; observers read this rather than the
   * repository's object.
   */
  public final LiveData<List<Version>> versions;

  public VersionViewModel(Application application) {
    super(application);
    j_2.e(application, "application");
    MyDatabase instance = MyDatabase.INSTANCE;
    // Uses the Application rather than an activity, so the database does not hold an activity
    // alive.
    MyDatabase database = MyDatabase.getDatabase(application);
    VersionDao versionDao = database.versionDao();
    this.repository = new VersionRepository(versionDao);
    // Flow to LiveData with the default context and timeout
    this.versions = d.q.j_2.a(repository.versions, null, 0L, 3);
  }
}
