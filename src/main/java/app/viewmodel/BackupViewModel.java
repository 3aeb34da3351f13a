package app.viewmodel;


import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import app.api.ApiService;
import e.i.a.repository.BackupRepository;

import com.zenmevex.homegardeningapp.database.MyDatabase;

public final class BackupViewModel extends AndroidViewModel {
  public final BackupRepository repository;

  public BackupViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    MyDatabase instance = MyDatabase.INSTANCE;
    // Built from the Application, so the database is not tied to any activity's lifetime.
    MyDatabase database = MyDatabase.getDatabase(application);
    ApiService backupDao = database.backupDao();
    this.repository = new BackupRepository(backupDao);
  }
}
