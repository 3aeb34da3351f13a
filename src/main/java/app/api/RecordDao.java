package app.api;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import app.model.ReminderModel;
import java.util.List;

/**
 * Methods that take a continuation return Object. The others return Flow and take no continuation.
 */
public interface RecordDao {
    Flow<List<ReminderModel>> findByUserIdAndType(String userId, String sortOrder);

    /**
     * The plant id is an int and the sort order is a String.
     */
    Flow<List<ReminderModel>> findByUserIdAndPlantId(String userId, int plantId, String sortOrder);

    Flow<Integer> getCount();

    Flow<Integer> countByUserId(String userId);

    Flow<ReminderModel> getFirst();

    Object getById(int id, Continuation<? super ReminderModel> continuation);

    Object insert(ReminderModel reminder, Continuation<? super Unit> continuation);

    Object update(ReminderModel reminder, Continuation<? super Unit> continuation);

    Object delete(ReminderModel reminder, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByUserId(String userId, Continuation<? super Unit> continuation);

    Object deleteByPlantId(int plantId, Continuation<? super Unit> continuation);

    Flow<List<ReminderModel>> getAll();
}
