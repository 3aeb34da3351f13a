/*
 * Maps Version objects to rows of Table_Versions with the same Room pattern as TagDao. Adapters
 * and a shared delete statement are built once over one database. The write methods run through
 * CoroutinesRoom.execute inside their own transaction. getAll is a Flow that reloads on table
 * changes. It implements VersionDataSource and offers only whole-table reads, with no lookup by
 * value.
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

import app.model.Version;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes Version rows in Table_Versions, with the same beginTransaction /
 * setTransactionSuccessful / endTransaction sequence around each write as TagDao.
 */
public final class VersionDao implements VersionDataSource {
	public final RoomDatabase database;
	public final EntityInsertionAdapter<Version> insertionAdapter;
	public final EntityDeletionOrUpdateAdapter<Version> updateAdapter;
	public final SharedSQLiteStatement deleteAllStatement;

	public VersionDao(RoomDatabase database) {
		this.database = database;
		insertionAdapter = new EntityInsertionAdapter(database) {
			// Placeholders follow createQuery: 1 is the name, 2 the code, 3 the type, 4 the id.
			// Name and type may be bound as NULL; code and id are always bound as numbers.
			@Override
			public void bind(SupportSQLiteStatement statement, Object entity) {
				Version version = (Version) entity;
				if (version.getName() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, version.getName());
				}
				statement.bindLong(2, version.getCode());
				if (version.getType() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, version.getType());
				}
				statement.bindLong(4, version.getId());
			}

			@Override
			public String createQuery() {
				// Unlike TagDao, this uses OR ABORT: inserting a Version whose id already exists
				// throws, insert then skips setTransactionSuccessful and the write is rolled back.
				// An id of 0 becomes NULL through nullif, so such a row is inserted without an
				// explicit id.
				return "INSERT OR ABORT INTO `Table_Versions` (`version_name`,`version_code`,`version_type`,`version_id`) VALUES (?,?,?,nullif(?, 0))";
			}
		};
		updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, Object entity) {
				Version version = (Version) entity;
				if (version.getName() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, version.getName());
				}
				statement.bindLong(2, version.getCode());
				if (version.getType() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, version.getType());
				}
				statement.bindLong(4, version.getId());
				// Index 4 rewrites version_id with the same value that index 5 uses to find the
				// row, so the key stays the same.
				statement.bindLong(5, version.getId());
			}

			@Override
			public String createQuery() {
				return "UPDATE OR ABORT `Table_Versions` SET `version_name` = ?,`version_code` = ?,`version_type` = ?,`version_id` = ? WHERE `version_id` = ?";
			}
		};
		deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM Table_Versions";
			}
		};
	}

	@Override
	public Object deleteAll(Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable() {
			@Override
			public Object call() throws Exception {
				SupportSQLiteStatement statement = VersionDao.this.deleteAllStatement.acquire();
				VersionDao.this.database.beginTransaction();
				Unit result;
				try {
					// Clears the whole table; with no rows it deletes nothing and still succeeds.
					statement.executeUpdateDelete();
					VersionDao.this.database.setTransactionSuccessful();
					result = Unit.INSTANCE;
				} catch (Throwable e) {
					VersionDao.this.database.endTransaction();
					VersionDao.this.deleteAllStatement.release(statement);
					throw e;
				}
				VersionDao.this.database.endTransaction();
				VersionDao.this.deleteAllStatement.release(statement);
				return result;
			}
		}, continuation);
	}

	@Override
	public Flow<List<Version>> getAll() {
		// Highest version_code comes first: rows with codes 3, 12 and 7 are emitted as 12, 7, 3.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Table_Versions ORDER BY version_code DESC", 0);
		// The Flow observes Table_Versions, so every insert, update or deleteAll through this DAO
		// makes it query again and emit a new list.
		return CoroutinesRoom.createFlow(this.database, false, new String[]{"Table_Versions"}, new Callable() {
			@Override
			public Object call() throws Exception {
				Cursor cursor = DBUtil.query(VersionDao.this.database, query, false, null);
				ArrayList list;
				try {
					int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_name");
					int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_code");
					int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_type");
					int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version_id");
					list = new ArrayList<>(cursor.getCount());
					while (cursor.moveToNext()) {
						String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
						// version_code is read back with getInt, which matches the int the Version
						// constructor takes, although bind() writes it with bindLong.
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

			// query.release() sits here rather than in the finally block, so query stays usable
			// every time call() runs.
			@Override
			public void finalize() {
				query.release();
			}
		});
	}

	@Override
	public Object update(Version version, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public Object call() throws Exception {
				VersionDao.this.database.beginTransaction();
				try {
					// The row is matched by version_id; a Version with no stored row changes
					// nothing and does not throw.
					VersionDao.this.updateAdapter.handle(version);
					VersionDao.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					VersionDao.this.database.endTransaction();
				}
			}
		}, continuation);
	}

	@Override
	public Object insert(Version version, Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(this.database, true, new Callable() {
			@Override
			public Object call() throws Exception {
				VersionDao.this.database.beginTransaction();
				try {
					VersionDao.this.insertionAdapter.insert(version);
					VersionDao.this.database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					VersionDao.this.database.endTransaction();
				}
			}
		}, continuation);
	}
}
