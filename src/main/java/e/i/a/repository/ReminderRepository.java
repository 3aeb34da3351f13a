/*
 * Wraps the reminder DAO for suspend callers. Construction keeps the DAO's getAll Flow as
 * reminders. findReminder forwards an id lookup to getById, and saveReminder forwards the reminder
 * to update but discards that call's value, returning Unit unless the call suspends.
 */
package e.i.a.repository;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.Flow;
import app.api.RecordDao;
import app.model.ReminderModel;

import java.util.List;

public final class ReminderRepository {
  public final RecordDao reminderDao;

  public final Flow<List<ReminderModel>> reminders;

  public ReminderRepository(RecordDao reminderDao) {
    Intrinsics.checkNotNullParameter(reminderDao, "reminderDao");
    this.reminderDao = reminderDao;
    this.reminders = reminderDao.getAll();
  }

  /**
   * Returns getById's result unchanged, so a suspension marker passes straight back to the caller.
   */
  public final Object findReminder(int id, Continuation<? super ReminderModel> continuation) {
    return this.reminderDao.getById(id, continuation);
  }

  public final Object saveReminder(ReminderModel reminder, Continuation<? super Unit> continuation) {
    // If the DAO call suspends, the marker goes up unchanged so the caller suspends too; otherwise
    // Unit.INSTANCE is returned.
    Object result = this.reminderDao.update(reminder, continuation);
    if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return result;
    return Unit.INSTANCE;
  }
}
