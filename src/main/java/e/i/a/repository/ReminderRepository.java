package e.i.a.repository;

import app.garden.core.dao.ReminderDao;

import app.model.ReminderModel;

import g.j.b.j_2;

import java.util.List;

public final class ReminderRepository {
  public final ReminderDao reminderDao;

  /**
   * Read once from getAll; every reader of reminders shares this object.
   */
  public final b.a.z1.b_2<List<ReminderModel>> reminders;

  public ReminderRepository(ReminderDao reminderDao) {
    j_2.e(reminderDao, "reminderDao");
    this.reminderDao = reminderDao;
    this.reminders = reminderDao.getAll();
  }

  /**
   * Returns Object because the DAO result is passed through untouched; callers handle it as they
   * would the DAO's own return.
   */
  public final Object findReminder(int id, g.h.d_2<? super ReminderModel> $completion) {
    return this.reminderDao.getById(id, $completion);
  }

  public final Object saveReminder(ReminderModel reminder, g.h.d_2<? super g.f_2> $completion) {
    // If the DAO call suspends, the marker goes up unchanged so the caller suspends too; otherwise
    // g.f_2.a is returned.
    Object result = this.reminderDao.delete(reminder, $completion);
    if (result == g.h.i.a.COROUTINE_SUSPENDED) return result;
    return g.f_2.a;
  }
}
