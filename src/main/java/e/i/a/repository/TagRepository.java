/*
 * Wraps the tag DAO: a null DAO throws, and its getAll Flow is read once and shared through tags.
 */
package e.i.a.repository;


import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.ReminderRepository;
import app.model.Tag;

import java.util.List;

public final class TagRepository {
  public final ReminderRepository tagDao;

  public final Flow<List<Tag>> tags;

  public TagRepository(ReminderRepository tagDao) {
    Intrinsics.checkNotNullParameter(tagDao, "tagDao");
    this.tagDao = tagDao;
    this.tags = tagDao.getAll();
  }
}
