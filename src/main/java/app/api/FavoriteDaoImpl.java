package app.api;

import android.database.Cursor;

import app.model.Favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Queries name TABLE_FAVORITES unquoted. SQLite identifiers ignore case, so this is the same table
 * as the quoted `Table_Favorites` in the adapters.
 */
public final class FavoriteDaoImpl implements FavoriteDao {

    public final d.v.o __db;

    public final d.v.k<Favorite> __insertionAdapterOfFavorite;

    public final d.v.j_2<Favorite> __deletionAdapterOfFavorite;

    public final d.v.s __preparedStmtOfDeleteByUserId;

    public final d.v.s __preparedStmtOfDeleteByPlantId;

    public final d.v.s __preparedStmtOfClear;

    public FavoriteDaoImpl(final d.v.o __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfFavorite = new d.v.k<Favorite>(__db2) {
            // With OR ABORT a constraint conflict stops this statement, so a row with a clashing
            // id is neither inserted nor replaced.
            @Override
            public String c() {
                // An id of 0 becomes NULL so that SQLite assigns a new one
                return "INSERT OR ABORT INTO `Table_Favorites` (`favorite_user_id`,`favorite_plant_id`,`favorite_id`) VALUES (?,?,nullif(?, 0))";
            }

            // Indexes 1 to 3 follow the INSERT column list: user, plant, id. Reordering only one
            // side swaps values between columns.
            @Override
            public void e(d.x.a.f_2 statement, Favorite entity) {
                // A null user id is never passed to N; it takes the k0 branch instead.
                if (entity.getUserId() == null) {
                    statement.k0(1);
                } else {
                    statement.N(1, entity.getUserId());
                }
                statement.P(2, entity.getPlantId());
                statement.P(3, entity.getId());
            }
        };
        // Rows are matched by favorite_id alone; the user and plant of the passed Favorite play no
        // part.
        this.__deletionAdapterOfFavorite = new d.v.j_2<Favorite>(__db2) {
            @Override
            public String c() {
                return "DELETE FROM `Table_Favorites` WHERE `favorite_id` = ?";
            }

            @Override
            public void e(d.x.a.f_2 statement, Favorite entity) {
                // A Favorite still holding id 0 matches a row only if one has favorite_id 0, and
                // the nullif insert above never stores 0.
                statement.P(1, entity.getId());
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByUserId = new d.v.s(__db2) {
            @Override
            public String c() {
                // LOWER on both sides makes the match ignore case for ASCII letters. Any % or _
                // inside user still acts as a LIKE wildcard.
                final String _query = "DELETE FROM TABLE_FAVORITES WHERE LOWER (FAVORITE_USER_ID) LIKE LOWER (?)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByPlantId = new d.v.s(__db2) {
            @Override
            public String c() {
                // LIKE compares text forms. Plant 12 matches "12" but not "120", because the bound
                // value holds no wildcard.
                final String _query = "DELETE FROM TABLE_FAVORITES WHERE FAVORITE_PLANT_ID LIKE ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new d.v.s(__db2) {
            @Override
            public String c() {
                // There is no WHERE clause, so every favorite of every user is removed.
                final String _query = "DELETE FROM TABLE_FAVORITES";
                return _query;
            }
        };
    }

    /**
     * Every write here keeps one order: c(), the write, m() only after the write succeeds, then
     * f() in finally, even when the write throws.
     */
    @Override
    public Object delete(final Favorite favorite, g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                __db.c();
                try {
                    __deletionAdapterOfFavorite.f(favorite);
                    __db.m();
                    return g.f_2.a;
                } finally {
                    __db.f();
                }
            }
        }, continuation);
    }

    @Override
    public b.a.z1.b_2<List<Favorite>> getAll() {
        // Rows come out by ascending favorite_id.
        final String _sql = "SELECT * FROM TABLE_FAVORITES ORDER BY FAVORITE_ID ASC";
        final d.v.q _statement = d.v.q.d(_sql, 0);
        return d.v.g_2.a(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<List<Favorite>>() {
            @Override
            public List<Favorite> call() throws Exception {
                final Cursor _cursor = d.v.w.b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = d.t.u.c_2.j(_cursor, "favorite_user_id");
                    final int _cursorIndexOfPlantId = d.t.u.c_2.j(_cursor, "favorite_plant_id");
                    final int _cursorIndexOfId = d.t.u.c_2.j(_cursor, "favorite_id");
                    // The list is sized from the row count so it does not grow while filling.
                    final List<Favorite> _result = new ArrayList<Favorite>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Favorite _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
                        // The constructor takes only user and plant, so the id is set afterwards.
                        _item = new Favorite(_tmpUserId,_tmpPlantId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when reading a row throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.f();
            }
        });
    }

    @Override
    public b.a.z1.b_2<Integer> countByUser(final String user) {
        // This counts non-null ids of rows whose user matches ignoring case. It follows the same
        // LIKE rules as deleteByUserId.
        final String _sql = "SELECT COUNT(FAVORITE_ID) FROM TABLE_FAVORITES WHERE LOWER (FAVORITE_USER_ID) LIKE LOWER (?)";
        final d.v.q _statement = d.v.q.d(_sql, 1);
        _statement.N(1, user);
        return d.v.g_2.a(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = d.v.w.b_2.a(__db, _statement, false, null);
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
                _statement.f();
            }
        });
    }

