/*
 * Stores ProductModel rows in the Table_Products table of a Room database and reads them back. The
 * constructor builds four reusable helpers on the shared RoomDatabase: an insertion adapter, an
 * update adapter and two shared delete statements. The methods that take a continuation wrap their
 * work in a Callable and pass it to CoroutinesRoom.execute, which runs it against that database
 * and resumes the continuation with the result. Every write runs between beginTransaction and
 * endTransaction and is marked successful only after its statement returns. getAll instead returns
 * a Flow from CoroutinesRoom.createFlow that re-runs its query when Table_Products changes, and
 * each read maps cursor columns onto ProductModel by looking each column up by name.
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
import android.os.CancellationSignal;

import app.model.ProductModel;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class ProductDaoImpl implements CategoryDao {
    /**
     * The database every adapter, shared statement and callable below runs against. The helpers
     * are built from it in the constructor, so they stay tied to this one instance.
     */
    public final RoomDatabase __db;

    /**
     * Used only by insert(). It writes all nine columns of one ProductModel, id included, through
     * the INSERT OR ABORT statement in its createQuery.
     */
    public final EntityInsertionAdapter<ProductModel> __insertionAdapterOfProductModel;

    /**
     * Used only by update(). It binds ten parameters: nine column values, then the id again for
     * the WHERE clause.
     */
    public final EntityDeletionOrUpdateAdapter<ProductModel> __updateAdapterOfProductModel;

    /**
     * Reused by deleteByUserId(). Each call takes it with acquire() and must hand it back with
     * release().
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    /**
     * Reused by deleteAll() under the same acquire/release rule as the user-id delete statement.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only stores the database and builds the helper objects. Each helper supplies its SQL through
     * createQuery.
     */
    public ProductDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfProductModel = new EntityInsertionAdapter<ProductModel>(__db) {
            @Override
            public String createQuery() {
                // nullif lets an id of 0 be assigned by SQLite
                return "INSERT OR ABORT INTO `Table_Products` (`product_user_id`,`product_max_categories`,`product_max_plants`,`product_max_favorites`,`product_max_reminders`,`product_max_notes`,`product_type`,`product_allow_backup`,`product_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Indexes 1 to 8 follow the column list in the INSERT text, and index 9 feeds nullif.
            // Changing the order on one side only would store values in the wrong columns.
            @Override
            public void bind(final SupportSQLiteStatement stmt, final ProductModel value) {
                // Nullable strings are bound with bindNull and present ones with bindString. The
                // int limits and the id are always bound directly.
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                // The five int limits are widened to long by bindLong. No null check is needed
                // because they are primitives.
                stmt.bindLong(2, value.getMaxCategories());
                stmt.bindLong(3, value.getMaxPlants());
                stmt.bindLong(4, value.getMaxFavorites());
                stmt.bindLong(5, value.getMaxReminders());
                stmt.bindLong(6, value.getMaxNotes());
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getAllowBackup() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAllowBackup());
                }
                stmt.bindLong(9, value.getId());
            }
        };
        // The SET list also assigns product_id, bound to the same value as the WHERE id, so a row
        // keeps its id. For example, a model with id 7 runs `product_id = 7 WHERE product_id = 7`.
        // A model whose id matches no row changes nothing.
        this.__updateAdapterOfProductModel = new EntityDeletionOrUpdateAdapter<ProductModel>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Table_Products` SET `product_user_id` = ?,`product_max_categories` = ?,`product_max_plants` = ?,`product_max_favorites` = ?,`product_max_reminders` = ?,`product_max_notes` = ?,`product_type` = ?,`product_allow_backup` = ?,`product_id` = ? WHERE `product_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ProductModel value) {
                if (value.getUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getUserId());
                }
                stmt.bindLong(2, value.getMaxCategories());
                stmt.bindLong(3, value.getMaxPlants());
                stmt.bindLong(4, value.getMaxFavorites());
                stmt.bindLong(5, value.getMaxReminders());
                stmt.bindLong(6, value.getMaxNotes());
                if (value.getType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getType());
                }
                if (value.getAllowBackup() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getAllowBackup());
                }
                // Parameter 9 is the new value of product_id in SET.
                stmt.bindLong(9, value.getId());
                // Parameter 10 is the WHERE key. Because it is the same getId() as parameter 9,
                // this adapter can't move a row to a different id.
                stmt.bindLong(10, value.getId());
            }
        };
        // Deletes every row whose user id matches the bound value, ignoring case. For example,
        // binding "abc" removes rows stored as "ABC" and "Abc".
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // LOWER on both sides makes the match ignore case. Any % or _ in the bound user
                // id acts as a LIKE wildcard, so one call can delete several rows. A NULL user id
                // makes LIKE yield NULL, so nothing is deleted.
                final String _query = "DELETE FROM TABLE_PRODUCTS WHERE LOWER (PRODUCT_USER_ID) LIKE LOWER (?)";
                return _query;
            }
        };
        // Removes every row of Table_Products but leaves the table itself in place.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM Table_Products";
                return _query;
            }
        };
    }

    /**
     * Returns at most one row through the continuation. LIMIT 1 without ORDER BY does not fix
     * which row comes back when several match. By SQLite's default, LIKE here ignores ASCII case
     * even without LOWER, and % or _ in userId act as wildcards. A null userId binds NULL, matches
     * nothing and gives a null result.
     */
    @Override
    public Object findByUserId(final String userId, final Continuation<? super ProductModel> continuation) {
        final String _sql = "SELECT * FROM Table_Products WHERE product_user_id LIKE ? LIMIT 1";
        // The second argument is the number of bind parameters in _sql, here the single
        // placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag runs the read outside a transaction. The callable below runs when
        // CoroutinesRoom.execute schedules it, not at this call.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ProductModel>() {
            @Override
            public ProductModel call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column index is looked up by name once, before any row is read, so the
                    // order of columns in the table does not matter. A missing column makes
                    // getColumnIndexOrThrow throw.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_user_id");
                    final int _cursorIndexOfMaxCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_categories");
                    final int _cursorIndexOfMaxPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_plants");
                    final int _cursorIndexOfMaxFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_favorites");
                    final int _cursorIndexOfMaxReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_reminders");
                    final int _cursorIndexOfMaxNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_notes");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                    final int _cursorIndexOfAllowBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "product_allow_backup");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    final ProductModel _result;
                    // moveToFirst() returns false on an empty result, which leads to the null
                    // branch below.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpMaxCategories;
                        _tmpMaxCategories = _cursor.getInt(_cursorIndexOfMaxCategories);
                        final int _tmpMaxPlants;
                        _tmpMaxPlants = _cursor.getInt(_cursorIndexOfMaxPlants);
                        final int _tmpMaxFavorites;
                        _tmpMaxFavorites = _cursor.getInt(_cursorIndexOfMaxFavorites);
                        final int _tmpMaxReminders;
                        _tmpMaxReminders = _cursor.getInt(_cursorIndexOfMaxReminders);
                        final int _tmpMaxNotes;
                        _tmpMaxNotes = _cursor.getInt(_cursorIndexOfMaxNotes);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpAllowBackup;
                        if (_cursor.isNull(_cursorIndexOfAllowBackup)) {
                            _tmpAllowBackup = null;
                        } else {
                            _tmpAllowBackup = _cursor.getString(_cursorIndexOfAllowBackup);
                        }
                        // The id is not a constructor argument. It is set afterwards from
                        // product_id with setId.
                        _result = new ProductModel(_tmpUserId,_tmpMaxCategories,_tmpMaxPlants,_tmpMaxFavorites,_tmpMaxReminders,_tmpMaxNotes,_tmpType,_tmpAllowBackup);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor before release() is called on the statement, on both the
                    // success path and the exception path.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom.execute that this work runs in a transaction. The
        // transaction itself is opened inside call().
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement has no parameters, so it is executed as soon as it has been
                // acquired.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                // setTransactionSuccessful() is reached only if executeUpdateDelete() returns
                // without throwing. endTransaction() runs in every case. beginTransaction(),
                // setTransactionSuccessful() and endTransaction() must stay in this order around
                // the statement.
                __db.beginTransaction();
                try {
                    try {
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    // The statement obtained from acquire() is always handed back with release(),
                    // even when the delete throws.
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Builds the query once per getAll() call. Every re-run of the returned Flow reuses this same
     * _statement, which is why it is released in finalize rather than in call().
     */
    @Override
    public Flow<List<ProductModel>> getAll() {
        // Rows come out in ascending id order, so newer auto-assigned ids appear later in the
        // list.
        final String _sql = "SELECT * FROM Table_Products ORDER BY product_id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table-name array decides which changes re-run the query. Only writes to
        // Table_Products make the Flow emit a new list.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"Table_Products"}, new Callable<List<ProductModel>>() {
            @Override
            public List<ProductModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_user_id");
                    final int _cursorIndexOfMaxCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_categories");
                    final int _cursorIndexOfMaxPlants = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_plants");
                    final int _cursorIndexOfMaxFavorites = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_favorites");
                    final int _cursorIndexOfMaxReminders = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_reminders");
                    final int _cursorIndexOfMaxNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "product_max_notes");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "product_type");
                    final int _cursorIndexOfAllowBackup = CursorUtil.getColumnIndexOrThrow(_cursor, "product_allow_backup");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
                    // getCount() sizes the list up front. An empty table yields an empty list,
                    // never null.
                    final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext() visits every row
                    // exactly once.
                    while (_cursor.moveToNext()) {
                        final ProductModel _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpMaxCategories;
                        _tmpMaxCategories = _cursor.getInt(_cursorIndexOfMaxCategories);
                        final int _tmpMaxPlants;
                        _tmpMaxPlants = _cursor.getInt(_cursorIndexOfMaxPlants);
                        final int _tmpMaxFavorites;
                        _tmpMaxFavorites = _cursor.getInt(_cursorIndexOfMaxFavorites);
                        final int _tmpMaxReminders;
                        _tmpMaxReminders = _cursor.getInt(_cursorIndexOfMaxReminders);
                        final int _tmpMaxNotes;
                        _tmpMaxNotes = _cursor.getInt(_cursorIndexOfMaxNotes);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        final String _tmpAllowBackup;
                        if (_cursor.isNull(_cursorIndexOfAllowBackup)) {
                            _tmpAllowBackup = null;
                        } else {
                            _tmpAllowBackup = _cursor.getString(_cursorIndexOfAllowBackup);
                        }
                        _item = new ProductModel(_tmpUserId,_tmpMaxCategories,_tmpMaxPlants,_tmpMaxFavorites,_tmpMaxReminders,_tmpMaxNotes,_tmpType,_tmpAllowBackup);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        // The id is applied after construction, the same way as in findByUserId.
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
                // The statement is released with release() only when this callable is finalized,
                // not after each run.
                _statement.release();
            }
        });
    }

    /**
     * Writes every column of the row whose product_id equals product.getId(), through the update
     * adapter.
     */
    @Override
    public Object update(final ProductModel product, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction wraps the single UPDATE, so a failure leaves the row as it was.
                __db.beginTransaction();
                try {
                    // If the adapter throws, setTransactionSuccessful() is skipped and
                    // endTransaction() still runs.
                    __updateAdapterOfProductModel.handle(product);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Adds one row. An id of 0 lets SQLite assign the key, but the new id is neither returned nor
     * written back to product here. A duplicate id aborts with an exception.
     */
    @Override
    public Object insert(final ProductModel product, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // A constraint conflict aborts this insert and the exception propagates, so
                    // setTransactionSuccessful() is skipped.
                    __insertionAdapterOfProductModel.insert(product);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns Unit, so the caller can't tell how many rows were removed. A pattern such as "%"
     * would match every non-null user id.
     */
    @Override
    public Object deleteByUserId(final String userId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The user id is bound before beginTransaction() is called. The statement is handed
                // back with release() after endTransaction() has run.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
                int _argIndex = 1;
                if (userId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, userId);
                }
                __db.beginTransaction();
                try {
                    try {
                        // The row count returned by executeUpdateDelete() is ignored.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteByUserId.release(_stmt);
                }
            }
        }, continuation);
    }
}
