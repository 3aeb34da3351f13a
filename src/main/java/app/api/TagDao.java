/*
 * Maps Tag objects to rows of Table_Tags through Room. The constructor builds an insert adapter,
 * an update adapter and a shared delete statement over one RoomDatabase. Each suspend-style method
 * hands a Callable to CoroutinesRoom.execute, so the SQL runs off the calling coroutine, and
 * returns whatever execute returns. getAll instead returns a Flow that runs its query again
 * whenever Table_Tags changes. Rows read back become Tag objects built from text and creation
 * time, and then get their id through setId.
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

import app.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reads and writes Tag rows in Table_Tags. Every write below calls database.beginTransaction()
 * first and database.endTransaction() last, and reaches database.setTransactionSuccessful() only
 * if the statement did not throw.
 */
public final class TagDao implements ReminderRepository {
    /**
     * Every adapter, statement and query here runs against this one database, which must be the
     * instance that holds Table_Tags.
     */
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Tag> insertionAdapter;
    public final EntityDeletionOrUpdateAdapter<Tag> updateAdapter;
    /**
     * A single compiled DELETE statement reused by every deleteAll call; each use must acquire it
     * and later release it so the next call can take it again.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public TagDao(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Tag tag = (Tag) entity;
                // A null text takes the bindNull branch, so bindString is only ever given a
                // non-null string.
                if (tag.getText() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tag.getText());
                }
                statement.bindLong(2, tag.getCreatedOn());
                statement.bindLong(3, tag.getId());
            }

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that clashes with an existing one on a unique key, such
                // as the same tag_id, replaces that row instead of failing. nullif(?, 0) turns an
                // id of 0 into NULL, so a Tag whose id is still 0 is inserted with no explicit id,
                // while an id of 7 is stored as 7.
                return "INSERT OR REPLACE INTO `Table_Tags` (`tag_text`,`tag_created_on`,`tag_id`) VALUES (?,?,nullif(?, 0))";
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object entity) {
                Tag tag = (Tag) entity;
                if (tag.getText() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tag.getText());
                }
                statement.bindLong(2, tag.getCreatedOn());
                // Placeholder 3 sets tag_id and placeholder 4 picks the row, both from getId(), so
                // the key never changes; a Tag whose id matches no row updates nothing and does
                // not throw.
                statement.bindLong(3, tag.getId());
                statement.bindLong(4, tag.getId());
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint clash throws; update then skips
                // setTransactionSuccessful, so the write is rolled back.
                return "UPDATE OR ABORT `Table_Tags` SET `tag_text` = ?,`tag_created_on` = ?,`tag_id` = ? WHERE `tag_id` = ?";
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM Table_Tags";
            }
        };
    }

    @Override
    public Object findByText(String text, Continuation<? super Tag> continuation) {
        // SQLite's LIKE matches ASCII letters case-insensitively, and any % or _ inside text acts
        // as a wildcard. LIMIT 1 without ORDER BY leaves it to SQLite which of several matches
        // comes back.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Table_Tags WHERE TAG_TEXT LIKE ? LIMIT 1", 1);
        if (text == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, text);
        }
        // When the calling coroutine is cancelled, CoroutinesRoom uses this signal to cancel the
        // running query.
        CancellationSignal signal = new CancellationSignal();
        // false keeps this read outside a transaction.
        return CoroutinesRoom.execute(this.database, false, signal, new Callable() {
            @Override
            public Object call() throws Exception {
                String tagText = null;
                Object result = null;
                Cursor cursor = DBUtil.query(TagDao.this.database, query, false, null);
                try {
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_text");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_created_on");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_id");
                    // With no matching row the cursor is empty, result stays null and the caller
                    // receives null.
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(textIndex)) {
                            tagText = cursor.getString(textIndex);
                        }
                        long createdOn = cursor.getLong(createdOnIndex);
                        Tag tag = new Tag(tagText, createdOn);
                        tag.setId(cursor.getInt(idIndex));
                        result = tag;
                    }
                } finally {
                    // The cursor is closed and query.release() runs even when reading a column
                    // throws.
                    cursor.close();
                    query.release();
                }
                return result;
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // true makes CoroutinesRoom run the Callable on Room's transaction dispatcher; the
        // explicit transaction below still wraps the delete.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                // The shared statement is taken before the transaction starts and is given back on
                // both the success path and the failure path below.
                SupportSQLiteStatement statement = TagDao.this.deleteAllStatement.acquire();
                TagDao.this.database.beginTransaction();
                Unit result;
                try {
                    // Removes every row and ignores the returned count; on an empty table it
                    // deletes nothing and still succeeds.
                    statement.executeUpdateDelete();
                    TagDao.this.database.setTransactionSuccessful();
                    result = Unit.INSTANCE;
                } catch (Throwable e) {
                    TagDao.this.database.endTransaction();
                    TagDao.this.deleteAllStatement.release(statement);
                    throw e;
                }
                // On success, database.endTransaction() also runs before deleteAllStatement is released.
                TagDao.this.database.endTransaction();
                TagDao.this.deleteAllStatement.release(statement);
                return result;
            }
        }, continuation);
    }

    @Override
    public Flow<List<Tag>> getAll() {
        // The query has no bind arguments, so the one acquired query can serve every rerun of
        // call().
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Table_Tags ORDER BY TAG_CREATED_ON DESC", 0);
        // Room runs call() when the Flow is first collected and again after each write to
        // Table_Tags, emitting a fresh list each time, newest creation time first.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"Table_Tags"}, new Callable() {
            @Override
            public Object call() throws Exception {
                Cursor cursor = DBUtil.query(TagDao.this.database, query, false, null);
                ArrayList list;
                try {
                    int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_text");
                    int createdOnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_created_on");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_id");
                    // getCount sizes the list exactly; an empty table yields an empty list, never
                    // null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String tagText = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                        long createdOn = cursor.getLong(createdOnIndex);
                        Tag tag = new Tag(tagText, createdOn);
                        tag.setId(cursor.getInt(idIndex));
                        list.add(tag);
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
    public Object insert(Tag tag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                TagDao.this.database.beginTransaction();
                try {
                    // The adapter binds tag through bind() above and runs the INSERT OR REPLACE
                    // inside this transaction.
                    TagDao.this.insertionAdapter.insert(tag);
                    TagDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(Tag tag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() throws Exception {
                TagDao.this.database.beginTransaction();
                try {
                    // handle runs the UPDATE for this one tag; the row count it returns is not
                    // used.
                    TagDao.this.updateAdapter.handle(tag);
                    TagDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
