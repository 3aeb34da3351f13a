/*
 * Implements FavoriteDao on a Room database over the favorites table. The constructor builds one
 * insertion adapter, one deletion adapter and three shared DELETE statements, all tied to the same
 * RoomDatabase. Each write runs inside CoroutinesRoom.execute with a transaction. Each read builds
 * a pooled RoomSQLiteQuery and wraps it in CoroutinesRoom.createFlow, which observes
 * TABLE_FAVORITES so Room runs the query again when that table changes. Rows become Favorite
 * objects by constructing from user and plant id, then setting the id.
 */
package app.api;


import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;

import app.model.Favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteDaoImpl implements FavoriteDao {

    /**
     * Every adapter, shared statement, transaction and query in this class runs against this one
     * database.
     */
    public final RoomDatabase __db;

    /**
     * Built once in the constructor; insert() uses it to bind a Favorite into the INSERT statement
     * and run it.
     */
    public final EntityInsertionAdapter<Favorite> __insertionAdapterOfFavorite;

    /**
     * Used only by delete(); it matches rows by favorite_id alone.
     */
    public final EntityDeletionOrUpdateAdapter<Favorite> __deletionAdapterOfFavorite;

    /**
     * A SharedSQLiteStatement reuses one compiled statement, so each write acquires it, binds,
     * runs, and releases it in finally.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByPlantId;

    public final SharedSQLiteStatement __preparedStmtOfClear;

    public FavoriteDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The three bind positions follow the column list order: user, plant, then id.
        this.__insertionAdapterOfFavorite = new EntityInsertionAdapter<Favorite>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL so that SQLite assigns a new one
                return "INSERT OR ABORT INTO `Table_Favorites` (`favorite_user_id`,`favorite_plant_id`,`favorite_id`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite entity) {
                // A null user id is never passed to bindString; it takes the bindNull branch
                // instead.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                statement.bindLong(2, entity.getPlantId());
                // An id of 5 is bound as 5 and stored as given, while an id of 0 is bound as 0 and
                // then turned into NULL by nullif.
                statement.bindLong(3, entity.getId());
            }
        };
        this.__deletionAdapterOfFavorite = new EntityDeletionOrUpdateAdapter<Favorite>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so a Favorite whose user or plant differ from the row
                // still deletes that row; an id with no row deletes nothing and raises no error.
                return "DELETE FROM `Table_Favorites` WHERE `favorite_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Favorite entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Lowering both sides makes the match ignore case, so user "ABC" also removes rows
                // stored as "abc"; LIKE also treats % and _ in the bound value as wildcards.
                final String _query = "DELETE FROM TABLE_FAVORITES WHERE LOWER (FAVORITE_USER_ID) LIKE LOWER (?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPlantId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The plant id is bound as an integer, so a value of 12 removes rows whose plant
                // id is 12.
                final String _query = "DELETE FROM TABLE_FAVORITES WHERE FAVORITE_PLANT_ID LIKE ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row in the table is removed.
                final String _query = "DELETE FROM TABLE_FAVORITES";
                return _query;
            }
        };
    }

    /**
     * Every write here keeps one order: beginTransaction(), the write, setTransactionSuccessful()
     * only after the write succeeds, then endTransaction() in finally, even when the write throws.
     */
    @Override
    public Object delete(final Favorite favorite, Continuation<? super Unit> continuation) {
        // Passing true runs the callable in Room's transaction context; the caller suspends until
        // it finishes, and any exception comes back through the continuation.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                __db.beginTransaction();
                try {
                    __deletionAdapterOfFavorite.handle(favorite);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<List<Favorite>> getAll() {
        // Ascending id order makes the emitted list follow the order of the ids.
        final String _sql = "SELECT * FROM TABLE_FAVORITES ORDER BY FAVORITE_ID ASC";
        // The query takes zero arguments and comes from Room's pool; it is kept for the life of
        // the flow and returned in finalize().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Passing false runs the read without an explicit transaction. The flow emits on
        // collection and again after Room sees TABLE_FAVORITES change, such as after insert,
        // delete or clear here.
        return CoroutinesRoom.createFlow(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // SELECT * does not fix the column positions, so each index is looked up by
                    // name, and a missing column throws.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_user_id");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_plant_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
                    // The list is sized to the row count up front, so an empty table yields an
                    // empty list rather than null.
                    final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Favorite _item;
                        final String _tmpUserId;
                        // A NULL user column becomes a null user id in the Favorite.
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
                        // The constructor takes only user and plant, so the id is set afterward
                        // from its own column.
                        _item = new Favorite(_tmpUserId,_tmpPlantId);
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

    @Override
    public Flow<Integer> countByUser(final String user) {
        // Both sides are lowered, as in deleteByUserId, so the count ignores case.
        // COUNT(FAVORITE_ID) counts only matching rows whose id is not NULL.
        final String _sql = "SELECT COUNT(FAVORITE_ID) FROM TABLE_FAVORITES WHERE LOWER (FAVORITE_USER_ID) LIKE LOWER (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The value is bound once here, and every time the flow re-runs, the query uses that same
        // user.
        _statement.bindString(1, user);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // An aggregate without GROUP BY returns one row. The method returns null only
                    // if there is no row or its value is NULL.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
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

    @Override
    public Object deleteByUserId(final String user, Continuation<? super Unit> continuation) {
        // This uses the same transaction order as delete(), plus the shared statement acquired
        // here and released in finally.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
                // Only this method checks user for null before binding; countByUser and
                // findByUserAndPlant pass it to bindString directly.
                if (user == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, user);
                }
                __db.beginTransaction();
                try {
                    // The count of deleted rows is ignored, so deleting a user with no rows
                    // completes normally.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Both calls run even if executeUpdateDelete() throws, and endTransaction()
                    // runs first.
                    __db.endTransaction();
                    __preparedStmtOfDeleteByUserId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByPlantId(final int plant, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByPlantId.acquire();
                // The plant id is bound as a long, the same way deleteByPlantId's statement
                // expects an integer.
                _stmt.bindLong(1, plant);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByPlantId.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Integer> getCount() {
        // The query has no filter, so this counts every row with a non-NULL id. It re-emits after
        // any change to the table.
        final String _sql = "SELECT COUNT(FAVORITE_ID) FROM TABLE_FAVORITES";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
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

    @Override
    public Object insert(final Favorite favorite, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                __db.beginTransaction();
                try {
                    // INSERT OR ABORT throws on a constraint conflict. That skips
                    // setTransactionSuccessful, so endTransaction rolls back and the exception
                    // reaches the caller.
                    __insertionAdapterOfFavorite.insert(favorite);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Flow<Favorite> findByUserAndPlant(final String user, final int plant) {
        // LIMIT 1 returns at most one row. Without ORDER BY, SQLite chooses which matching row
        // comes first.
        final String _sql = "SELECT * FROM TABLE_FAVORITES WHERE LOWER (FAVORITE_USER_ID) LIKE LOWER (?) AND FAVORITE_PLANT_ID LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindString(1, user);
        // Both values are bound once, before the flow is collected, and are reused on every
        // re-run.
        _statement.bindLong(2, plant);
        return CoroutinesRoom.createFlow(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<Favorite>() {
            @Override
            public Favorite call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_user_id");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_plant_id");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_id");
                    final Favorite _result;
                    // If no row matches, the flow emits null rather than completing or throwing.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
                        _result = new Favorite(_tmpUserId,_tmpPlantId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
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

    @Override
    public Object clear(Continuation<? super Unit> continuation) {
        // This uses the same shared-statement transaction pattern as the other delete methods,
        // with no parameters to bind.
        return CoroutinesRoom.execute(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // This follows the same order as the other statement writes: take the statement,
                // run it, then hand it back through release() in finally.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    // The statement has no WHERE clause, so it removes all rows; open flows then
                    // re-run and emit an empty list or a count of 0.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        }, continuation);
    }

}
