/*
 * Stores and reads Note rows in the Table_Notes table of a Room database. The constructor builds
 * the reusable insert, update and delete statements once. Each suspending write then runs its
 * statement inside a transaction through CoroutinesRoom.execute, and findById runs a single read
 * the same way. The Flow methods bind their arguments up front and hand a query callable to
 * CoroutinesRoom.createFlow, which rebuilds Note objects from a fresh cursor on each run. Columns
 * are matched by name, and a Note's id is set after construction because the constructor takes
 * only the other five fields.
 */
package app.api;


import androidx.room.util.CursorUtil;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Note;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserItemDao for Note. All fields are final and set in the constructor, so an instance
 * holds no state that changes between calls.
 */
@SuppressWarnings("ALL")
public final class NoteDaoImpl implements UserItemDao {
    /**
     * The single database that every adapter, shared statement and query here runs against; the
     * write methods use its beginTransaction, setTransactionSuccessful and endTransaction calls.
     */
    public final RoomDatabase database;

    /**
     * Used only by insert; binds a Note's six values and runs the INSERT for each call.
     */
    public final EntityInsertionAdapter<Note> insertAdapter;

    /**
     * Used by delete; it matches the row by note_id alone, so the other fields of the passed Note
     * play no part.
     */
    public final EntityDeletionOrUpdateAdapter<Note> deleteAdapter;

    /**
     * Used by update; it rewrites every column of the row whose note_id equals the Note's id.
     */
    public final EntityDeletionOrUpdateAdapter<Note> updateAdapter;

    /**
     * A SharedSQLiteStatement lets acquire and release reuse one prepared statement across calls
     * instead of preparing the SQL on every delete; deleteByUserId uses this one.
     */
    public final SharedSQLiteStatement deleteByUserStatement;

    /**
     * Shared statement behind clear; it takes no arguments.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * Shared statement behind deleteByPlantId; it takes one integer argument.
     */
    public final SharedSQLiteStatement deleteByPlantStatement;

