/*
 * Maps plant records between Plant2 or PlantInfo objects and the Table_Plants table through the
 * Room runtime, storing the how-to-plant list as JSON text. The constructor builds reusable write
 * statements that share one database handle and one JsonListConverter. insert, delete, update and
 * deleteAll run those statements as suspending calls, each inside its own transaction. The two
 * lookups by id run once and hand back one row or null. Every other query returns a Flow that Room
 * runs again whenever a table it watches changes; each maps cursor columns by name into model
 * objects and frees its pooled query only when it can no longer run.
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

import app.json.JsonListConverter;
import app.model.Plant2;
import app.model.PlantInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements PlantDao. Every field is public and final and is set once during construction, so all
 * calls share the same adapters, shared statement and converter.
 */
@SuppressWarnings("unchecked")
public final class PlantDaoImpl implements PlantDao {
  /**
   * Database handle used by every adapter and query. The write methods also open and close
   * transactions on it directly rather than leaving that to the adapters.
   */
  public final RoomDatabase __db;

  /**
   * Fills the twenty-placeholder INSERT built below from one Plant2; a single adapter instance
   * serves every insert call.
   */
  public final EntityInsertionAdapter<Plant2> __insertionAdapterOfPlant;

  /**
   * Deletes by primary key alone: its bind reads nothing from the Plant2 except getId.
   */
  public final EntityDeletionOrUpdateAdapter<Plant2> __deletionAdapterOfPlant;

  /**
   * Rewrites all twenty columns of the row whose plant_id equals the object's id, taking every
   * value from the object passed in.
   */
  public final EntityDeletionOrUpdateAdapter<Plant2> __updateAdapterOfPlant;

  /**
   * Holds the parameterless DELETE used by deleteAll. It hands out a compiled statement through
   * acquire, which must be returned through release after each use so the next call can reuse it.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared by the bind methods, which turn the how-to-plant list into text, and by every row
   * mapper, which turns that text back into a list. Changing its format changes how rows already
   * on disk are decoded.
   */
  public final JsonListConverter converter = new JsonListConverter();

