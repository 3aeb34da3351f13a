package app.api;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.model.ProductModel;
import d.t.u.c_2;
import app.room.flow.g_2;
import app.room.flow.j_2;
import app.room.flow.k;
import app.room.flow.o;
import app.room.flow.q;
import app.room.flow.s;
import d.v.w.b_2;
import d.x.a.f_2;
import g.h.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads, writes and deletes rows of Table_Products. Every method takes its SQL and column names
 * from the strings in this class, so a renamed column has to be changed in every string here.
 */
public final class ProductDaoImpl implements CategoryDao {
    public final o __db;

    public final k<ProductModel> __insertionAdapterOfProductModel;

    public final j_2<ProductModel> __updateAdapterOfProductModel;

    public final s __preparedStmtOfDeleteByName;

    public final s __preparedStmtOfDeleteAll;

    public ProductDaoImpl(final o __db) {
        this.__db = __db;
        // Binds the nine values in the exact order of the column list in the INSERT string. Moving
        // a column in one place without the other would put values into the wrong columns.
        this.__insertionAdapterOfProductModel = new k<ProductModel>(__db) {
            @Override
            public String c() {
                // nullif lets an id of 0 be assigned by SQLite
                return "INSERT OR ABORT INTO `Table_Products` (`product_user_id`,`product_max_categories`,`product_max_plants`,`product_max_favorites`,`product_max_reminders`,`product_max_notes`,`product_type`,`product_allow_backup`,`product_id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void e(final f_2 stmt, final ProductModel value) {
                // Nullable strings are bound with k0 and present ones with N. The int limits and
                // the id are always bound directly.
                if (value.getUserId() == null) {
                    stmt.k0(1);
                } else {
                    stmt.N(1, value.getUserId());
                }
                stmt.P(2, value.getMaxCategories());
                stmt.P(3, value.getMaxPlants());
                stmt.P(4, value.getMaxFavorites());
                stmt.P(5, value.getMaxReminders());
                stmt.P(6, value.getMaxNotes());
                if (value.getType() == null) {
                    stmt.k0(7);
                } else {
                    stmt.N(7, value.getType());
                }
                if (value.getAllowBackup() == null) {
                    stmt.k0(8);
                } else {
                    stmt.N(8, value.getAllowBackup());
                }
                // With an id of 0, the nullif in the SQL passes NULL in place of the id.
                stmt.P(9, value.getId());
            }
        };
        new AtomicBoolean(false);
        // The UPDATE finds the row by product_id and also writes product_id back, so the key is
        // set to the same value it already has.
        this.__updateAdapterOfProductModel = new j_2<ProductModel>(__db) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `Table_Products` SET `product_user_id` = ?,`product_max_categories` = ?,`product_max_plants` = ?,`product_max_favorites` = ?,`product_max_reminders` = ?,`product_max_notes` = ?,`product_type` = ?,`product_allow_backup` = ?,`product_id` = ? WHERE `product_id` = ?";
            }

