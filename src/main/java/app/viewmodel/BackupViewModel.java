package app.viewmodel;

import android.app.Application;

import app.garden.core.dao.BackupDao;

import e.i.a.repository.BackupRepository;

import com.zenmevex.homegardeningapp.database.MyDatabase;

import g.j.b.j_2;

public final class BackupViewModel extends d.q.a {
  public final BackupRepository repository;

  public BackupViewModel(Application application) {
    super(application);
    j_2.e(application, "application");
    MyDatabase instance = MyDatabase.INSTANCE;
    // Built from the Application, so the database is not tied to any activity's lifetime.
    MyDatabase database = MyDatabase.getDatabase(application);
    BackupDao backupDao = database.backupDao();
    this.repository = new BackupRepository(backupDao);
  }
}
