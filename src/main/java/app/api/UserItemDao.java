package app.api;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.model.Note;
import java.util.List;

public interface UserItemDao {

    /**
     * Lookups by title return lists, so callers must handle zero or many matches.
     */
    Flow<List<Note>> getAll();

    Flow<Integer> countByName(String title);

    /**
     * findById takes a continuation for one Note instead of returning b_2.
     */
    Object findById(int id, Continuation<? super Note> continuation);

    Object deleteByName(String title, Continuation<? super Unit> continuation);

    Object deleteById(int id, Continuation<? super Unit> continuation);

    Flow<List<Note>> findByNames(String title, String path);

    Flow<Integer> getCount();

    Flow<List<Note>> findByNameAndId(String title, int id, String path);

    Object insert(Note note, Continuation<? super Unit> continuation);

    Flow<Note> findFirst();

    Object update(Note note, Continuation<? super Unit> continuation);

    Object delete(Note note, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

}