    /**
     * Only builds the three adapters and three shared statements, each supplying its SQL through
     * createQuery; the methods below run them.
     */
    public NoteDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<Note>(database) {
            @Override
            public String createQuery() {
                // Values bind in column order, slots 1 to 6. nullif(?, 0) turns an id of 0 into
                // NULL, so a new Note with id 0 is written without an explicit id, while a Note
                // with id 7 is written with note_id 7. OR ABORT makes a constraint conflict throw,
                // which insert turns into a rolled-back transaction.
                return "INSERT OR ABORT INTO `Table_Notes` (`note_user_id`,`note_plant_id`,`note_title`,`note_description`,`note_updated_on`,`note_id`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Note entity) {
                // The three text fields bind NULL explicitly when absent; plant id, updated-on and
                // id always bind as numbers.
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                statement.bindLong(2, entity.getPlantId());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                statement.bindLong(5, entity.getUpdatedOn());
                // Slot 6 goes through nullif rather than straight into note_id, which is what
                // gives 0 its special meaning.
                statement.bindLong(6, entity.getId());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Note>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Table_Notes` WHERE `note_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Note entity) {
                // Only the id is bound; a Note whose id matches no row deletes nothing and raises
                // no error.
                statement.bindLong(1, entity.getId());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Note>(database) {
            @Override
            public String createQuery() {
                // note_id is set to the same id it is matched by, so update keeps the row's id,
                // and a Note whose id matches no row changes nothing. OR ABORT throws on a
                // constraint conflict.
                return "UPDATE OR ABORT `Table_Notes` SET `note_user_id` = ?,`note_plant_id` = ?,`note_title` = ?,`note_description` = ?,`note_updated_on` = ?,`note_id` = ? WHERE `note_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final Note entity) {
                if (entity.getUserId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getUserId());
                }
                statement.bindLong(2, entity.getPlantId());
                if (entity.getTitle() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTitle());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                statement.bindLong(5, entity.getUpdatedOn());
                // Slot 6 is the SET value and slot 7 the WHERE value; both must carry the same id
                // or the row would be moved to a new id.
                statement.bindLong(6, entity.getId());
                statement.bindLong(7, entity.getId());
            }
        };
        this.deleteByUserStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // LOWER on both sides makes the match ignore case, and the bound value is a LIKE
                // pattern, so % or _ inside a user id widen what gets deleted.
                final String _query = "DELETE FROM TABLE_NOTES WHERE LOWER (NOTE_USER_ID) LIKE LOWER (?)";
                return _query;
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes every row in one statement; the table itself remains.
                final String _query = "DELETE FROM TABLE_NOTES";
                return _query;
            }
        };
        this.deleteByPlantStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The plant id binds as an integer and LIKE compares its text form, so 12 matches
                // plant id 12 but not 120; with no wildcard this acts as equality.
                final String _query = "DELETE FROM TABLE_NOTES WHERE NOTE_PLANT_ID LIKE ?";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final Note note, final Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom.execute this work is a transactional write.
        // setTransactionSuccessful runs only if insert returned, so an OR ABORT conflict skips it
        // and the transaction rolls back before the exception reaches the caller.
        return CoroutinesRoom.execute(this.database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.beginTransaction();
                        try {
                            insertAdapter.insert(note);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            // Reached on every path; it commits if setTransactionSuccessful ran
                            // and rolls back otherwise.
                            database.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object delete(final Note note, final Continuation<? super Unit> continuation) {
        // Same transaction shape as insert; handle binds the Note's id and runs the delete-by-id
        // statement.
        return CoroutinesRoom.execute(this.database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.beginTransaction();
                        try {
                            deleteAdapter.handle(note);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object update(final Note note, final Continuation<? super Unit> continuation) {
        // Same transaction shape as insert; handle binds all seven slots of the update statement
        // from the Note.
        return CoroutinesRoom.execute(this.database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        database.beginTransaction();
                        try {
                            updateAdapter.handle(note);
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                        }
                    }
                }, continuation);
    }

    @Override
    public Object deleteByUserId(final String userId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // The shared statement is acquired and bound before the transaction opens,
                        // and released in finally so it goes back for reuse even when the delete
                        // throws.
                        final SupportSQLiteStatement stmt = deleteByUserStatement.acquire();
                        int _argIndex = 1;
                        // A null user id binds NULL. LOWER(NULL) is NULL and LIKE NULL matches no
                        // row, so a null user id deletes nothing.
                        if (userId == null) {
                            stmt.bindNull(_argIndex);
                        } else {
                            stmt.bindString(_argIndex, userId);
                        }
                        database.beginTransaction();
                        try {
                            stmt.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            // Runs after endTransaction on both the success and failure paths, so
                            // no call leaves the shared statement checked out.
                            deleteByUserStatement.release(stmt);
                        }
                    }
                }, continuation);
    }

    @Override
    public Object clear(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        // Nothing to bind, so the statement runs as acquired; an empty table
                        // simply deletes zero rows.
                        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
                        database.beginTransaction();
                        try {
                            stmt.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            deleteAllStatement.release(stmt);
                        }
                    }
                }, continuation);
    }

    @Override
    public Object deleteByPlantId(final int plantId, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true,
                new Callable<Unit>() {
                    @Override
                    public Unit call() throws Exception {
                        final SupportSQLiteStatement stmt = deleteByPlantStatement.acquire();
                        int _argIndex = 1;
                        // Bound outside the transaction, like deleteByUserId, so only the
                        // execution itself is inside it.
                        stmt.bindLong(_argIndex, plantId);
                        database.beginTransaction();
                        try {
                            stmt.executeUpdateDelete();
                            database.setTransactionSuccessful();
                            return Unit.INSTANCE;
                        } finally {
                            database.endTransaction();
                            deleteByPlantStatement.release(stmt);
                        }
                    }
                }, continuation);
    }

    @Override
    public Object findById(final int id, final Continuation<? super Note> continuation) {
        // The query and its argument are prepared on the calling thread; the callable only runs
        // them. NOTE_ID LIKE an integer acts as equality, and LIMIT 1 keeps at most one row.
        final String _sql = "SELECT * FROM TABLE_NOTES WHERE NOTE_ID LIKE ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Passed to CoroutinesRoom.execute together with the read, which runs with no transaction
        // because of the false flag.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Note>() {
            @Override
            public Note call() throws Exception {
                // Stays null when no row matches, so the continuation receives null for an unknown
                // id.
                Note _result = null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Each column is looked up by name and throws if it is missing, so a renamed
                    // column fails here at run time instead of shifting values into the wrong
                    // fields.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_user_id");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_plant_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_on");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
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
                        final long _tmpUpdatedOn;
                        _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        // The constructor takes no id, so the stored id is applied afterwards with
                        // setId; the same two-step build appears in every read below.
                        _result = new Note(_tmpUserId, _tmpPlantId, _tmpTitle, _tmpDescription, _tmpUpdatedOn);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                    }
                } finally {
                    _cursor.close();
                    // Released here because execute runs this callable once; the Flow queries
                    // below keep their statement and release it only in finalize.
                    _statement.release();
                }
                return _result;
            }
        }, continuation);
    }

    @Override
    public Flow<Note> findFirst() {
        // Highest note_id first with LIMIT 1: with ids 3, 8 and 5 the Flow emits the note with id
        // 8, and it emits null while the table is empty.
        final String _sql = "SELECT * FROM TABLE_NOTES ORDER BY NOTE_ID DESC LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createFlow reruns the callable whenever a write invalidates TABLE_NOTES, so collectors
        // get a new value after every insert, update or delete.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"TABLE_NOTES"}, new Callable<Note>() {
            @Override
            public Note call() throws Exception {
                Note _result = null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_user_id");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_plant_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_on");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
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
                        final long _tmpUpdatedOn;
                        _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        _result = new Note(_tmpUserId, _tmpPlantId, _tmpTitle, _tmpDescription, _tmpUpdatedOn);
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                    }
                } finally {
                    // Only the cursor is closed per run; the statement stays bound for later
                    // reruns.
                    _cursor.close();
                }
                return _result;
            }

            // Returns the pooled query only when the callable itself is reclaimed, because every
            // rerun of the Flow needs it until then.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Flow<List<Note>> getAll() {
        // Ascending id order; an empty table emits an empty list, never null.
        final String _sql = "SELECT * FROM TABLE_NOTES ORDER BY NOTE_ID ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"TABLE_NOTES"}, new Callable<List<Note>>() {
            @Override
            public List<Note> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_user_id");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_plant_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_on");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
                    // Presized to the row count so the list need not grow while the loop adds one
                    // Note per row.
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Note _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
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
                        final long _tmpUpdatedOn;
                        _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        _item = new Note(_tmpUserId, _tmpPlantId, _tmpTitle, _tmpDescription, _tmpUpdatedOn);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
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
    public Flow<List<Note>> findByUserId(final String userId, final String sortBy) {
        // Each CASE yields its sort key only when sortBy equals its label and NULL for every row
        // otherwise, so just one of the four terms orders the rows. With sortBy 'By name: Z to A',
        // the first term is NULL throughout and the second sorts by lowercased title, descending.
        // A sortBy that matches no label leaves all four terms NULL and the order unspecified.
        final String _sql = "SELECT * FROM Table_Notes WHERE LOWER (note_user_id) LIKE LOWER (?) ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (note_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (note_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN LOWER (note_updated_on) END ASC, CASE WHEN ? = 'By date: new to old' THEN LOWER (note_updated_on) END DESC";
        // The argument count 5 must equal the placeholders: one for the user id and four for
        // sortBy.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        // userId is a LIKE pattern, matched without regard to case. "ann" matches only "Ann" or
        // "ANN"; "%ann%" matches any user id containing it.
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // sortBy fills all four CASE tests, so slots 2 to 5 must receive the same value; binding
        // it fewer times would leave a test comparing against NULL.
        _statement.bindString(_argIndex, sortBy);
        _argIndex = 3;
        _statement.bindString(_argIndex, sortBy);
        _argIndex = 4;
        _statement.bindString(_argIndex, sortBy);
        _argIndex = 5;
        _statement.bindString(_argIndex, sortBy);
        // Bound once here and reused on every rerun, so the user id and sort choice stay fixed for
        // the life of this Flow.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"Table_Notes"}, new Callable<List<Note>>() {
            @Override
            public List<Note> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_user_id");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_plant_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_on");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    // One Note per matching row, in the order the CASE terms produced; no match
                    // emits an empty list.
                    while (_cursor.moveToNext()) {
                        final Note _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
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
                        final long _tmpUpdatedOn;
                        _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        _item = new Note(_tmpUserId, _tmpPlantId, _tmpTitle, _tmpDescription, _tmpUpdatedOn);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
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
    public Flow<List<Note>> findByUserIdAndPlantId(final String userId, final int plantId, final String sortBy) {
        // This is the same pattern match and ordering as findByUserId, plus a filter on the plant
        // id. The placeholders are user id, plant id, then sortBy four times.
        final String _sql = "SELECT * FROM TABLE_NOTES WHERE LOWER (note_user_id) LIKE LOWER (?) AND note_plant_id LIKE ? ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (note_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (note_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN LOWER (note_updated_on) END ASC, CASE WHEN ? = 'By date: new to old' THEN LOWER (note_updated_on) END DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
        int _argIndex = 1;
        _statement.bindString(_argIndex, userId);
        _argIndex = 2;
        // The plant id binds as an integer, and LIKE on its text form matches only that exact id,
        // as in deleteByPlantId.
        _statement.bindLong(_argIndex, plantId);
        _argIndex = 3;
        _statement.bindString(_argIndex, sortBy);
        _argIndex = 4;
        _statement.bindString(_argIndex, sortBy);
        _argIndex = 5;
        _statement.bindString(_argIndex, sortBy);
        _argIndex = 6;
        _statement.bindString(_argIndex, sortBy);
        // Reruns on any write to TABLE_NOTES, even writes to other users' or plants' notes, and
        // emits the filtered list again.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"TABLE_NOTES"}, new Callable<List<Note>>() {
            @Override
            public List<Note> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_user_id");
                    final int _cursorIndexOfPlantId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_plant_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "note_title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "note_description");
                    final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "note_updated_on");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
                    final List<Note> _result = new ArrayList<Note>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Note _item;
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final int _tmpPlantId;
                        _tmpPlantId = _cursor.getInt(_cursorIndexOfPlantId);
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
                        final long _tmpUpdatedOn;
                        _tmpUpdatedOn = _cursor.getLong(_cursorIndexOfUpdatedOn);
                        _item = new Note(_tmpUserId, _tmpPlantId, _tmpTitle, _tmpDescription, _tmpUpdatedOn);
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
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
    public Flow<Integer> getCount() {
        // COUNT always returns exactly one row with a number, so this Flow emits 0 for an empty
        // table rather than null.
        final String _sql = "SELECT COUNT(NOTE_ID) FROM TABLE_NOTES";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"TABLE_NOTES"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            // Column 0 is the single COUNT value; the query has no named column to
                            // look up.
                            _result = _cursor.getInt(0);
                        }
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
    public Flow<Integer> countByUserId(final String userId) {
        // Same case-insensitive LIKE pattern as findByUserId, so wildcards in userId widen the
        // count.
        final String _sql = "SELECT COUNT(NOTE_ID) FROM TABLE_NOTES WHERE LOWER (NOTE_USER_ID) LIKE LOWER (?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        final int _argIndex = 1;
        // Bound once outside the callable; every rerun counts against the same pattern.
        _statement.bindString(_argIndex, userId);
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"TABLE_NOTES"}, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Integer _result = null;
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Same release rule as the other Flow queries: the statement lives as long as the
                // callable that reruns it.
                _statement.release();
            }
        });
    }
}