            @Override
            public void e(final f_2 stmt, final ProductModel value) {
                if (value.getUserId() == null) {
                    stmt.k0(1);
                } else {
                    stmt.N(1, value.getUserId());
                }
                stmt.P(2, value.getMaxCategories());
                stmt.P(3, value.getMaxPlants());
                stmt.P(4, value.getMaxFavorites());
                stmt.P(5, value.getMaxReminders());
                stmt.P(6, value.getMaxNotes());
                if (value.getType() == null) {
                    stmt.k0(7);
                } else {
                    stmt.N(7, value.getType());
                }
                if (value.getAllowBackup() == null) {
                    stmt.k0(8);
                } else {
                    stmt.N(8, value.getAllowBackup());
                }
                stmt.P(9, value.getId());
                // The tenth placeholder is the WHERE product_id. If no row has this id, the
                // statement changes nothing.
                stmt.P(10, value.getId());
            }
        };
        this.__preparedStmtOfDeleteByName = new s(__db) {
            @Override
            public String c() {
                // LOWER on both sides makes the match ignore case. Any % or _ in the bound key
                // acts as a LIKE wildcard, so one call can delete several rows. A NULL key makes
                // LIKE yield NULL, so nothing is deleted.
                final String _query = "DELETE FROM TABLE_PRODUCTS WHERE LOWER (PRODUCT_USER_ID) LIKE LOWER (?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new s(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM Table_Products";
                return _query;
            }
        };
    }

    @Override
    public Object findByName(final String userId, final d_2<? super ProductModel> continuation) {
        // There is no ORDER BY, so when several rows match, which one LIMIT 1 returns is not
        // fixed. The pattern is bound as given, so wildcards in userId are honoured.
        final String _sql = "SELECT * FROM Table_Products WHERE product_user_id LIKE ? LIMIT 1";
        final q _statement = q.d(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.k0(_argIndex);
        } else {
            _statement.N(_argIndex, userId);
        }
        // A new signal is created for each call and is not shared with other queries.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return g_2.b(__db, false, _cancellationSignal, new Callable<ProductModel>() {
            @Override
            public ProductModel call() throws Exception {
                final Cursor _cursor = b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = c_2.j(_cursor, "product_user_id");
                    final int _cursorIndexOfMaxCategories = c_2.j(_cursor, "product_max_categories");
                    final int _cursorIndexOfMaxPlants = c_2.j(_cursor, "product_max_plants");
                    final int _cursorIndexOfMaxFavorites = c_2.j(_cursor, "product_max_favorites");
                    final int _cursorIndexOfMaxReminders = c_2.j(_cursor, "product_max_reminders");
                    final int _cursorIndexOfMaxNotes = c_2.j(_cursor, "product_max_notes");
                    final int _cursorIndexOfType = c_2.j(_cursor, "product_type");
                    final int _cursorIndexOfAllowBackup = c_2.j(_cursor, "product_allow_backup");
                    final int _cursorIndexOfId = c_2.j(_cursor, "product_id");
                    final ProductModel _result;
                    // With no matching row the result is null, and a null userId always gives null
                    // because LIKE NULL matches nothing.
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
                        // The constructor takes no id, so the id is set separately afterwards. A
                        // model built only from these arguments would keep whatever id the
                        // constructor gives it.
                        _result = new ProductModel(_tmpUserId,_tmpMaxCategories,_tmpMaxPlants,_tmpMaxFavorites,_tmpMaxReminders,_tmpMaxNotes,_tmpType,_tmpAllowBackup);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _result.setId(_tmpId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closes the cursor before f() is called on the statement, on both the success
                    // path and the exception path.
                    _cursor.close();
                    _statement.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final d_2<? super g.f_2> continuation) {
        return g_2.c(__db, true, new Callable<g.f_2>() {
            @Override
            public g.f_2 call() throws Exception {
                final f_2 _stmt = __preparedStmtOfDeleteAll.a();
                // m() is reached only if W() returns without throwing. f() runs in every case.
                // c(), m() and f() must stay in this order around the statement.
                __db.c();
                try {
                    try {
                        _stmt.W();
                        __db.m();
                        return g.f_2.a;
                    } finally {
                        __db.f();
                    }
                } finally {
                    // The statement obtained from a() is always handed back with d(), even when
                    // the delete throws.
                    __preparedStmtOfDeleteAll.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public b.a.z1.b_2<List<ProductModel>> getAll() {
        final String _sql = "SELECT * FROM Table_Products ORDER BY product_id ASC";
        final q _statement = q.d(_sql, 0);
        // Passes the table this query reads.
        return g_2.a(__db, false, new String[] {"Table_Products"}, new Callable<List<ProductModel>>() {
            @Override
            public List<ProductModel> call() throws Exception {
                final Cursor _cursor = b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = c_2.j(_cursor, "product_user_id");
                    final int _cursorIndexOfMaxCategories = c_2.j(_cursor, "product_max_categories");
                    final int _cursorIndexOfMaxPlants = c_2.j(_cursor, "product_max_plants");
                    final int _cursorIndexOfMaxFavorites = c_2.j(_cursor, "product_max_favorites");
                    final int _cursorIndexOfMaxReminders = c_2.j(_cursor, "product_max_reminders");
                    final int _cursorIndexOfMaxNotes = c_2.j(_cursor, "product_max_notes");
                    final int _cursorIndexOfType = c_2.j(_cursor, "product_type");
                    final int _cursorIndexOfAllowBackup = c_2.j(_cursor, "product_allow_backup");
                    final int _cursorIndexOfId = c_2.j(_cursor, "product_id");
                    // Sized to the row count, so the list does not grow while rows are added. An
                    // empty table gives an empty list, never null.
                    final List<ProductModel> _result = new ArrayList<ProductModel>(_cursor.getCount());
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
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    // Rows keep the ascending product_id order from the query.
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays alive so call() can run
                    // it again.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The statement is released with f() only when this callable is finalized, not
                // after each run.
                _statement.f();
            }
        });
    }

    @Override
    public Object update(final ProductModel product, final d_2<? super g.f_2> continuation) {
        return g_2.c(__db, true, new Callable<g.f_2>() {
            @Override
            public g.f_2 call() throws Exception {
                __db.c();
                try {
                    // If the adapter throws, m() is skipped and f() still runs.
                    __updateAdapterOfProductModel.f(product);
                    __db.m();
                    return g.f_2.a;
                } finally {
                    __db.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ProductModel product, final d_2<? super g.f_2> continuation) {
        return g_2.c(__db, true, new Callable<g.f_2>() {
            @Override
            public g.f_2 call() throws Exception {
                __db.c();
                try {
                    // A constraint conflict aborts this insert and the exception propagates, so
                    // m() is skipped.
                    __insertionAdapterOfProductModel.f(product);
                    __db.m();
                    return g.f_2.a;
                } finally {
                    __db.f();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByName(final String key, final d_2<? super g.f_2> continuation) {
        return g_2.c(__db, true, new Callable<g.f_2>() {
            @Override
            public g.f_2 call() throws Exception {
                // The key is bound before c() is called. The statement is handed back with d()
                // after f() has run.
                final f_2 _stmt = __preparedStmtOfDeleteByName.a();
                int _argIndex = 1;
                if (key == null) {
                    _stmt.k0(_argIndex);
                } else {
                    _stmt.N(_argIndex, key);
                }
                __db.c();
                try {
                    try {
                        _stmt.W();
                        __db.m();
                        return g.f_2.a;
                    } finally {
                        __db.f();
                    }
                } finally {
                    __preparedStmtOfDeleteByName.d(_stmt);
                }
            }
        }, continuation);
    }
}
