/*
 * Exposes the stored tags to the UI. The constructor gets the tag DAO from the shared database,
 * wraps it in a TagRepository and turns the repository's tag Flow into LiveData, which observers
 * read through tags.
 */
package app.viewmodel;


import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.FlowLiveDataConversions;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import android.app.Application;

import androidx.lifecycle.LiveData;

import app.api.ReminderRepository;
import app.model.Tag;

import e.i.a.repository.TagRepository;

import com.zenmevex.homegardeningapp.database.MyDatabase;

import java.util.List;

public final class TagViewModel extends AndroidViewModel {
  public final TagRepository repository;

  /**
   * Set once in the constructor; the Flow behind it is collected only while the LiveData has
   * active observers.
   */
  public final LiveData<List<Tag>> tags;

  public TagViewModel(Application application) {
    super(application);
    Intrinsics.checkNotNullParameter(application, "application");
    MyDatabase database = MyDatabase.getDatabase(application);
    ReminderRepository tagDao = database.tagDao();
    this.repository = new TagRepository(tagDao);
    // Flow to LiveData with the default context and timeout
    this.tags = FlowLiveDataConversions.asLiveData(repository.tags);
  }
}
