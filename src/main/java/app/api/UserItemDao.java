package app.api;

import app.model.Note;
import java.util.List;

public interface UserItemDao {

    /**
     * Lookups by title return lists, so callers must handle zero or many matches.
     */
    b.a.z1.b_2<List<Note>> getAll();

    b.a.z1.b_2<Integer> countByName(String title);

    /**
     * findById takes a continuation for one Note instead of returning b_2.
     */
    Object findById(int id, g.h.d_2<? super Note> continuation);

    Object deleteByName(String title, g.h.d_2<? super g.f_2> continuation);

    Object deleteById(int id, g.h.d_2<? super g.f_2> continuation);

    b.a.z1.b_2<List<Note>> findByNames(String title, String path);

    b.a.z1.b_2<Integer> getCount();

    b.a.z1.b_2<List<Note>> findByNameAndId(String title, int id, String path);

    Object insert(Note note, g.h.d_2<? super g.f_2> continuation);

    b.a.z1.b_2<Note> findFirst();

    Object update(Note note, g.h.d_2<? super g.f_2> continuation);

    Object delete(Note note, g.h.d_2<? super g.f_2> continuation);

    Object clear(g.h.d_2<? super g.f_2> continuation);

}
