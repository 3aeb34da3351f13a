package app.api;

import android.database.Cursor;

import app.room.flow.s;

import app.model.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Reads and writes Version rows in Table_Versions, with the same c/m/f sequence around each write
 * as TagDao.
 */
public final class VersionDao implements VersionDataSource {
	public final d.v.o database;
	public final d.v.k<Version> insertionAdapter;
	public final d.v.j_2<Version> updateAdapter;
	public final s deleteAllStatement;

	public VersionDao(d.v.o database) {
		this.database = database;
		// Positions 1 to 4 follow the SQL column list: name, code, type, id. Name and type may be
		// null; code is always bound.
		insertionAdapter = new d.v.k(database) {
			@Override
			public void e(d.x.a.f_2 statement, Object entity) {
				Version version = (Version) entity;
				if (version.getName() == null) {
					statement.k0(1);
				} else {
					statement.N(1, version.getName());
				}
				statement.P(2, version.getCode());
				if (version.getType() == null) {
					statement.k0(3);
				} else {
					statement.N(3, version.getType());
				}
				statement.P(4, version.getId());
			}

			@Override
			public String c() {
				// OR ABORT makes an insert that clashes on a unique key fail instead of replacing
				// the row. An id of 0 is written as NULL.
				return "INSERT OR ABORT INTO `Table_Versions` (`version_name`,`version_code`,`version_type`,`version_id`) VALUES (?,?,?,nullif(?, 0))";
			}
		};
		new AtomicBoolean(false);
		updateAdapter = new d.v.j_2(database) {
			@Override
			public void e(d.x.a.f_2 statement, Object entity) {
				Version version = (Version) entity;
				if (version.getName() == null) {
					statement.k0(1);
				} else {
					statement.N(1, version.getName());
				}
				statement.P(2, version.getCode());
				if (version.getType() == null) {
					statement.k0(3);
				} else {
					statement.N(3, version.getType());
				}
				// Position 4 keeps version_id at its current value; position 5 selects the row to
				// change.
				statement.P(4, version.getId());
				statement.P(5, version.getId());
			}

			@Override
			public String c() {
				return "UPDATE OR ABORT `Table_Versions` SET `version_name` = ?,`version_code` = ?,`version_type` = ?,`version_id` = ? WHERE `version_id` = ?";
			}
		};
		deleteAllStatement = new s(database) {
			@Override
			public String c() {
				return "DELETE FROM Table_Versions";
			}
		};
	}

	@Override
	public Object deleteAll(g.h.d_2<? super g.f_2> continuation) {
		return d.v.g_2.c(database, true, new Callable() {
			@Override
			public Object call() throws Exception {
				d.x.a.f_2 statement = VersionDao.this.deleteAllStatement.a();
				VersionDao.this.database.c();
				g.f_2 result;
				try {
					statement.W();
					VersionDao.this.database.m();
					result = g.f_2.a;
				} catch (Throwable e) {
					VersionDao.this.database.f();
					VersionDao.this.deleteAllStatement.d(statement);
					throw e;
				}
				VersionDao.this.database.f();
				s deleteStatement = VersionDao.this.deleteAllStatement;
				if (statement == deleteStatement.c) {
					deleteStatement.a.set(false);
				}
				return result;
			}
		}, continuation);
	}

	@Override
	public b.a.z1.b_2<List<Version>> getAll() {
		// Rows come back with the highest version_code first.
		d.v.q query = d.v.q.d("SELECT * FROM Table_Versions ORDER BY version_code DESC", 0);
		return d.v.g_2.a(this.database, false, new String[]{"Table_Versions"}, new Callable() {
			@Override
			public Object call() throws Exception {
				Cursor cursor = d.v.w.b_2.a(VersionDao.this.database, query, false, null);
				ArrayList list;
				try {
					int nameIndex = d.t.u.c_2.j(cursor, "version_name");
					int codeIndex = d.t.u.c_2.j(cursor, "version_code");
					int typeIndex = d.t.u.c_2.j(cursor, "version_type");
					int idIndex = d.t.u.c_2.j(cursor, "version_id");
					list = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) {
						String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
						int code = cursor.getInt(codeIndex);
						String type = cursor.isNull(typeIndex) ? null : cursor.getString(typeIndex);
						Version version = new Version(name, code, type);
						version.setId(cursor.getInt(idIndex));
						list.add(version);
					}
				} finally {
					cursor.close();
				}
				return list;
			}

			// query.f() sits here rather than in the finally block, so query stays usable every
			// time call() runs.
			@Override
			public void finalize() {
				query.f();
			}
		});
	}

	@Override
	public Object update(Version version, g.h.d_2<? super g.f_2> continuation) {
		return d.v.g_2.c(this.database, true, new Callable() {
			@Override
			public Object call() throws Exception {
				VersionDao.this.database.c();
				try {
					VersionDao.this.updateAdapter.f(version);
					VersionDao.this.database.m();
					return g.f_2.a;
				} finally {
					VersionDao.this.database.f();
				}
			}
		}, continuation);
	}

	@Override
	public Object insert(Version version, g.h.d_2<? super g.f_2> continuation) {
		return d.v.g_2.c(this.database, true, new Callable() {
			@Override
			public Object call() throws Exception {
				VersionDao.this.database.c();
				try {
					VersionDao.this.insertionAdapter.f(version);
					VersionDao.this.database.m();
					return g.f_2.a;
				} finally {
					VersionDao.this.database.f();
				}
			}
		}, continuation);
	}
}
