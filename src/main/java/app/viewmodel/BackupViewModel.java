/*
 * Gives the restore code lookups into stored data. The constructor opens the app database through
 * MyDatabase.getDatabase and wraps its backupDao in a BackupRepository. Each lookup method then
 * forwards its key arguments straight to that DAO through the repository's public field. These are
 * suspend calls for Kotlin, and each returns whatever the DAO returns, including the suspension
 * marker when the query pauses.
 */
package app.viewmodel;


import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;

import app.api.ApiService;
import app.model.CategoryModel;
import app.model.Favorite;
import app.model.Note;
import app.model.Plant2;
import app.model.ReminderModel;
import kotlin.coroutines.Continuation;
import e.i.a.repository.BackupRepository;

import com.zenmevex.homegardeningapp.database.MyDatabase;

public final class BackupViewModel extends AndroidViewModel {
  public final BackupRepository repository;

  public BackupViewModel(Application application) {
    super(application);
    // Throws before the database is opened if application is null.
    Intrinsics.checkNotNullParameter(application, "application");
    MyDatabase database = MyDatabase.getDatabase(application);
    ApiService backupDao = database.backupDao();
    this.repository = new BackupRepository(backupDao);
  }

  // Suspend lookups of the restore: a stored row that matches a backup record, or null.

  public final Object getCategoryById(String userId, int globalId, long createdOn, Continuation<? super CategoryModel> continuation) {
    // Category and plant lookups both match on three values: user id, global id and creation time.
    return repository.backupDao.findCategory(userId, globalId, createdOn, continuation);
  }

  public final Object getPlantById(String userId, int globalId, long createdOn, Continuation<? super Plant2> continuation) {
    return repository.backupDao.findPlant(userId, globalId, createdOn, continuation);
  }

  /**
   * Unlike the other lookups, this one takes no timestamp, only the user id and the plant's global
   * id.
   */
  public final Object getUserPlantById(String userId, int plantGlobalId, Continuation<? super Favorite> continuation) {
    return repository.backupDao.findFavorite(userId, plantGlobalId, continuation);
  }

  /**
   * Notes are matched on their update time, while reminders, categories and plants are matched on
   * their creation time.
   */
  public final Object getNoteById(String userId, int plantGlobalId, long updatedOn, Continuation<? super Note> continuation) {
    return repository.backupDao.findNote(userId, plantGlobalId, updatedOn, continuation);
  }

  public final Object getReminderById(String userId, int plantGlobalId, long createdOn, Continuation<? super ReminderModel> continuation) {
    return repository.backupDao.findReminder(userId, plantGlobalId, createdOn, continuation);
  }
}