  /**
   * Only builds the adapters and the shared statement around the given database; nothing here
   * reads or writes a table.
   */
  public PlantDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPlant = new EntityInsertionAdapter<Plant2>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 20 follow the column list in order, and bind must fill them in that
        // same order. OR IGNORE drops a row that breaks a constraint, such as a duplicate key,
        // without raising an error. The last value passes through nullif(?, 0), so an id of 0
        // becomes NULL and the database picks the key, while any other id is stored as given.
        // Example: a Plant2 with id 0 gets a new plant_id, but one with id 7 is stored at 7, or
        // skipped if 7 is taken.
        return "INSERT OR IGNORE INTO `Table_Plants` (`plant_global_id`,`plant_user_id`,`plant_category_id`,`plant_title`,`plant_description`,`plant_species`,`plant_feeding`,`plant_watering`,`plant_harvest`,`plant_storage`,`plant_temperature`,`plant_when_to_plant`,`plant_where_to_plant`,`plant_how_to_plant`,`plant_thumbnail`,`plant_reference`,`plant_created_on`,`plant_recent`,`plant_status`,`plant_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plant2 value) {
        // Positions must match the column list in createQuery: global id at 1, user id at 2,
        // category id at 3, and so on up to plant_id at 20.
        stmt.bindLong(1, value.getGlobalId());
        // A nullable text field is bound as SQL NULL when absent instead of passing null to
        // bindString; the same two-way test repeats for every String getter below.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        // Category id, like global id and created-on, is bound as a number with no null test.
        stmt.bindLong(3, value.getCategoryId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSpecies() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSpecies());
        }
        if (value.getFeeding() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFeeding());
        }
        if (value.getWatering() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWatering());
        }
        if (value.getHarvest() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHarvest());
        }
        if (value.getStorage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStorage());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTemperature());
        }
        if (value.getWhenToPlant() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWhenToPlant());
        }
        if (value.getWhereToPlant() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWhereToPlant());
        }
        // The how-to-plant list is stored in one text column. The converter serialises it first,
        // and if it yields null the column gets NULL.
        String _tmp = converter.toJson(value.getHowToPlant());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getThumbnail());
        }
        if (value.getReference() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getReference());
        }
        // Created-on is bound as a 64-bit number, and the readers fetch it back with getLong, so
        // the full value round-trips.
        stmt.bindLong(17, value.getCreatedOn());
        if (value.getRecent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRecent());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatus());
        }
        // This value fills the nullif(?, 0) slot, so an id of 0 here means the database chooses
        // the key.
        stmt.bindLong(20, value.getId());
      }
    };
    this.__deletionAdapterOfPlant = new EntityDeletionOrUpdateAdapter<Plant2>(__db) {
      @Override
      public String createQuery() {
        // Only the key is compared. A Plant2 whose other fields differ from the stored row still
        // deletes it, and a key that no row holds deletes nothing and raises no error.
        return "DELETE FROM `Table_Plants` WHERE `plant_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plant2 value) {
        // The object's id is the only value this statement needs.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPlant = new EntityDeletionOrUpdateAdapter<Plant2>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 20 set every column, plant_id included, and placeholder 21 picks the
        // row by its current plant_id. OR ABORT makes a constraint violation throw and undoes this
        // statement's change. An id that no row holds changes nothing and raises nothing.
        return "UPDATE OR ABORT `Table_Plants` SET `plant_global_id` = ?,`plant_user_id` = ?,`plant_category_id` = ?,`plant_title` = ?,`plant_description` = ?,`plant_species` = ?,`plant_feeding` = ?,`plant_watering` = ?,`plant_harvest` = ?,`plant_storage` = ?,`plant_temperature` = ?,`plant_when_to_plant` = ?,`plant_where_to_plant` = ?,`plant_how_to_plant` = ?,`plant_thumbnail` = ?,`plant_reference` = ?,`plant_created_on` = ?,`plant_recent` = ?,`plant_status` = ?,`plant_id` = ? WHERE `plant_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Plant2 value) {
        // Positions 1 to 20 are bound exactly as in the insert adapter, so the two bind methods
        // must change together whenever a column is added, removed or reordered.
        stmt.bindLong(1, value.getGlobalId());
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getCategoryId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getSpecies() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSpecies());
        }
        if (value.getFeeding() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFeeding());
        }
        if (value.getWatering() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getWatering());
        }
        if (value.getHarvest() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHarvest());
        }
        if (value.getStorage() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getStorage());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTemperature());
        }
        if (value.getWhenToPlant() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWhenToPlant());
        }
        if (value.getWhereToPlant() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWhereToPlant());
        }
        // Same JSON conversion as the insert path, so an updated row decodes exactly like an
        // inserted one.
        String _tmp = converter.toJson(value.getHowToPlant());
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp);
        }
        if (value.getThumbnail() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getThumbnail());
        }
        if (value.getReference() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getReference());
        }
        stmt.bindLong(17, value.getCreatedOn());
        if (value.getRecent() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRecent());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getStatus());
        }
        // Position 20 writes the id back onto itself and position 21 is the WHERE key. Both come
        // from getId, so update can never move a row to a different plant_id.
        stmt.bindLong(20, value.getId());
        stmt.bindLong(21, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes. SQLite table names ignore case, so TABLE_PLANTS
        // names the same table as Table_Plants.
        final String _query = "DELETE FROM TABLE_PLANTS";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final Plant2 plant, Continuation<? super Unit> continuation) {
    // Follows the usual shape of a Kotlin suspend function seen from Java: it takes the
    // continuation and returns whatever CoroutinesRoom.execute returns. The true flag tells Room
    // the callable works inside a transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction commits the insert only after setTransactionSuccessful. An
        // exception from the adapter skips that call, so the change is rolled back in the finally
        // block.
        __db.beginTransaction();
        try {
          // Under INSERT OR IGNORE a row that clashes is dropped quietly, so a normal return does
          // not prove the plant was stored.
          __insertionAdapterOfPlant.insert(plant);
          // Marking success is the last step before returning; anything that throws earlier leaves
          // the mark unset and the transaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on every path: it commits when the transaction was marked successful and rolls
          // back otherwise. Each beginTransaction needs this matching call, or the transaction
          // stays open on the connection.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final Plant2 plant, Continuation<? super Unit> continuation) {
    // Same transactional wrapper as insert, with the deletion adapter inside.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the plant's id into the DELETE and runs it. The number of rows removed is
          // not passed back, so deleting an absent plant looks the same as deleting a present one.
          __deletionAdapterOfPlant.handle(plant);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object update(final Plant2 plant, Continuation<? super Unit> continuation) {
    // Same wrapper again, this time around the update adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // A constraint violation raised under OR ABORT passes through the finally block, so the
          // suspend call fails and nothing is committed.
          __updateAdapterOfPlant.handle(plant);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAll(Continuation<? super Unit> continuation) {
    // Clears the whole table inside one transaction, using the shared statement rather than an
    // entity adapter because no object is involved.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The compiled statement is borrowed before the transaction begins and returned after it
        // ends. The finally block makes sure it is given back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which is dropped here; on an
          // empty table it removes none and no error is raised.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Returning the statement lets the next deleteAll reuse the compiled DELETE instead of
          // building it again.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns the first row whose plant_global_id matches globalId, or null when none does. This is
   * a one-shot read, not an observed query.
   */
  @Override
  public Object findByGlobalId(final int globalId, Continuation<? super Plant2> continuation) {
    // With no % or _ in the pattern, LIKE works as an equality test on the text form, so 42
    // matches a stored 42 but not 420. LIMIT 1 has no ORDER BY, so if several rows share a global
    // id the query does not fix which one comes back.
    final String _sql = "SELECT * FROM TABLE_PLANTS WHERE plant_global_id LIKE ? LIMIT 1";
    // Borrows a pooled query object with one bind slot; the finally block inside the callable
    // releases it once the single run ends.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int globalId is widened to a long for binding and compared with LIKE as text.
    _statement.bindLong(_argIndex, globalId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs this read outside a transaction. The callable runs once, and its result
    // becomes the value of the suspend call.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Plant2>() {
      @Override
      public Plant2 call() throws Exception {
        // Opens a cursor over at most one row. It is closed in the finally block whether mapping
        // succeeds or throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are found by name once, before the row is read. getColumnIndexOrThrow
          // throws if a name is absent from the result, so a renamed column fails here rather than
          // returning wrong data.
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          final Plant2 _result;
          // moveToFirst is false when nothing matched, and that is how the method ends up
          // returning null instead of a Plant2.
          if(_cursor.moveToFirst()) {
            final int _tmpGlobalId;
            // Global id is read with getInt and no null test, unlike the text columns around it.
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            // Each text column is tested for NULL first, so a stored NULL reaches the model as a
            // Java null.
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            // The raw JSON text is kept in _tmp and decoded in the next step. A NULL column passes
            // null on to the converter.
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // fromJson rebuilds the list that toJson wrote in the bind methods. Whatever it
            // returns, including for null text, goes straight into the constructor.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            // Created-on is read with getLong, matching the bindLong used on write.
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // The constructor takes nineteen values in column order, without plant_id. Most of
            // them are Strings, so two swapped arguments would still compile; the order must
            // follow the Plant2 constructor exactly.
            _result = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // plant_id is applied afterwards through setId because the constructor has no slot for
            // it. update and delete both key on getId, so they depend on this value being set.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object is released right after it.
          _cursor.close();
          // Released after the single run because nothing runs this query again.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Same one-shot lookup as findByGlobalId, but keyed on plant_id. Returns null when no row
   * matches.
   */
  @Override
  public Object findById(final int id, Continuation<? super Plant2> continuation) {
    // Keyed on PLANT_ID, which names the plant_id column since SQLite column names ignore case.
    // With a numeric argument and no wildcards, LIKE acts as equality on text, so 5 matches 5 but
    // not 15.
    final String _sql = "SELECT * FROM TABLE_PLANTS WHERE PLANT_ID LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to a long for binding.
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs outside a transaction, like findByGlobalId. The mapping below copies each column in the
    // same way.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Plant2>() {
      @Override
      public Plant2 call() throws Exception {
        // The cursor holds at most one row because of LIMIT 1.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Twenty column lookups by name, done before the cursor moves.
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          final Plant2 _result;
          // No matching row leaves the cursor empty, and the method returns null.
          if(_cursor.moveToFirst()) {
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // Decodes the stored how-to-plant text into a list with the shared converter.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // Sets the key separately, since the constructor call above leaves it out.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Freed straight after use, because this query does not back a flow.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Flow<Plant2> findLatest() {
    // Orders by PLANT_ID descending and keeps one row, so each emission is the row with the
    // largest plant_id. An empty table gives an empty cursor and an emission of null.
    final String _sql = "SELECT * FROM TABLE_PLANTS ORDER BY PLANT_ID DESC LIMIT 1";
    // The query has no arguments, so it is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the callable when the flow is collected and again each time Room reports a
    // change to the listed table. Every insert, update, delete or deleteAll therefore produces a
    // fresh emission. The false flag keeps each run outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"TABLE_PLANTS"}, new Callable<Plant2>() {
      @Override
      public Plant2 call() throws Exception {
        // A fresh cursor is opened on every run of the flow and closed again at the end of that
        // run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          final Plant2 _result;
          // Moves to the one row the LIMIT allows, if there is one.
          if(_cursor.moveToFirst()) {
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // The key is set after construction, as in every Plant2 mapper here.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            // An empty table makes the flow emit null rather than finish, and it keeps listening
            // for later inserts.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run. The bound query object stays alive because the flow
          // may run it again.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The flow can run the callable any number of times, so there is no single moment after
        // the last run. The pooled query is released only when the callable object is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Plant2>> getAll() {
    // Returns every row whatever its owner or status, private rows included, sorted on the
    // lowercase title so case does not split the order. Example: 'banana', 'Apple' and 'cherry'
    // come out as Apple, banana, cherry. Rows with a NULL title come first, since SQLite sorts
    // NULL before text in ascending order.
    final String _sql = "SELECT * FROM TABLE_PLANTS ORDER BY LOWER (PLANT_TITLE) ASC";
    // Like findLatest, no arguments, so zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-emits the whole sorted list after any change to the plants table, not just the changed
    // row.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"TABLE_PLANTS"}, new Callable<List<Plant2>>() {
      @Override
      public List<Plant2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          // Presized to the cursor's row count. An empty table yields an empty list, never null.
          final List<Plant2> _result = new ArrayList<Plant2>(_cursor.getCount());
          // moveToNext starts before the first row, so each row becomes one element, in the order
          // the SQL gives.
          while(_cursor.moveToNext()) {
            final Plant2 _item;
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // Each row's how-to-plant text is decoded on its own, so one row's contents never
            // carry over to the next.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // Each item gets its own plant_id after construction.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            // Items are added in cursor order, which keeps the title order from the SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor ends this run; the query object waits for the next one.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on finalization, since the flow may re-run this query at any time.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Plant2>> findRandomVisibleToUser(final String userId, final int limit) {
    // Rows owned by the literal 'user_id_all' are returned to every caller alongside the caller's
    // own rows. LIKE treats % and _ inside the bound user id as wildcards, so a user id such as
    // "ab%" also matches "abc". ORDER BY random() draws a fresh order on each run, so every
    // emission of this flow can hold a different set of rows.
    final String _sql = "SELECT * FROM Table_Plants WHERE (plant_user_id LIKE 'user_id_all' OR plant_user_id LIKE ?) AND plant_status != 'status_private' ORDER BY random() LIMIT ? ";
    // Two bind slots: the user-id pattern at 1 and the row limit at 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The user id is bound as a LIKE pattern, not as an exact value.
    _statement.bindString(_argIndex, userId);
    // Position 2 is the LIMIT value.
    _argIndex = 2;
    // A limit of 0 returns no rows, and SQLite reads a negative limit as no upper bound.
    _statement.bindLong(_argIndex, limit);
    // Runs again on every change to Table_Plants. The bound query object is kept for those runs
    // and released only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Table_Plants"}, new Callable<List<Plant2>>() {
      @Override
      public List<Plant2> call() throws Exception {
        // Each run draws a new random order inside SQLite before any mapping happens.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          // Rows arrive in random order, and the list keeps that order.
          final List<Plant2> _result = new ArrayList<Plant2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plant2 _item;
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // The how-to-plant list is decoded per row, as in the other mappers.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            // At most limit items end up in the list when limit is not negative.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Per-run cleanup only; the statement lives on for later runs.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Freed once the callable can no longer be run.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Plant2>> findAllByCategoryId(final String id, final int categoryId, final String sort) {
    // Returns the caller's rows plus the shared 'user_id_all' rows within one category, leaving
    // out private ones. The ORDER BY holds four CASE keys that each compare the same sort label; a
    // key whose label does not match is NULL for every row and does not affect order. Example: the
    // label 'By name: Z to A' makes keys 1, 3 and 4 NULL, and key 2 sorts by lowercase title
    // descending. A label matching none of the four leaves every key NULL and the order undefined.
    final String _sql = "SELECT * FROM Table_Plants WHERE (plant_user_id LIKE 'user_id_all' OR plant_user_id LIKE ?) AND plant_category_id LIKE ? AND plant_status != 'status_private' ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (plant_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (plant_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN plant_created_on END ASC, CASE WHEN ? = 'By date: new to old' THEN plant_created_on END DESC";
    // Six bind slots: user id, category id, and the sort label once for each CASE.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // Bound as a LIKE pattern, so ASCII letters match regardless of case and % or _ act as
    // wildcards.
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    // Category id is bound as a number and tested with LIKE, which compares text forms: category 3
    // matches a stored 3 but not 13 or 30.
    _statement.bindLong(_argIndex, categoryId);
    _argIndex = 3;
    // The label must equal one of the four quoted strings exactly, spacing and capitals included,
    // because = on text compares byte for byte under SQLite's default collation.
    _statement.bindString(_argIndex, sort);
    _argIndex = 4;
    // The same label again, for the descending-title CASE.
    _statement.bindString(_argIndex, sort);
    _argIndex = 5;
    // Third copy, for the ascending-date CASE.
    _statement.bindString(_argIndex, sort);
    _argIndex = 6;
    // Fourth copy, for the descending-date CASE; every slot must get the same label for the
    // switch-by-NULL ordering to work.
    _statement.bindString(_argIndex, sort);
    // Watches Table_Plants only, so a change in any other table does not re-run this query.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Table_Plants"}, new Callable<List<Plant2>>() {
      @Override
      public List<Plant2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          // Presized from the cursor count; a category with no visible plants gives an empty list.
          final List<Plant2> _result = new ArrayList<Plant2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plant2 _item;
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // The how-to-plant text is decoded for each row in the category.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // plant_id is set after the constructor call, as elsewhere.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run; the query object stays bound for the next one.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released on finalization for the same reason as the other flows: the bound query is
        // reused on every run.
        _statement.release();
      }
    });
  }

  /**
   * Observes non-private plants visible to the given owner. The four values after the user id feed
   * the ORDER BY CASE tests.
   */
  @Override
  public Flow<List<Plant2>> findAllVisibleToUser(final String userId, final String sort) {
    final String _sql = "SELECT * FROM TABLE_PLANTS WHERE (plant_user_id LIKE 'user_id_all' OR plant_user_id LIKE ?) AND plant_status != 'status_private' ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (plant_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (plant_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN plant_created_on END ASC, CASE WHEN ? = 'By date: new to old' THEN plant_created_on END DESC";
    // The placeholder count of 5 must match the user id plus the four CASE parameters in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // One user-id pattern. No category test applies here, unlike findAllByCategoryId.
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    // Four copies of the sort label, one per CASE key, for the same switch-by-NULL ordering used
    // in findAllByCategoryId.
    _statement.bindString(_argIndex, sort);
    _argIndex = 3;
    _statement.bindString(_argIndex, sort);
    _argIndex = 4;
    _statement.bindString(_argIndex, sort);
    _argIndex = 5;
    _statement.bindString(_argIndex, sort);
    // Each write to the plants table emits the filtered, sorted list again.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"TABLE_PLANTS"}, new Callable<List<Plant2>>() {
      @Override
      public List<Plant2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          // An empty list is emitted when nothing is visible to this user.
          final List<Plant2> _result = new ArrayList<Plant2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plant2 _item;
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // Decodes the how-to-plant text for this row.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // Sets the key separately, as the constructor does not take it.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Ends this run only; the statement survives for later changes.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Freed once the flow's callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PlantInfo>> findAllWithInfo(final String id, final String query,
      final String category) {
    // Joins each plant to its category row, returns the category title in place of the id, and
    // keeps only the columns PlantInfo needs, renamed with AS. The INNER JOIN drops plants whose
    // plant_category_id has no matching category_id. Both sides of each LIKE are lowered, so case
    // plays no part. The title and category arguments are LIKE patterns: '%ros%' matches the title
    // 'Primrose', while 'rose' matches only a title that is exactly rose in any case.
    final String _sql = "SELECT Table_Plants.plant_id AS id, Table_Plants.plant_global_id AS globalId, Table_Plants.plant_user_id AS userId, Table_Plants.plant_title AS title, Table_Plants.plant_description AS description, Table_Categories.category_title AS category, Table_Plants.plant_thumbnail AS thumbnail, Table_Plants.plant_created_on AS createdOn, Table_Plants.plant_status AS status FROM Table_Plants INNER JOIN Table_Categories ON Table_Categories.category_id = Table_Plants.plant_category_id WHERE (Table_Plants.plant_user_id LIKE 'user_id_all' OR Table_Plants.plant_user_id LIKE ?) AND LOWER (Table_Plants.plant_title) LIKE LOWER (?) AND LOWER (Table_Categories.category_title) LIKE LOWER (?) AND plant_status != 'status_private' ORDER BY LOWER (Table_Plants.plant_title) ASC";
    // Three bind slots: owner id, title pattern and category pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The owner id is a LIKE pattern like in the other visibility filters.
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    // A null query binds NULL. LOWER(NULL) is NULL and any LIKE against NULL is NULL, which WHERE
    // treats as false, so a null query gives an empty list rather than every row.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    // Same rule for a null category: no row can pass, so the flow emits an empty list.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    // Watches both joined tables, so a change to a category, such as a new title, also re-emits
    // results.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Table_Plants","Table_Categories"}, new Callable<List<PlantInfo>>() {
      @Override
      public List<PlantInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by their AS aliases, so an alias renamed in the SQL has to be
          // renamed here too.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Presized from the row count; no matching rows gives an empty list.
          final List<PlantInfo> _result = new ArrayList<PlantInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlantInfo _item;
            final int _tmpId;
            // The id comes straight from the row and goes into the PlantInfo constructor, unlike
            // Plant2, which receives its id through setId.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            // The category title from the join is nullable and is tested like the other text
            // columns.
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final long _tmpCreatedOn;
            // Created-on is read as a long, the same width it was written with.
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            // Nine values in constructor order: id, global id, user id, title, description,
            // category title, thumbnail, created-on and status.
            _item = new PlantInfo(_tmpId,_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor for this run; the query object stays for the next one.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement shared by every run is freed once the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PlantInfo>> findAllWithInfoByOwnerId(final String id, final String query) {
    // Same join and title filter as findAllWithInfo but with no category test. Rows owned by
    // 'user_id_all' come back alongside rows matching the given id, and private rows are left out.
    // The result is sorted on lowercase title.
    final String _sql = "SELECT Table_Plants.plant_id AS id, Table_Plants.plant_global_id AS globalId, Table_Plants.plant_user_id AS userId, Table_Plants.plant_title AS title, Table_Plants.plant_description AS description, Table_Categories.category_title AS category, Table_Plants.plant_thumbnail AS thumbnail, Table_Plants.plant_created_on AS createdOn, Table_Plants.plant_status  AS status FROM Table_Plants INNER JOIN Table_Categories ON Table_Categories.category_id = Table_Plants.plant_category_id WHERE (Table_Plants.plant_user_id LIKE 'user_id_all' OR Table_Plants.plant_user_id LIKE ?) AND LOWER (Table_Plants.plant_title) LIKE LOWER (?) AND plant_status != 'status_private' ORDER BY LOWER (Table_Plants.plant_title) ASC";
    // Two bind slots: owner id and title pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    // A null query binds NULL, which makes the LIKE test unknown for every row and empties the
    // result.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // Watches both tables because the category title in each result comes from the join.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Table_Plants","Table_Categories"}, new Callable<List<PlantInfo>>() {
      @Override
      public List<PlantInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "globalId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          // Presized from the cursor; no match gives an empty list.
          final List<PlantInfo> _result = new ArrayList<PlantInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PlantInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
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
            // Built from the same nine aliased columns as in findAllWithInfo.
            _item = new PlantInfo(_tmpId,_tmpGlobalId,_tmpUserId,_tmpTitle,_tmpDescription,_tmpCategory,_tmpThumbnail,_tmpCreatedOn,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Per-run cursor cleanup.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the pooled query once the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Plant2>> findRecent(final int limit) {
    // Selects only shared rows owned by 'user_id_all' that are flagged 'recent_new' and not
    // private, largest plant_id first. Example: with rows 3, 8 and 5 qualifying and a limit of 2,
    // the flow emits rows 8 and 5 in that order.
    final String _sql = "SELECT * FROM Table_Plants WHERE plant_user_id LIKE 'user_id_all' AND plant_recent LIKE 'recent_new' AND plant_status != 'status_private' ORDER BY plant_id DESC LIMIT ? ";
    // One bind slot, for the limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A limit of 0 returns no rows, and a negative limit removes the cap, following SQLite's LIMIT
    // rules.
    _statement.bindLong(_argIndex, limit);
    // Re-emits whenever Table_Plants changes, so a row newly flagged 'recent_new' shows up in the
    // next emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Table_Plants"}, new Callable<List<Plant2>>() {
      @Override
      public List<Plant2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          // Presized from the count, which never exceeds the limit when the limit is not negative.
          final List<Plant2> _result = new ArrayList<Plant2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plant2 _item;
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // Decodes the how-to-plant text per row.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // plant_id is set after construction.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this run's cursor only.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the statement once the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Plant2>> findAllByUserId(final String id, final String sort) {
    // Returns only rows whose plant_user_id matches the pattern, with no shared 'user_id_all' rows
    // unless the pattern itself matches that text, and leaves out private rows. Ordering uses the
    // same four CASE keys as the other sorted queries.
    final String _sql = "SELECT * FROM Table_Plants WHERE plant_user_id LIKE ? AND plant_status != 'status_private' ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (plant_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (plant_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN plant_created_on END ASC, CASE WHEN ? = 'By date: new to old' THEN plant_created_on END DESC";
    // Five bind slots: the owner pattern and four copies of the sort label.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // The id is a LIKE pattern: 'Ab' also matches 'ab', and a pattern of '%' matches every owner.
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    // The sort label fills CASE slots 2 to 5, and all four must carry the same value.
    _statement.bindString(_argIndex, sort);
    _argIndex = 3;
    _statement.bindString(_argIndex, sort);
    _argIndex = 4;
    _statement.bindString(_argIndex, sort);
    _argIndex = 5;
    _statement.bindString(_argIndex, sort);
    // Any write to the plants table re-runs this query for the same owner and label.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Table_Plants"}, new Callable<List<Plant2>>() {
      @Override
      public List<Plant2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          // An owner with no visible rows gets an empty list.
          final List<Plant2> _result = new ArrayList<Plant2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plant2 _item;
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // Decodes the how-to-plant text of each owned row.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // Sets the key separately from the constructor.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor at the end of each run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the statement once the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<Plant2>> findFavorites(final String id, final String sort) {
    // Joins each plant to its rows in Table_Favorites and keeps those whose favorite user id
    // matches the argument, ignoring case through LOWER, and drops private plants. SELECT *
    // returns the columns of both tables, and the mapper reads only the plant columns by name. A
    // plant appears once for every matching favorite row that points at it, so two such rows give
    // two list entries.
    final String _sql = "SELECT * FROM Table_Plants INNER JOIN Table_Favorites ON Table_Favorites.favorite_plant_id = Table_Plants.plant_id WHERE LOWER (Table_Favorites.favorite_user_id) LIKE LOWER (?) AND plant_status != 'status_private' ORDER BY CASE WHEN ? = 'By name: A to Z' THEN LOWER (plant_title) END ASC, CASE WHEN ? = 'By name: Z to A' THEN LOWER (plant_title) END DESC, CASE WHEN ? = 'By date: old to new' THEN plant_created_on END ASC, CASE WHEN ? = 'By date: new to old' THEN plant_created_on END DESC";
    // Five bind slots: the user id and the sort label once for each CASE key.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Both sides are lowered before LIKE, so 'User1' and 'user1' find the same favorites.
    _statement.bindString(_argIndex, id);
    _argIndex = 2;
    // Sort label slots 2 to 5 follow, for the same switch-by-NULL ordering as the other sorted
    // queries.
    _statement.bindString(_argIndex, sort);
    _argIndex = 3;
    _statement.bindString(_argIndex, sort);
    _argIndex = 4;
    _statement.bindString(_argIndex, sort);
    _argIndex = 5;
    _statement.bindString(_argIndex, sort);
    // Watches both tables, so adding or removing a favorite re-emits the list, as does an edit to
    // one of the plants.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"Table_Plants","Table_Favorites"}, new Callable<List<Plant2>>() {
      @Override
      public List<Plant2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGlobalId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_global_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_user_id");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_description");
          final int _cursorIndexOfSpecies = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_species");
          final int _cursorIndexOfFeeding = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_feeding");
          final int _cursorIndexOfWatering = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_watering");
          final int _cursorIndexOfHarvest = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_harvest");
          final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_storage");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_temperature");
          final int _cursorIndexOfWhenToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_when_to_plant");
          final int _cursorIndexOfWhereToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_where_to_plant");
          final int _cursorIndexOfHowToPlant = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_how_to_plant");
          final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_thumbnail");
          final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_reference");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_created_on");
          final int _cursorIndexOfRecent = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_recent");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "plant_id");
          // Presized from the joined row count; a user with no favorites gets an empty list.
          final List<Plant2> _result = new ArrayList<Plant2>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plant2 _item;
            final int _tmpGlobalId;
            _tmpGlobalId = _cursor.getInt(_cursorIndexOfGlobalId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final int _tmpCategoryId;
            _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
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
            final String _tmpSpecies;
            if (_cursor.isNull(_cursorIndexOfSpecies)) {
              _tmpSpecies = null;
            } else {
              _tmpSpecies = _cursor.getString(_cursorIndexOfSpecies);
            }
            final String _tmpFeeding;
            if (_cursor.isNull(_cursorIndexOfFeeding)) {
              _tmpFeeding = null;
            } else {
              _tmpFeeding = _cursor.getString(_cursorIndexOfFeeding);
            }
            final String _tmpWatering;
            if (_cursor.isNull(_cursorIndexOfWatering)) {
              _tmpWatering = null;
            } else {
              _tmpWatering = _cursor.getString(_cursorIndexOfWatering);
            }
            final String _tmpHarvest;
            if (_cursor.isNull(_cursorIndexOfHarvest)) {
              _tmpHarvest = null;
            } else {
              _tmpHarvest = _cursor.getString(_cursorIndexOfHarvest);
            }
            final String _tmpStorage;
            if (_cursor.isNull(_cursorIndexOfStorage)) {
              _tmpStorage = null;
            } else {
              _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
            }
            final String _tmpTemperature;
            if (_cursor.isNull(_cursorIndexOfTemperature)) {
              _tmpTemperature = null;
            } else {
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            }
            final String _tmpWhenToPlant;
            if (_cursor.isNull(_cursorIndexOfWhenToPlant)) {
              _tmpWhenToPlant = null;
            } else {
              _tmpWhenToPlant = _cursor.getString(_cursorIndexOfWhenToPlant);
            }
            final String _tmpWhereToPlant;
            if (_cursor.isNull(_cursorIndexOfWhereToPlant)) {
              _tmpWhereToPlant = null;
            } else {
              _tmpWhereToPlant = _cursor.getString(_cursorIndexOfWhereToPlant);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfHowToPlant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfHowToPlant);
            }
            java.util.List<java.lang.String> _tmpHowToPlant;
            // Decodes the how-to-plant text of each favorited plant.
            _tmpHowToPlant = converter.fromJson(_tmp);
            final String _tmpThumbnail;
            if (_cursor.isNull(_cursorIndexOfThumbnail)) {
              _tmpThumbnail = null;
            } else {
              _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
            }
            final String _tmpReference;
            if (_cursor.isNull(_cursorIndexOfReference)) {
              _tmpReference = null;
            } else {
              _tmpReference = _cursor.getString(_cursorIndexOfReference);
            }
            final long _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            final String _tmpRecent;
            if (_cursor.isNull(_cursorIndexOfRecent)) {
              _tmpRecent = null;
            } else {
              _tmpRecent = _cursor.getString(_cursorIndexOfRecent);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item = new Plant2(_tmpGlobalId,_tmpUserId,_tmpCategoryId,_tmpTitle,_tmpDescription,_tmpSpecies,_tmpFeeding,_tmpWatering,_tmpHarvest,_tmpStorage,_tmpTemperature,_tmpWhenToPlant,_tmpWhereToPlant,_tmpHowToPlant,_tmpThumbnail,_tmpReference,_tmpCreatedOn,_tmpRecent,_tmpStatus);
            // plant_id is read from the joined row by name and set on each item after
            // construction.
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor for this run only.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Frees the pooled statement once the callable is finalized, as in every flow here.
        _statement.release();
      }
    });
  }
}
