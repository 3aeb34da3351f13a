/*
 * Maps CategoryModel objects to and from the Table_Categories SQLite table through Room, and
 * implements ItemDao. The write methods (insert, update, delete, clearAll) are suspend-style calls
 * that take a Continuation, and each runs one statement inside a transaction through
 * CoroutinesRoom.execute. The single-row lookups run the same way without a transaction and
 * resolve to null when nothing matches. The list and count queries return Flows built with
 * CoroutinesRoom.createFlow, which rerun their query whenever Table_Categories changes. Every
 * method that reads whole rows copies seven columns into the model's constructor and then sets the
 * key with setId.
 */
package app.api;


import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.CategoryModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds one database handle plus four statement helpers. All of them are final and set in the
 * constructor, so every method can be called as soon as the object exists.
 */
public final class CategoryDaoImpl implements ItemDao {
    /**
     * This is the database that each adapter below was built with. Every method opens its
     * transactions and queries on it.
     */
    public final RoomDatabase db;
    /**
     * Binds a model into an INSERT OR IGNORE statement. Only insert uses it.
     */
    public final EntityInsertionAdapter<CategoryModel> insertionAdapter;
    /**
     * Deletes by category_id alone. Every other field of the passed model is ignored.
     */
    public final EntityDeletionOrUpdateAdapter<CategoryModel> deletionAdapter;
    /**
     * Rewrites every column of the row whose category_id equals the model's id. Only update uses
     * it.
     */
    public final EntityDeletionOrUpdateAdapter<CategoryModel> updateAdapter;
    /**
     * A reusable statement that empties the table. clearAll acquires it for one run and must
     * release it afterwards.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Builds the three entity adapters and the shared delete statement from db. Each anonymous
     * class supplies its SQL in createQuery, and each adapter also says in bind how a model fills
     * the placeholders.
     */
    public CategoryDaoImpl(final RoomDatabase db) {
        super();
        this.db = db;
        insertionAdapter = new EntityInsertionAdapter<CategoryModel>(db) {
            @Override
            public String createQuery() {
                // INSERT OR IGNORE means a row that breaks a key or uniqueness constraint is
                // skipped without an error, and the stored row stays unchanged. The key goes
                // through nullif(?, 0), so a model whose id is 0 is inserted with a NULL
                // category_id rather than 0. For example, id 0 becomes NULL and id 7 stays 7.
                return "INSERT OR IGNORE INTO `Table_Categories` (`category_global_id`,`category_user_id`,`category_title`,`category_description`,`category_thumbnail`,`category_created_on`,`category_status`,`category_id`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoryModel value) {
                // Placeholders are 1-based and follow the column list in createQuery, so a change
                // to either side must be made on both. Each string field binds NULL when its
                // getter returns null. globalId, createdOn and id go through bindLong with no null
                // check.
                stmt.bindLong(1, value.getGlobalId());
                if (value.getUserId() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getUserId());

                if (value.getTitle() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getTitle());

                if (value.getDescription() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getDescription());

                if (value.getThumbnail() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getThumbnail());

                stmt.bindLong(6, value.getCreatedOn());

                if (value.getStatus() == null) stmt.bindNull(7);
                else stmt.bindString(7, value.getStatus());

                // The eighth slot is the one wrapped in nullif(?, 0), which is why the id has to
                // be bound last.
                stmt.bindLong(8, value.getId());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<CategoryModel>(db) {
            @Override
            public String createQuery() {
                // Only the key matters here. A model whose id is in no row deletes nothing and
                // raises no error.
                return "DELETE FROM `Table_Categories` WHERE `category_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoryModel value) {
                stmt.bindLong(1, value.getId());
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<CategoryModel>(db) {
            @Override
            public String createQuery() {
                // Under UPDATE OR ABORT, a constraint conflict aborts this statement with an
                // exception. The WHERE clause uses the model's id, so a model whose id matches no
                // row changes nothing.
                return "UPDATE OR ABORT `Table_Categories` SET `category_global_id` = ?,`category_user_id` = ?,`category_title` = ?,`category_description` = ?,`category_thumbnail` = ?,`category_created_on` = ?,`category_status` = ?,`category_id` = ? WHERE `category_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CategoryModel value) {
                // Slots 1 to 8 mirror the insert adapter's binding. A column added to one adapter
                // must be added to the other in the same position.
                stmt.bindLong(1, value.getGlobalId());
                if (value.getUserId() == null) stmt.bindNull(2);
                else stmt.bindString(2, value.getUserId());

                if (value.getTitle() == null) stmt.bindNull(3);
                else stmt.bindString(3, value.getTitle());

                if (value.getDescription() == null) stmt.bindNull(4);
                else stmt.bindString(4, value.getDescription());

                if (value.getThumbnail() == null) stmt.bindNull(5);
                else stmt.bindString(5, value.getThumbnail());

                stmt.bindLong(6, value.getCreatedOn());

                if (value.getStatus() == null) stmt.bindNull(7);
                else stmt.bindString(7, value.getStatus());

                // The id is bound twice. Slot 8 writes category_id back to the same value, and
                // slot 9 selects the row, so this update never moves a row to a new key.
                stmt.bindLong(8, value.getId());
                stmt.bindLong(9, value.getId());
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so this removes every row, private ones and those of
                // every user included.
                return "DELETE FROM Table_Categories";
            }
        };
    }

    /**
     * Suspend-style insert. Under the Kotlin continuation convention, it returns either Unit when
     * done or a suspension marker while the coroutine waits. Passing true asks Room to run the
     * Callable in its transaction context.
     */
    @Nullable
    @Override
    public Object insert(@NonNull final CategoryModel item,
            @NonNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The begin/end pair wraps the single insert. setTransactionSuccessful is reached
                // only if the insert returns, so an exception leaves the transaction unmarked and
                // endTransaction rolls it back.
                db.beginTransaction();
                try {
                    // With OR IGNORE, a skipped row still ends as a successful transaction. The
                    // caller gets Unit either way and cannot tell whether a row was written.
                    insertionAdapter.insert(item);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Uses the same transaction pattern as insert, with handle running the UPDATE for the one
     * model.
     */
    @Nullable
    @Override
    public Object update(@NonNull final CategoryModel item,
            @NonNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    // A conflict under OR ABORT throws here. setTransactionSuccessful is then
                    // skipped, and endTransaction in the finally block rolls the change back.
                    updateAdapter.handle(item);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row keyed by the item's id inside its own transaction, using the same begin,
     * mark and end order as insert.
     */
    @Nullable
    @Override
    public Object delete(@NonNull final CategoryModel item,
            @NonNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                db.beginTransaction();
                try {
                    deletionAdapter.handle(item);
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Empties the table in one transaction. Flows that observe Table_Categories are told of the
     * change and rerun, so they then emit empty results.
     */
    @Nullable
    @Override
    public Object clearAll(@NonNull Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released in the
                // finally block after it ends. That way it is returned for reuse even when the
                // delete throws.
                final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of deleted rows, and this method
                    // discards it.
                    stmt.executeUpdateDelete();
                    db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    db.endTransaction();
                    deleteAllStatement.release(stmt);
                }
            }
        }, continuation);
    }

    /**
     * One-shot lookup by primary key that resolves to the matching model or to null.
     */
    @Nullable
    @Override
    public Object findById(int id, @NonNull Continuation<? super CategoryModel> continuation) {
        // The query and its argument are built and bound at call time, before the Callable runs.
        // LIKE compares the text forms of the integer values, so id 12 matches category_id 12 but
        // not 120. LIMIT 1 keeps at most one row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Table_Categories WHERE category_id LIKE ? LIMIT 1", 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Passing false marks this as a plain read, so no transaction is opened around the query.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CategoryModel>() {
            @Override
            public CategoryModel call() throws Exception {
                // The cursor is opened when the Callable runs. The finally block closes it and
                // releases the pooled query object, so each call uses its statement once.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before any row is read. A
                    // missing column throws here instead of producing a half-filled model.
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_global_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_user_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "category_thumbnail");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "category_created_on");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "category_status");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final CategoryModel _result;
                    // No row means no match, and the method resolves to null rather than throwing.
                    if(_cursor.moveToFirst()) {
                        final int _tmpGlobalId;
                        _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
                        final String _tmpUserId;
                        // Each text column maps SQL NULL to a Java null instead of reading it as a
                        // string.
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        // The constructor takes the seven non-key columns. The key is applied
                        // afterwards with setId, so the returned model carries the stored
                        // category_id.
                        _result = new CategoryModel(_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Same lookup as findById but matched on category_global_id. There is no ORDER BY, so if
     * several rows share a global id, LIMIT 1 returns whichever row SQLite produces first.
     */
    @Nullable
    @Override
    public Object findByGlobalId(int globalId, @NonNull Continuation<? super CategoryModel> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Table_Categories WHERE category_global_id LIKE ? LIMIT 1", 1);
        int _argIndex = 1;
        // bindLong widens the int. As in findById, the match is made on the number's text form.
        _statement.bindLong(_argIndex, globalId);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CategoryModel>() {
            @Override
            public CategoryModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_global_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_user_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "category_thumbnail");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "category_created_on");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "category_status");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final CategoryModel _result;
                    if(_cursor.moveToFirst()) {
                        final int _tmpGlobalId;
                        _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result = new CategoryModel(_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Looks up one category whose title matches under SQLite LIKE. By default LIKE ignores case
     * for ASCII letters, so "work" matches "Work", and any % or _ inside the title acts as a
     * wildcard.
     */
    @Nullable
    @Override
    public Object findByName(@NonNull String title,
            @NonNull Continuation<? super CategoryModel> continuation) {
        // There is no ORDER BY, so when several titles match, which one comes back is left to
        // SQLite.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Table_Categories WHERE category_title LIKE ? LIMIT 1", 1);
        int _argIndex = 1;
        if (title == null) _statement.bindNull(_argIndex);
        else _statement.bindString(_argIndex, title);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(db, false, _cancellationSignal, new Callable<CategoryModel>() {
            @Override
            public CategoryModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_global_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_user_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "category_thumbnail");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "category_created_on");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "category_status");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final CategoryModel _result;
                    if(_cursor.moveToFirst()) {
                        final int _tmpGlobalId;
                        _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _result = new CategoryModel(_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Live list of one user's non-private categories in the chosen order. Unlike
     * findVisibleToUserSorted, it does not add rows owned by 'user_id_all'. Because it uses LIKE,
     * the user id matches without regard to ASCII case.
     */
    @NonNull
    @Override
    public Flow<List<CategoryModel>> findByUserIdSorted(@NonNull String userId,
            @NonNull String orderType) {
        // Each CASE yields a sort key only when orderType equals its label, and NULL otherwise.
        // NULL keys tie, so only the matching term shapes the order. For example, 'By date: new to
        // old' leaves the first three keys NULL and sorts by category_created_on descending. An
        // orderType that matches none of the four labels leaves every key NULL, and the order is
        // then unspecified. The status test also drops rows whose status is NULL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Table_Categories WHERE category_user_id LIKE ? AND category_status != 'status_private' ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (category_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (category_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN category_created_on END ASC, CASE WHEN ? = 'By date: new to old' THEN category_created_on END DESC", 5);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // orderType fills slots 2 to 5, one per CASE term. SQLite reads an unbound slot as NULL,
        // so a skipped binding would silently disable that sort option.
        _statement.bindString(_argIndex, orderType);
        _argIndex = 3;
        _statement.bindString(_argIndex, orderType);
        _argIndex = 4;
        _statement.bindString(_argIndex, orderType);
        _argIndex = 5;
        _statement.bindString(_argIndex, orderType);
        // The Flow runs the Callable when it is collected and again whenever Room reports a change
        // to Table_Categories. The statement bound above is built once and reused by every rerun.
        return CoroutinesRoom.createFlow(db, false, new String[]{"Table_Categories"}, new Callable<List<CategoryModel>>() {
            @Override
            public List<CategoryModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_global_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_user_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "category_thumbnail");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "category_created_on");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "category_status");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final List<CategoryModel> _result;
                    // The list is presized from the cursor's row count. An empty result gives an
                    // empty list, never null.
                    _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryModel _item;
                        final int _tmpGlobalId;
                        _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item = new CategoryModel(_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run. The statement stays bound for the
                    // next rerun.
                    _cursor.close();
                }
            }

            // The statement is released only when the Callable object is finalized, because every
            // emission of the Flow needs it until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public Flow<List<String>> listNames(@NonNull String userId) {
        // Rows owned by 'user_id_all' are listed for every user id, together with the user's own
        // rows. Private rows and rows with a NULL status are left out. Titles sort by LOWER, so
        // "apple" comes before "Banana". A NULL title becomes a null element in the list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT category_title FROM Table_Categories WHERE (category_user_id LIKE 'user_id_all' OR category_user_id LIKE ?) AND category_status != 'status_private' ORDER BY LOWER (category_title) ASC", 1);
        int _argIndex = 1;
        // userId fills the only placeholder. 'user_id_all' is a literal written into the SQL
        // itself.
        _statement.bindString(_argIndex, userId);
        return CoroutinesRoom.createFlow(db, false, new String[]{"Table_Categories"}, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<String> _result;
                    _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _item;
                        // Only category_title is selected, so the value is always in column 0.
                        if (_cursor.isNull(0)) {
                            _item = null;
                        } else {
                            _item = _cursor.getString(0);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Live count of rows whose user id matches userId, compared in lower case on both sides.
     * Unlike the list queries, this count includes private rows and rows with a NULL status.
     */
    @NonNull
    @Override
    public Flow<Integer> countByUserId(@NonNull String userId) {
        // COUNT(CATEGORY_ID) counts only non-NULL ids and returns one row, which holds 0 when
        // nothing matches. SQLite reads identifiers without regard to case, so the upper-case
        // names refer to the same table and columns as the other queries.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(CATEGORY_ID) FROM TABLE_CATEGORIES WHERE LOWER (CATEGORY_USER_ID) LIKE LOWER (?)", 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        // Changes to the upper-case table name make this Flow rerun, just as Table_Categories does
        // for the other Flows.
        return CoroutinesRoom.createFlow(db, false, new String[]{"TABLE_CATEGORIES"}, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Live count of every row, with no user filter. Private rows and rows with a NULL status are
     * included.
     */
    @NonNull
    @Override
    public Flow<Integer> getCount() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(category_id) FROM Table_Categories", 0);
        // The query has no parameters, so nothing is bound before the Flow is built.
        return CoroutinesRoom.createFlow(db, false, new String[]{"Table_Categories"}, new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @NonNull
    @Override
    public Flow<List<CategoryModel>> findVisibleToUserSorted(@NonNull String userId, @NonNull String orderType) {
        // This uses the same ordering rules as findByUserIdSorted. It also returns rows whose user
        // id is 'user_id_all' alongside the given user's rows, and it drops rows with a private or
        // NULL status.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Table_Categories WHERE (category_user_id LIKE 'user_id_all' OR category_user_id LIKE ?) AND category_status != 'status_private' ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (category_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (category_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN category_created_on END ASC, CASE WHEN ? = 'By date: new to old' THEN category_created_on END DESC", 5);
        // Slot 1 is userId, and slots 2 to 5 repeat orderType, one per CASE term, exactly as in
        // findByUserIdSorted.
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        _statement.bindString(_argIndex, orderType);
        _argIndex = 3;
        _statement.bindString(_argIndex, orderType);
        _argIndex = 4;
        _statement.bindString(_argIndex, orderType);
        _argIndex = 5;
        _statement.bindString(_argIndex, orderType);
        // Reruns on every change to Table_Categories. Rows of the given user and rows of
        // 'user_id_all' arrive interleaved in one list, sorted by the chosen key.
        return CoroutinesRoom.createFlow(db, false, new String[]{"Table_Categories"}, new Callable<List<CategoryModel>>() {
            @Override
            public List<CategoryModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_global_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_user_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "category_thumbnail");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "category_created_on");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "category_status");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final List<CategoryModel> _result;
                    // A result with no matching rows gives an empty list, so collectors never
                    // receive null from this Flow.
                    _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryModel _item;
                        final int _tmpGlobalId;
                        _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item = new CategoryModel(_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Live list of non-private categories across every user, ordered by lower-cased title. In
     * ascending order SQLite places NULL titles first.
     */
    @NonNull
    @Override
    public Flow<List<CategoryModel>> getAll() {
        // The status test also excludes rows with a NULL status, because NULL != 'status_private'
        // does not evaluate to true.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Table_Categories WHERE category_status != 'status_private' ORDER BY LOWER (category_title) ASC", 0);
        return CoroutinesRoom.createFlow(db, false, new String[]{"Table_Categories"}, new Callable<List<CategoryModel>>() {
            @Override
            public List<CategoryModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_global_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_user_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "category_thumbnail");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "category_created_on");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "category_status");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final List<CategoryModel> _result;
                    _result = new ArrayList<>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CategoryModel _item;
                        final int _tmpGlobalId;
                        _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item = new CategoryModel(_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the non-private row with the largest category_id, or null when no such row exists. It
     * emits again after each change to the table.
     */
    @NonNull
    @Override
    public Flow<CategoryModel> observeLatest() {
        // The rows are ordered by category_id descending, not by category_created_on. A row
        // inserted with an explicit larger id therefore ranks above rows inserted after it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TABLE_CATEGORIES WHERE category_status != 'status_private' ORDER BY CATEGORY_ID DESC LIMIT 1", 0);
        return CoroutinesRoom.createFlow(db, false, new String[]{"TABLE_CATEGORIES"}, new Callable<CategoryModel>() {
            @Override
            @Nullable
            public CategoryModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_global_id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_user_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "category_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "category_description");
                    final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "category_thumbnail");
                    final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "category_created_on");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "category_status");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
                    final CategoryModel _result;
                    // A null emission means no non-private row exists at that moment, so
                    // collectors of this Flow must accept null.
                    if(_cursor.moveToFirst()) {
                        final int _tmpGlobalId;
                        _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpThumbnail;
                        if (_cursor.isNull(_cursorIndexOfThumbnail)) {
                            _tmpThumbnail = null;
                        } else {
                            _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                        }
                        final long _tmpCreatedOn;
                        _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }

                        _result = new CategoryModel(_tmpGlobalId, _tmpUserId, _tmpTitle, _tmpDescription, _tmpThumbnail, _tmpCreatedOn, _tmpStatus);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed on each run. The statement is released only in
                    // finalize, once the Flow's Callable is collected.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
