package app.api;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.model.Note;
import java.util.List;

public interface UserItemDao {

    /**
     * Lookups by user id return lists, so callers must handle zero or many matches.
     */
    Flow<List<Note>> getAll();

    Flow<Integer> countByUserId(String userId);

    /**
     * findById takes a continuation for one Note instead of returning a Flow.
     */
    Object findById(int id, Continuation<? super Note> continuation);

    Object deleteByUserId(String userId, Continuation<? super Unit> continuation);

    Object deleteByPlantId(int plantId, Continuation<? super Unit> continuation);

    Flow<List<Note>> findByUserId(String userId, String sortBy);

    Flow<Integer> getCount();

    Flow<List<Note>> findByUserIdAndPlantId(String userId, int plantId, String sortBy);

    Object insert(Note note, Continuation<? super Unit> continuation);

    Flow<Note> findFirst();

    Object update(Note note, Continuation<? super Unit> continuation);

    Object delete(Note note, Continuation<? super Unit> continuation);

    Object clear(Continuation<? super Unit> continuation);

}
