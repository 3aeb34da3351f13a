/*
 * Stores, changes and reads reminder rows through Room, converting each ReminderModel to column
 * values on write and back to a ReminderModel on read. Every write (insert, update, delete and the
 * three bulk deletes) runs inside CoroutinesRoom.execute with a transaction opened and closed
 * around one statement, built in the constructor on the same RoomDatabase. getById returns a
 * single reminder through its continuation, while the other reads return a Flow from
 * CoroutinesRoom.createFlow that runs its query again each time Room reports the reminders table
 * as changed. Each read that returns reminders decodes rows the same way: text columns become null
 * when the column is NULL, and the id is set after construction.
 */
package app.api;


import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.ReminderModel;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements RecordDao for ReminderModel rows. Every field is final and assigned once in the
 * constructor, so the adapters and shared statements are built a single time and reused by each
 * call.
 */
public final class ReminderDaoImpl implements RecordDao {
    /**
     * The one database that every adapter, shared statement, transaction and flow in this class
     * runs against.
     */
    public final RoomDatabase database;
    /**
     * Deletes a single row, matched only by reminder_id, so the other fields of the model passed
     * in play no part.
     */
    public final EntityDeletionOrUpdateAdapter<ReminderModel> deleteAdapter;
    /**
     * Removes all rows; acquired and released around each deleteAll call.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Deletes rows by plant id; its one parameter is bound on each deleteByPlantId call.
     */
    public final SharedSQLiteStatement deleteByPlantIdStatement;
    /**
     * Deletes rows by user id without regard to letter case; its one parameter is bound on each
     * deleteByUserId call.
     */
    public final SharedSQLiteStatement deleteByUserIdStatement;
    /**
     * Inserts one ReminderModel using nine bind slots, which follow the column order of its INSERT
     * statement.
     */
    public final EntityInsertionAdapter<ReminderModel> insertAdapter;
    /**
     * Rewrites every column of the row whose reminder_id equals the model's id, using ten bind
     * slots.
     */
    public final EntityDeletionOrUpdateAdapter<ReminderModel> updateAdapter;

