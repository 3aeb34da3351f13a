package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.garden.core.dao.TagDao;

import app.model.Tag;

import e.i.a.repository.TagRepository;

import com.zenmevex.homegardeningapp.database.MyDatabase;

import g.j.b.j_2;

import java.util.List;

public final class TagViewModel extends d.q.a {
  public final TagRepository repository;

  /**
   * Built once in the constructor from repository.tags; observers read this rather than the
   * repository's object.
   */
  public final LiveData<List<Tag>> tags;

  public TagViewModel(Application application) {
    super(application);
    j_2.e(application, "application");
    MyDatabase instance = MyDatabase.INSTANCE;
    // Uses the Application rather than an activity, so the database does not hold an activity
    // alive.
    MyDatabase database = MyDatabase.getDatabase(application);
    TagDao tagDao = database.tagDao();
    this.repository = new TagRepository(tagDao);
    // Flow to LiveData with the default context and timeout
    this.tags = d.q.j_2.a(repository.tags, null, 0L, 3);
  }
}
