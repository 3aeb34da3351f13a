package app.api;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.model.Note;
import java.util.List;

public interface UserItemDao {

    /**
     * Lookups by name return lists, so callers must handle zero or many matches.
     */
    Flow<List<Note>> getAll();

    Flow<Integer> countByName(String name);

    /**
     * findById takes a continuation for one Note instead of returning a Flow.
     */
    Object findById(int id, Continuation<? super Note> continuation);

    Object deleteByName(String name, Continuation<? super Unit> continuation);

    Object deleteById(int plantId, Continuation<? super Unit> continuation);

    Flow<List<Note>> findByNames(String name, String sortBy);

    Flow<Integer> getCount();

    Flow<List<Note>> findByNameAndId(String name, int plantId, String sortBy);

    Object insert(Note note, Continuation<? super Unit> continuation);

    Flow<Note> findFirst();

    Object update(Note note, Continuation<? super Unit> continuation);

    Object delete(Note note, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

}