    @Override
    public Object deleteByUserId(final String user, g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                final d.x.a.f_2 _stmt = __preparedStmtOfDeleteByUserId.a();
                // Only this method checks user for null before binding; countByUser and
                // findByUserAndPlant pass it to N directly.
                if (user == null) {
                    _stmt.k0(1);
                } else {
                    _stmt.N(1, user);
                }
                __db.c();
                try {
                    _stmt.W();
                    __db.m();
                    return g.f_2.a;
                } finally {
                    // Both calls run even if W() throws, and f() runs first.
                    __db.f();
                    __preparedStmtOfDeleteByUserId.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByPlantId(final int plant, g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                final d.x.a.f_2 _stmt = __preparedStmtOfDeleteByPlantId.a();
                _stmt.P(1, plant);
                __db.c();
                try {
                    _stmt.W();
                    __db.m();
                    return g.f_2.a;
                } finally {
                    __db.f();
                    __preparedStmtOfDeleteByPlantId.d(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public b.a.z1.b_2<Integer> getCount() {
        // COUNT(FAVORITE_ID) skips rows whose id is NULL.
        final String _sql = "SELECT COUNT(FAVORITE_ID) FROM TABLE_FAVORITES";
        final d.v.q _statement = d.v.q.d(_sql, 0);
        return d.v.g_2.a(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = d.v.w.b_2.a(__db, _statement, false, null);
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
                _statement.f();
            }
        });
    }

    @Override
    public Object insert(final Favorite favorite, g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                __db.c();
                try {
                    __insertionAdapterOfFavorite.f(favorite);
                    __db.m();
                    return g.f_2.a;
                } finally {
                    __db.f();
                }
            }
        }, continuation);
    }

    @Override
    public b.a.z1.b_2<Favorite> findByUserAndPlant(final String user, final int plant) {
        // LIMIT 1 returns at most one row; when no row matches, call() returns null.
        final String _sql = "SELECT * FROM TABLE_FAVORITES WHERE LOWER (FAVORITE_USER_ID) LIKE LOWER (?) AND FAVORITE_PLANT_ID LIKE ? LIMIT 1";
        final d.v.q _statement = d.v.q.d(_sql, 2);
        _statement.N(1, user);
        _statement.P(2, plant);
        return d.v.g_2.a(__db, false, new String[]{"TABLE_FAVORITES"}, new Callable<Favorite>() {
            @Override
            public Favorite call() throws Exception {
                final Cursor _cursor = d.v.w.b_2.a(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = d.t.u.c_2.j(_cursor, "favorite_user_id");
                    final int _cursorIndexOfPlantId = d.t.u.c_2.j(_cursor, "favorite_plant_id");
                    final int _cursorIndexOfId = d.t.u.c_2.j(_cursor, "favorite_id");
                    final Favorite _result;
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
                _statement.f();
            }
        });
    }

    @Override
    public Object clear(g.h.d_2<? super g.f_2> continuation) {
        return d.v.g_2.c(__db, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // This follows the same order as the other statement writes: take the statement,
                // run it, then hand it back through d() in finally.
                final d.x.a.f_2 _stmt = __preparedStmtOfClear.a();
                __db.c();
                try {
                    _stmt.W();
                    __db.m();
                    return g.f_2.a;
                } finally {
                    __db.f();
                    __preparedStmtOfClear.d(_stmt);
                }
            }
        }, continuation);
    }

}
