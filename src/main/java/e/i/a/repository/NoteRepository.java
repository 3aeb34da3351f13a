package e.i.a.repository;

import app.garden.core.dao.NoteDao;

import app.model.Note;

import g.j.b.j_2;

import java.util.List;

public final class NoteRepository {
  public final NoteDao noteDao;

  /**
   * Taken once from getAll; every user of notes shares this object.
   */
  public final b.a.z1.b_2<List<Note>> notes;

  public NoteRepository(NoteDao noteDao) {
    j_2.e(noteDao, "noteDao");
    this.noteDao = noteDao;
    this.notes = noteDao.getAll();
  }
}
