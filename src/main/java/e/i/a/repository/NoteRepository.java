/*
 * Wraps the note DAO. Construction rejects a null DAO and keeps its getAll Flow in notes, and
 * deleteNote hands the note and continuation directly to the DAO, returning its result unchanged,
 * suspension marker included.
 */
package e.i.a.repository;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.UserItemDao;
import app.model.Note;

import java.util.List;

public final class NoteRepository {
  public final UserItemDao noteDao;

  public final Flow<List<Note>> notes;

  public NoteRepository(UserItemDao noteDao) {
    Intrinsics.checkNotNullParameter(noteDao, "noteDao");
    this.noteDao = noteDao;
    this.notes = noteDao.getAll();
  }

  /**
   * Deletes the note (a suspend call for Kotlin callers).
   */
  public Object deleteNote(Note note, Continuation<? super Unit> continuation) {
    return noteDao.delete(note, continuation);
  }
}
