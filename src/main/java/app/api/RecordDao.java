package app.api;

import app.model.ReminderModel;
import b.a.z1.b_2;
import g.f_2;
import g.h.d_2;

import java.util.List;

/**
 * Methods that take a continuation return Object. The others return b_2 and take no continuation.
 */
public interface RecordDao {
    b_2<List<ReminderModel>> findByUserIdAndType(String userId, String type);

    /**
     * The offset is an int and the limit is a String.
     */
    b_2<List<ReminderModel>> search(String userId, int offset, String limit);

    b_2<Integer> getCount();

    b_2<Integer> countByUserId(String userId);

    b_2<ReminderModel> getFirst();

    Object getById(int id, d_2<? super ReminderModel> continuation);

    Object insert(ReminderModel useCase, d_2<? super f_2> continuation);

    Object update(ReminderModel useCase, d_2<? super f_2> continuation);

    Object delete(ReminderModel useCase, d_2<? super f_2> continuation);

    Object deleteAll(d_2<? super f_2> continuation);

    Object deleteByUserId(String userId, d_2<? super f_2> continuation);

    Object deleteById(int id, d_2<? super f_2> continuation);

    b_2<List<ReminderModel>> getAll();
}