    /**
     * Only builds adapters and statements; no SQL runs until one of the DAO methods is called.
     */
    public ReminderDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertAdapter = new EntityInsertionAdapter<ReminderModel>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ReminderModel reminderModel) {
                // Nullable text fields are bound as NULL explicitly, because bindString does not
                // accept a null value; each text field below follows the same pattern.
                if (reminderModel.getUserId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, reminderModel.getUserId());
                }
                // Plant id is a primitive and so cannot be null; it is bound as a long in slot 2.
                supportSQLiteStatement.bindLong(2, reminderModel.getPlantId());
                if (reminderModel.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, reminderModel.getTitle());
                }
                if (reminderModel.getDescription() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, reminderModel.getDescription());
                }
                // Both timestamps are primitive longs, bound directly in slots 5 and 6 with no
                // null check.
                supportSQLiteStatement.bindLong(5, reminderModel.getCreatedOn());
                supportSQLiteStatement.bindLong(6, reminderModel.getScheduledOn());
                if (reminderModel.getRepeat() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, reminderModel.getRepeat());
                }
                if (reminderModel.getStatus() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, reminderModel.getStatus());
                }
                // Slot 9 feeds nullif(?, 0) in the INSERT, so a model whose id is 0 reaches the
                // table as NULL, while any other id, say 7, is written as given.
                supportSQLiteStatement.bindLong(9, reminderModel.getId());
            }

            @Override // androidx.room.EntityInsertionAdapter
            public String createQuery() {
                // OR ABORT means a constraint conflict stops the statement and raises an error,
                // which propagates out of insert() and rolls back its transaction.
                return "INSERT OR ABORT INTO `Table_Reminders` (`reminder_user_id`,`reminder_plant_id`,`reminder_title`,`reminder_description`,`reminder_created_on`,`reminder_scheduled_on`,`reminder_repeat`,`reminder_status`,`reminder_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<ReminderModel>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ReminderModel reminderModel) {
                // Only the id is bound, filling the single placeholder in the WHERE clause.
                supportSQLiteStatement.bindLong(1, reminderModel.getId());
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                return "DELETE FROM `Table_Reminders` WHERE `reminder_id` = ?";
            }
        };
        // Binds the same eight value columns as the insert adapter, then the id twice: once as a
        // SET value and once as the WHERE key.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ReminderModel>(roomDatabase) {
            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, ReminderModel reminderModel) {
                if (reminderModel.getUserId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, reminderModel.getUserId());
                }
                supportSQLiteStatement.bindLong(2, reminderModel.getPlantId());
                if (reminderModel.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, reminderModel.getTitle());
                }
                if (reminderModel.getDescription() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, reminderModel.getDescription());
                }
                supportSQLiteStatement.bindLong(5, reminderModel.getCreatedOn());
                supportSQLiteStatement.bindLong(6, reminderModel.getScheduledOn());
                if (reminderModel.getRepeat() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, reminderModel.getRepeat());
                }
                if (reminderModel.getStatus() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, reminderModel.getStatus());
                }
                // Slot 9 writes reminder_id itself; since it receives the same value as the WHERE
                // key in slot 10, the row keeps its id. A model whose id matches no row changes
                // nothing.
                supportSQLiteStatement.bindLong(9, reminderModel.getId());
                supportSQLiteStatement.bindLong(10, reminderModel.getId());
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public String createQuery() {
                // OR ABORT turns a constraint conflict, such as a duplicate key, into an error
                // that reaches the caller of update().
                return "UPDATE OR ABORT `Table_Reminders` SET `reminder_user_id` = ?,`reminder_plant_id` = ?,`reminder_title` = ?,`reminder_description` = ?,`reminder_created_on` = ?,`reminder_scheduled_on` = ?,`reminder_repeat` = ?,`reminder_status` = ?,`reminder_id` = ? WHERE `reminder_id` = ?";
            }
        };
        this.deleteByUserIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Both sides are lowered, so "Ann" matches a stored "ANN"; as a LIKE pattern, any
                // % or _ in the bound value acts as a wildcard.
                return "DELETE FROM TABLE_REMINDERS WHERE LOWER (REMINDER_USER_ID) LIKE LOWER (?)";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // No WHERE clause, so every reminder row is removed.
                return "DELETE FROM TABLE_REMINDERS";
            }
        };
        this.deleteByPlantIdStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The bound plant id is compared by LIKE, which matches the whole text form, so 3
                // matches a stored 3 but not 13.
                return "DELETE FROM TABLE_REMINDERS WHERE REMINDER_PLANT_ID LIKE ?";
            }
        };
    }

    @Override
    public Object insert(final ReminderModel reminderModel, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the callable in a transaction context; the Object return
        // value is the Kotlin suspend convention, either the result or a suspension marker.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally block rolls the insert back rather than committing it.
                ReminderDaoImpl.this.database.beginTransaction();
                try {
                    ReminderDaoImpl.this.insertAdapter.insert(reminderModel);
                    ReminderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(final ReminderModel reminderModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ReminderDaoImpl.this.database.beginTransaction();
                try {
                    // handle matches the row by the id bound in the WHERE slot; its count of
                    // changed rows is not used here.
                    ReminderDaoImpl.this.updateAdapter.handle(reminderModel);
                    ReminderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final ReminderModel reminderModel, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                ReminderDaoImpl.this.database.beginTransaction();
                try {
                    // Deletes by id through the adapter; a model whose id matches no row deletes
                    // nothing and raises no error.
                    ReminderDaoImpl.this.deleteAdapter.handle(reminderModel);
                    ReminderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Bulk delete by plant id, run in its own transaction like the other writes.
     */
    @Override // app.api.RecordDao
    public Object deleteByPlantId(final int plantId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The shared statement is acquired before the transaction and released in the
                // finally block after endTransaction, so it goes back for reuse even when the
                // delete fails.
                SupportSQLiteStatement statement = ReminderDaoImpl.this.deleteByPlantIdStatement.acquire();
                // The int plant id is bound as a long into the statement's single placeholder.
                statement.bindLong(1, plantId);
                ReminderDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ReminderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderDaoImpl.this.database.endTransaction();
                    ReminderDaoImpl.this.deleteByPlantIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.api.RecordDao
    public Object deleteByUserId(final String userId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = ReminderDaoImpl.this.deleteByUserIdStatement.acquire();
                // A null userId is bound as NULL; LOWER(NULL) LIKE ... is never true in SQL, so
                // that call deletes no rows.
                if (userId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, userId);
                }
                ReminderDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ReminderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderDaoImpl.this.database.endTransaction();
                    ReminderDaoImpl.this.deleteByUserIdStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.api.RecordDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // No parameters to bind; the statement is executed as acquired and released
                // afterwards in the finally block.
                SupportSQLiteStatement statement = ReminderDaoImpl.this.deleteAllStatement.acquire();
                ReminderDaoImpl.this.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    ReminderDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ReminderDaoImpl.this.database.endTransaction();
                    ReminderDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // app.api.RecordDao
    public Object getById(int id, Continuation<? super ReminderModel> continuation) {
        // The query is acquired and bound here, outside the callable, and released in the
        // callable's finally block once its cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_REMINDERS WHERE REMINDER_ID LIKE ? LIMIT 1", 1);
        query.bindLong(1, id);
        // Runs outside a transaction; the CancellationSignal lets Room cancel the running query if
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<ReminderModel>() {
            @Override // java.util.concurrent.Callable
            public ReminderModel call() throws Exception {
                Cursor cursor = DBUtil.query(ReminderDaoImpl.this.database, query, false, null);
                try {
                    // Column indexes are resolved by name before any row is read, so a missing
                    // column throws at once instead of returning a partly filled model.
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_user_id");
                    int plantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_plant_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_description");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_created_on");
                    int scheduledOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_scheduled_on");
                    int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_repeat");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_status");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_id");
                    // The result stays null when the cursor is empty, so getById for an id that is
                    // not in the table resumes the caller with null.
                    ReminderModel reminderModel = null;
                    String status = null;
                    if (cursor.moveToFirst()) {
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        int plantId = cursor.getInt(plantIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        long createdOn = cursor.getLong(createdOnIndex);
                        long scheduledOn = cursor.getLong(scheduledOnIndex);
                        String repeat = cursor.isNull(repeatIndex) ? null : cursor.getString(repeatIndex);
                        if (!cursor.isNull(statusIndex)) {
                            status = cursor.getString(statusIndex);
                        }
                        // The constructor takes no id, so the id is set on the model right after
                        // it is built from the other eight columns.
                        reminderModel = new ReminderModel(userId, plantId, title, description, createdOn, scheduledOn, repeat, status);
                        reminderModel.setId(cursor.getInt(idIndex));
                    }
                    return reminderModel;
                } finally {
                    // The cursor is closed before the query is released, because the query object
                    // goes back to Room's pool for reuse.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // app.api.RecordDao
    public Flow<List<ReminderModel>> getAll() {
        // Acquired once per getAll call and reused by every emission of the returned flow.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_REMINDERS ORDER BY REMINDER_ID ASC", 0);
        // Room watches the named table and calls the callable again after each change to it,
        // emitting the fresh list on each run.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TABLE_REMINDERS"}, new Callable<List<ReminderModel>>() {
            @Override // java.util.concurrent.Callable
            public List<ReminderModel> call() throws Exception {
                Cursor cursor = DBUtil.query(ReminderDaoImpl.this.database, query, false, null);
                try {
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_user_id");
                    int plantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_plant_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_description");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_created_on");
                    int scheduledOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_scheduled_on");
                    int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_repeat");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_status");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_id");
                    // The list is sized to the row count up front, so filling it does not require
                    // regrowth.
                    ArrayList reminders = new ArrayList(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once;
                    // an empty table yields an empty list, not null.
                    while (cursor.moveToNext()) {
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        int plantId = cursor.getInt(plantIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        long createdOn = cursor.getLong(createdOnIndex);
                        long scheduledOn = cursor.getLong(scheduledOnIndex);
                        String repeat = cursor.isNull(repeatIndex) ? null : cursor.getString(repeatIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        ReminderModel reminderModel = new ReminderModel(userId, plantId, title, description, createdOn, scheduledOn, repeat, status);
                        reminderModel.setId(cursor.getInt(idIndex));
                        reminders.add(reminderModel);
                    }
                    return reminders;
                } finally {
                    cursor.close();
                }
            }

            // The query is released here rather than after each run, because the flow may re-run
            // the same bound query on every table change.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.api.RecordDao
    public Flow<ReminderModel> getFirst() {
        // Descending id order with LIMIT 1 picks the row with the largest reminder_id; with no
        // rows the flow emits null.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_REMINDERS ORDER BY REMINDER_ID DESC LIMIT 1", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TABLE_REMINDERS"}, new Callable<ReminderModel>() {
            @Override // java.util.concurrent.Callable
            public ReminderModel call() throws Exception {
                Cursor cursor = DBUtil.query(ReminderDaoImpl.this.database, query, false, null);
                try {
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_user_id");
                    int plantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_plant_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_description");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_created_on");
                    int scheduledOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_scheduled_on");
                    int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_repeat");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_status");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_id");
                    ReminderModel reminderModel = null;
                    String status = null;
                    // Only the first and only row is decoded; the mapping matches getById.
                    if (cursor.moveToFirst()) {
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        int plantId = cursor.getInt(plantIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        long createdOn = cursor.getLong(createdOnIndex);
                        long scheduledOn = cursor.getLong(scheduledOnIndex);
                        String repeat = cursor.isNull(repeatIndex) ? null : cursor.getString(repeatIndex);
                        if (!cursor.isNull(statusIndex)) {
                            status = cursor.getString(statusIndex);
                        }
                        reminderModel = new ReminderModel(userId, plantId, title, description, createdOn, scheduledOn, repeat, status);
                        reminderModel.setId(cursor.getInt(idIndex));
                    }
                    return reminderModel;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.api.RecordDao
    public Flow<Integer> getCount() {
        // COUNT without GROUP BY yields exactly one row, so an empty table gives 0 rather than no
        // row.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(REMINDER_ID) FROM TABLE_REMINDERS", 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TABLE_REMINDERS"}, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Integer count = null;
                Cursor cursor = DBUtil.query(ReminderDaoImpl.this.database, query, false, null);
                try {
                    // The null check guards the single result column; when it does not hold, the
                    // flow emits null.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = Integer.valueOf(cursor.getInt(0));
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.api.RecordDao
    public Flow<List<ReminderModel>> findByUserIdAndPlantId(String userId, int plantId, String sortOrder) {
        // Each CASE yields a value only when sortOrder equals its label and NULL for every row
        // otherwise, so only the matching term orders the rows. For "By date: new to old" the
        // first three terms are all NULL and rows sort by reminder_scheduled_on descending; a
        // label matching none leaves the order unspecified.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_REMINDERS WHERE LOWER (reminder_user_id) LIKE LOWER (?) AND reminder_plant_id LIKE ? ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (reminder_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (reminder_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN reminder_scheduled_on END ASC, CASE WHEN ? = 'By date: new to old' THEN reminder_scheduled_on END DESC", 6);
        // Bind slots follow the placeholders left to right: 1 is the user id, 2 the plant id, and
        // 3 to 6 repeat sortOrder once per CASE.
        query.bindString(1, userId);
        query.bindLong(2, plantId);
        query.bindString(3, sortOrder);
        query.bindString(4, sortOrder);
        query.bindString(5, sortOrder);
        query.bindString(6, sortOrder);
        // The anonymous Callable captures this query. The same object is re-run on every
        // invalidation.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TABLE_REMINDERS"}, new Callable<List<ReminderModel>>() {
            @Override // java.util.concurrent.Callable
            public List<ReminderModel> call() throws Exception {
                // The bound query is run again in full on each invalidation, so the filter and
                // ordering apply to every emitted list.
                Cursor cursor = DBUtil.query(ReminderDaoImpl.this.database, query, false, null);
                try {
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_user_id");
                    int plantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_plant_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_description");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_created_on");
                    int scheduledOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_scheduled_on");
                    int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_repeat");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_status");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_id");
                    // Same row decoding as getAll; only the filtering and ordering come from the
                    // query.
                    ArrayList reminders = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        int rowPlantId = cursor.getInt(plantIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        long createdOn = cursor.getLong(createdOnIndex);
                        long scheduledOn = cursor.getLong(scheduledOnIndex);
                        String repeat = cursor.isNull(repeatIndex) ? null : cursor.getString(repeatIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        ReminderModel reminderModel = new ReminderModel(rowUserId, rowPlantId, title, description, createdOn, scheduledOn, repeat, status);
                        reminderModel.setId(cursor.getInt(idIndex));
                        reminders.add(reminderModel);
                    }
                    return reminders;
                } finally {
                    cursor.close();
                }
            }

            // Released on finalization, because every re-run of the flow shares this query object.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.api.RecordDao
    public Flow<List<ReminderModel>> findByUserIdAndType(String userId, String sortOrder) {
        // Same ordering rules as findByUserIdAndPlantId, without the plant filter. There are five
        // parameters: the user id, then sortOrder once for each CASE.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Table_Reminders WHERE LOWER (reminder_user_id) LIKE LOWER (?) ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (reminder_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (reminder_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN reminder_scheduled_on END ASC, CASE WHEN ? = 'By date: new to old' THEN reminder_scheduled_on END DESC", 5);
        query.bindString(1, userId);
        query.bindString(2, sortOrder);
        query.bindString(3, sortOrder);
        query.bindString(4, sortOrder);
        query.bindString(5, sortOrder);
        // The observed table is named in the same case as this query's FROM clause.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Table_Reminders"}, new Callable<List<ReminderModel>>() {
            @Override // java.util.concurrent.Callable
            public List<ReminderModel> call() throws Exception {
                Cursor cursor = DBUtil.query(ReminderDaoImpl.this.database, query, false, null);
                try {
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_user_id");
                    int plantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_plant_id");
                    int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_title");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_description");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_created_on");
                    int scheduledOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_scheduled_on");
                    int repeatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_repeat");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_status");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reminder_id");
                    // Rows are decoded into a presized list; no matching user yields an empty
                    // list.
                    ArrayList reminders = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String rowUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        int plantId = cursor.getInt(plantIdIndex);
                        String title = cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        long createdOn = cursor.getLong(createdOnIndex);
                        long scheduledOn = cursor.getLong(scheduledOnIndex);
                        String repeat = cursor.isNull(repeatIndex) ? null : cursor.getString(repeatIndex);
                        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
                        ReminderModel reminderModel = new ReminderModel(rowUserId, plantId, title, description, createdOn, scheduledOn, repeat, status);
                        reminderModel.setId(cursor.getInt(idIndex));
                        reminders.add(reminderModel);
                    }
                    return reminders;
                } finally {
                    cursor.close();
                }
            }

            // Released on finalization, because every re-run of the flow shares this query object.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // app.api.RecordDao
    public Flow<Integer> countByUserId(String userId) {
        // Counts only the rows whose user id matches the bound value regardless of letter case,
        // using LIKE just as deleteByUserId does.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(REMINDER_ID) FROM TABLE_REMINDERS WHERE LOWER (REMINDER_USER_ID) LIKE LOWER (?)", 1);
        query.bindString(1, userId);
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"TABLE_REMINDERS"}, new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            public Integer call() throws Exception {
                Integer count = null;
                Cursor cursor = DBUtil.query(ReminderDaoImpl.this.database, query, false, null);
                try {
                    // COUNT yields one row even when no reminder matches, so that case emits 0.
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = Integer.valueOf(cursor.getInt(0));
                    }
                    return count;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
