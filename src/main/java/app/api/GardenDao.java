/*
 * Reads a user's garden data from a Room database and maps each row into a model object for the
 * ApiService interface. Five observe methods build a SQL string, bind the user id as the only
 * argument and give a Callable to CoroutinesRoom.createFlow, which reruns the query whenever a
 * watched table changes and emits a fresh list each time. Five find methods bind a user id plus
 * one or two numbers, run a LIMIT 1 query once through CoroutinesRoom.execute and hand either one
 * model or null to the caller's Continuation. In each callable a cursor is opened, column indices
 * are resolved by name once, each value is copied into a local with a null check for text, the
 * model is built and the cursor is closed in a finally block. The database handle is used by every
 * method; the converter is used only by the two methods that read the how-to-plant column.
 */
package app.api;


import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;
import android.os.CancellationSignal;

import app.json.JsonListConverter;
import app.model.CareReminder;
import app.model.Plant;
import app.model.CategoryModel;
import app.model.Favorite;
import app.model.Note;
import app.model.Plant2;
import app.model.PlantGuide;
import app.model.PlantNote;
import app.model.ReminderModel;
import app.model.UserPlant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method overrides ApiService and issues only SELECT statements, so this class never changes
 * the tables. Writes that should refresh the observe flows must go through the same RoomDatabase
 * so that its invalidation tracker sees them.
 */
public final class GardenDao implements ApiService {

    /**
     * Shared by every query below; the observe methods also pass it to createFlow, which listens
     * on its invalidation tracker for changes to the named tables.
     */
    public final RoomDatabase database;
    /**
     * A single converter serves every row of every call. Only observePlants and findPlant use it,
     * to turn the how-to-plant column text into a list of strings.
     */
    public final JsonListConverter converter = new JsonListConverter();

    /**
     * Keeps the handle without touching the database. No SQL runs until a find method is called or
     * an observe flow is collected.
     */
    public GardenDao(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns a cold Flow: each collector triggers the query, and every later change to
     * Table_Categories triggers it again. Each run emits a complete new list, not a diff, with
     * category rows mapped into Plant objects of eight fields each.
     */
    @Override
    public Flow<List<Plant>> observeCategories(String user_id) {

        // Each alias renames a prefixed column to the short name looked up below, so an alias and
        // its lookup must change together or getColumnIndexOrThrow throws. Sorting on
        // LOWER(category_title) ignores case: titles Basil, apple and Carrot come out as apple,
        // Basil, Carrot, whereas a plain binary sort would put apple last.
        final String sql = "SELECT category_id AS id, " +
                "category_global_id AS globalId, " +
                "category_user_id AS userId, " +
                "category_title AS title, " +
                "category_description AS description, " +
                "category_thumbnail AS thumbnail, " +
                "category_created_on AS createdOn, " +
                "category_status AS status " +

                "FROM Table_Categories " +

                "WHERE category_user_id LIKE ? ORDER BY LOWER (category_title) ASC";

        // Takes a pooled statement sized for one argument. The count must match the single ? in
        // the SQL, since position 1 is the only position bound.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        // The id is used as a LIKE pattern, so it matches the whole stored id unless it contains %
        // or _. Those characters match any run of characters or any single character. SQLite's
        // default LIKE also ignores ASCII case here, even without LOWER.
        statement.bindString(1, user_id);

        // The false flag runs each query outside a transaction. The table array is what the flow
        // listens to: a write to any listed table reruns call() and emits again, while a table
        // used in the SQL but missing from the array would never refresh the result.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_Categories"}, new Callable<List<Plant>>() {

            // The same statement serves every rerun of call(), so it cannot be released after one
            // query. It goes back to Room's pool only when this callable is finalized.
            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<Plant> call() throws Exception {

                // Opens a fresh cursor on each run. The false flag asks DBUtil not to copy the
                // cursor into memory first, and null means the query carries no cancellation
                // signal.
                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    // Indices are resolved once per run, before the row loop. Each lookup fails
                    // fast with an exception if the SQL no longer produces a column of that name.
                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                    int global_id = CursorUtil.getColumnIndexOrThrow(__cursor, "globalId");
                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "userId");
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "description");
                    int thumbnail = CursorUtil.getColumnIndexOrThrow(__cursor, "thumbnail");
                    int created_on = CursorUtil.getColumnIndexOrThrow(__cursor, "createdOn");
                    int status = CursorUtil.getColumnIndexOrThrow(__cursor, "status");

                    // The list is sized from the row count, so it never grows while filling. With
                    // zero rows the flow emits an empty list, not null.
                    final List<Plant> __result = new ArrayList<>(__cursor.getCount());

                    // The cursor starts before the first row, so moveToNext both advances to each
                    // row and ends the loop after the last one. Rows keep the ORDER BY sequence.
                    while (__cursor.moveToNext()) {

                        final int __tmpId;
                        // Integer and long columns are read without a null check. A SQL NULL in
                        // these columns comes back as 0, so it cannot be told apart from a stored
                        // 0.
                        __tmpId = __cursor.getInt(id);

                        final int __tmpGlobalId;
                        __tmpGlobalId = __cursor.getInt(global_id);

                        final String __tmpUserId;

                        // Text columns are checked first, so that a SQL NULL reaches the model as
                        // a Java null.
                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        final String __tmpTitle;

                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        final String __tmpDescription;

                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        final String __tmpThumbnail;

                        if (__cursor.isNull(thumbnail)) {
                            __tmpThumbnail = null;
                        } else {
                            __tmpThumbnail = __cursor.getString(thumbnail);
                        }

                        final long __tmpCreatedOn;
                        __tmpCreatedOn = __cursor.getLong(created_on);

                        final String __tmpStatus;

                        if (__cursor.isNull(status)) {
                            __tmpStatus = null;
                        } else {
                            __tmpStatus = __cursor.getString(status);
                        }

                        final Plant item;

                        // Arguments are positional, so their order must follow the Plant
                        // constructor, not the SELECT list. Swapping two String arguments would
                        // still compile but put the text in the wrong field.
                        item = new Plant(__tmpId, __tmpGlobalId, __tmpUserId, __tmpTitle, __tmpDescription, __tmpThumbnail, __tmpCreatedOn, __tmpStatus);

                        __result.add(item);

                    }

                    return __result;

                } finally {
                    // Closing in finally frees the cursor on every rerun of the flow, even when a
                    // lookup throws or a constructor fails.
                    __cursor.close();
                }
            }
        });
    }

    /**
     * Lists the user's notes. Each note's plant is identified by plant_global_id from the joined
     * plant row, not by the note's own plant row id.
     */
    @Override
    public Flow<List<PlantNote>> observeNotes(String user_id) {

        // The INNER JOIN keeps only notes whose note_plant_id equals an existing plant_id, so a
        // note pointing at an absent plant does not appear. LOWER on both sides of LIKE compares
        // the user id without regard to letter case. Rows come out in ascending note_id order.
        final String sql = "SELECT Table_Notes.note_id AS id, " +
                "Table_Notes.note_user_id AS userId, " +
                "Table_Plants.plant_global_id AS plantGlobalId, " +
                "Table_Notes.note_title AS title, " +
                "Table_Notes.note_description AS description, " +
                "Table_Notes.note_updated_on AS updatedOn " +

                "FROM Table_Notes " +

                "INNER JOIN Table_Plants " +
                "ON Table_Plants.plant_id = Table_Notes.note_plant_id " +

                "WHERE LOWER (Table_Notes.note_user_id) LIKE LOWER (?) ORDER BY Table_Notes.note_id ASC";

        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        statement.bindString(1, user_id);

        // Table_Plants is watched alongside Table_Notes because the emitted plantGlobalId comes
        // from it. A change to a plant's global id therefore re-emits the note list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_Notes", "Table_Plants"}, new Callable<List<PlantNote>>() {

            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<PlantNote> call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "userId");
                    int plant_global_id = CursorUtil.getColumnIndexOrThrow(__cursor, "plantGlobalId");
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "description");
                    int updated_on = CursorUtil.getColumnIndexOrThrow(__cursor, "updatedOn");

                    final List<PlantNote> __result = new ArrayList<>(__cursor.getCount());

                    while (__cursor.moveToNext()) {

                        final int __tmpId;
                        __tmpId = __cursor.getInt(id);

                        final String __tmpUserId;

                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        final int __tmpPlantGlobalId;
                        __tmpPlantGlobalId = __cursor.getInt(plant_global_id);

                        final String __tmpTitle;

                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        final String __tmpDescription;

                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        final long __tmpUpdatedOn;

                        __tmpUpdatedOn = __cursor.getLong(updated_on);

                        final PlantNote item;

                        // PlantNote takes the id as its first constructor argument, unlike the
                        // find methods' models, which get their id through setId after
                        // construction.
                        item = new PlantNote(__tmpId, __tmpUserId, __tmpPlantGlobalId, __tmpTitle, __tmpDescription, __tmpUpdatedOn);

                        __result.add(item);

                    }

                    return __result;

                } finally {
                    __cursor.close();
                }
            }
        });
    }

    /**
     * Emits the user's favorites as UserPlant objects of three fields each. The join swaps the
     * stored plant row id for that plant's global id.
     */
    @Override
    public Flow<List<UserPlant>> observeFavorites(String user_id) {

        // As with notes, a favorite whose favorite_plant_id has no matching plant row is dropped
        // by the INNER JOIN. Results follow favorite_id in ascending order.
        final String sql = "SELECT Table_Favorites.favorite_id AS id, " +
                "Table_Favorites.favorite_user_id AS userId, " +
                "Table_Plants.plant_global_id AS plantGlobalId " +

                "FROM Table_Favorites " +

                "INNER JOIN Table_Plants " +
                "ON Table_Plants.plant_id = Table_Favorites.favorite_plant_id " +

                "WHERE LOWER (Table_Favorites.favorite_user_id) LIKE LOWER (?) ORDER BY Table_Favorites.favorite_id ASC";

        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        statement.bindString(1, user_id);

        // Both the favorites table and the joined plant table are watched. Adding or removing a
        // favorite, or editing a linked plant, reruns the query.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_Favorites", "Table_Plants"}, new Callable<List<UserPlant>>() {

            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<UserPlant> call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "userId");
                    int plant_global_id = CursorUtil.getColumnIndexOrThrow(__cursor, "plantGlobalId");

                    final List<UserPlant> __result = new ArrayList<>(__cursor.getCount());

                    while (__cursor.moveToNext()) {

                        final int __tmpId;
                        __tmpId = __cursor.getInt(id);

                        final String __tmpUserId;

                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        final int __tmpPlantGlobalId;
                        __tmpPlantGlobalId = __cursor.getInt(plant_global_id);

                        final UserPlant item;
                        // UserPlant receives the row id, the user id and the plant's global id, in
                        // that order.
                        item = new UserPlant(__tmpId, __tmpUserId, __tmpPlantGlobalId);
                        __result.add(item);
                    }

                    return __result;

                } finally {
                    __cursor.close();
                }
            }
        });
    }

    /**
     * Emits full plant guides for the user, sorted by plant title ignoring case. Each guide
     * carries its category's title instead of the category id.
     */
    @Override
    public Flow<List<PlantGuide>> observePlants(String user_id) {

        // plant_title is selected twice under the same alias title, so the cursor has two columns
        // named title that hold the same text. The join on plant_category_id drops plants whose
        // category row is absent.
        final String sql = "SELECT Table_Plants.plant_id AS id, " +
                "Table_Plants.plant_title AS title, " +
                "Table_Plants.plant_global_id AS globalId, " +
                "Table_Plants.plant_user_id AS userId, " +
                "Table_Categories.category_title AS category, " +
                "Table_Plants.plant_title AS title, " +
                "Table_Plants.plant_description AS description, " +
                "Table_Plants.plant_species AS species, " +
                "Table_Plants.plant_feeding AS feeding, " +
                "Table_Plants.plant_watering AS watering, " +
                "Table_Plants.plant_harvest AS harvest, " +
                "Table_Plants.plant_storage AS storage, " +
                "Table_Plants.plant_temperature AS temperature, " +
                "Table_Plants.plant_when_to_plant AS whenToPlant, " +
                "Table_Plants.plant_where_to_plant AS whereToPlant, " +
                "Table_Plants.plant_how_to_plant AS howToPlant, " +
                "Table_Plants.plant_thumbnail AS thumbnail, " +
                "Table_Plants.plant_reference AS reference, " +
                "Table_Plants.plant_created_on AS createdOn, " +
                "Table_Plants.plant_status  AS status " +

                "FROM Table_Plants " +

                "INNER JOIN Table_Categories " +
                "ON Table_Categories.category_id = Table_Plants.plant_category_id " +

                "WHERE Table_Plants.plant_user_id LIKE ? ORDER BY LOWER (Table_Plants.plant_title) ASC";

        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        statement.bindString(1, user_id);

        // Both tables in the join are watched, so a change to a category title re-emits the list
        // even with no write to Table_Plants.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_Plants", "Table_Categories"}, new Callable<List<PlantGuide>>() {

            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<PlantGuide> call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                    // Both this lookup and the duplicate one below ask for the name title, so they
                    // resolve to the same index. Both title columns hold plant_title, so the value
                    // read is the same either way.
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                    int global_id = CursorUtil.getColumnIndexOrThrow(__cursor, "globalId");
                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "userId");
                    int category = CursorUtil.getColumnIndexOrThrow(__cursor, "category");
                    int duplicateTitle = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "description");
                    int species = CursorUtil.getColumnIndexOrThrow(__cursor, "species");
                    int feeding = CursorUtil.getColumnIndexOrThrow(__cursor, "feeding");
                    int watering = CursorUtil.getColumnIndexOrThrow(__cursor, "watering");
                    int harvest = CursorUtil.getColumnIndexOrThrow(__cursor, "harvest");
                    int storage = CursorUtil.getColumnIndexOrThrow(__cursor, "storage");
                    int temperature = CursorUtil.getColumnIndexOrThrow(__cursor, "temperature");
                    int when_to_plant = CursorUtil.getColumnIndexOrThrow(__cursor, "whenToPlant");
                    int where_to_plant = CursorUtil.getColumnIndexOrThrow(__cursor, "whereToPlant");
                    int how_to_plant = CursorUtil.getColumnIndexOrThrow(__cursor, "howToPlant");
                    int thumbnail = CursorUtil.getColumnIndexOrThrow(__cursor, "thumbnail");
                    int reference = CursorUtil.getColumnIndexOrThrow(__cursor, "reference");
                    int created_on = CursorUtil.getColumnIndexOrThrow(__cursor, "createdOn");
                    int status = CursorUtil.getColumnIndexOrThrow(__cursor, "status");

                    final List<PlantGuide> __result = new ArrayList<>(__cursor.getCount());

                    while (__cursor.moveToNext()) {

                        final int __tmpId;
                        __tmpId = __cursor.getInt(id);

                        final String __tmpTitle;

                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        final int __tmpGlobalId;
                        __tmpGlobalId = __cursor.getInt(global_id);

                        final String __tmpUserId;

                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        final String __tmpCategory;

                        if (__cursor.isNull(category)) {
                            __tmpCategory = null;
                        } else {
                            __tmpCategory = __cursor.getString(category);
                        }

                        // The duplicate title column is read but its value is not used.
                        if (!__cursor.isNull(duplicateTitle)) {
                            __cursor.getString(duplicateTitle);
                        }

                        final String __tmpDescription;

                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        final String __tmpSpecies;

                        if (__cursor.isNull(species)) {
                            __tmpSpecies = null;
                        } else {
                            __tmpSpecies = __cursor.getString(species);
                        }

                        final String __tmpFeeding;

                        if (__cursor.isNull(feeding)) {
                            __tmpFeeding = null;
                        } else {
                            __tmpFeeding = __cursor.getString(feeding);
                        }

                        final String __tmpWatering;

                        if (__cursor.isNull(watering)) {
                            __tmpWatering = null;
                        } else {
                            __tmpWatering = __cursor.getString(watering);
                        }

                        final String __tmpHarvest;

                        if (__cursor.isNull(harvest)) {
                            __tmpHarvest = null;
                        } else {
                            __tmpHarvest = __cursor.getString(harvest);
                        }

                        final String __tmpStorage;

                        if (__cursor.isNull(storage)) {
                            __tmpStorage = null;
                        } else {
                            __tmpStorage = __cursor.getString(storage);
                        }

                        final String __tmpTemperature;

                        if (__cursor.isNull(temperature)) {
                            __tmpTemperature = null;
                        } else {
                            __tmpTemperature = __cursor.getString(temperature);
                        }

                        final String __tmpWhenToPlant;

                        if (__cursor.isNull(when_to_plant)) {
                            __tmpWhenToPlant = null;
                        } else {
                            __tmpWhenToPlant = __cursor.getString(when_to_plant);
                        }

                        final String __tmpWhereToPlant;

                        if (__cursor.isNull(where_to_plant)) {
                            __tmpWhereToPlant = null;
                        } else {
                            __tmpWhereToPlant = __cursor.getString(where_to_plant);
                        }

                        final String __tmpHowToPlant;

                        if (__cursor.isNull(how_to_plant)) {
                            __tmpHowToPlant = null;
                        } else {
                            __tmpHowToPlant = __cursor.getString(how_to_plant);
                        }

                        final List<String> __tmpHowToPlant_1;

                        // The raw how-to-plant text, null included, is handed to the converter.
                        // Only the resulting list reaches PlantGuide; the string itself is
                        // dropped.
                        __tmpHowToPlant_1 = converter.fromJson(__tmpHowToPlant);

                        final String __tmpThumbnail;

                        if (__cursor.isNull(thumbnail)) {
                            __tmpThumbnail = null;
                        } else {
                            __tmpThumbnail = __cursor.getString(thumbnail);
                        }

                        final String __tmpReference;

                        if (__cursor.isNull(reference)) {
                            __tmpReference = null;
                        } else {
                            __tmpReference = __cursor.getString(reference);
                        }

                        final long __tmpCreatedOn;
                        __tmpCreatedOn = __cursor.getLong(created_on);

                        final String __tmpStatus;

                        if (__cursor.isNull(status)) {
                            __tmpStatus = null;
                        } else {
                            __tmpStatus = __cursor.getString(status);
                        }

                        final PlantGuide item;

                        // The constructor order differs from the SELECT order: category comes
                        // before title here, and the converted list takes the how-to-plant
                        // position. Keep this order in step with PlantGuide's parameters.
                        item = new PlantGuide(__tmpId, __tmpGlobalId, __tmpUserId, __tmpCategory, __tmpTitle, __tmpDescription, __tmpSpecies, __tmpFeeding, __tmpWatering, __tmpHarvest, __tmpStorage, __tmpTemperature, __tmpWhenToPlant, __tmpWhereToPlant, __tmpHowToPlant_1, __tmpThumbnail, __tmpReference, __tmpCreatedOn, __tmpStatus);

                        __result.add(item);

                    }

                    return __result;

                } finally {
                    __cursor.close();
                }
            }
        });
    }

    /**
     * Emits the user's care reminders in reminder_id order, with each reminder's plant given by
     * its global id. createdOn and scheduledOn are carried as longs; repeat and status are carried
     * as text.
     */
    @Override
    public Flow<List<CareReminder>> observeReminders(String user_id) {

        // The INNER JOIN leaves out reminders whose reminder_plant_id matches no plant. The user
        // id comparison ignores case through LOWER on both sides.
        final String sql = "SELECT Table_Reminders.reminder_id AS id, " +
                "Table_Reminders.reminder_user_id AS userId, " +
                "Table_Plants.plant_global_id AS plantGlobalId, " +
                "Table_Reminders.reminder_title AS title, " +
                "Table_Reminders.reminder_description AS description, " +
                "Table_Reminders.reminder_created_on AS createdOn, " +
                "Table_Reminders.reminder_scheduled_on AS scheduledOn, " +
                "Table_Reminders.reminder_repeat AS repeat, " +
                "Table_Reminders.reminder_status AS status " +

                "FROM Table_Reminders " +

                "INNER JOIN Table_Plants " +
                "ON Table_Plants.plant_id = Table_Reminders.reminder_plant_id " +

                "WHERE LOWER (Table_Reminders.reminder_user_id) LIKE LOWER (?) ORDER BY Table_Reminders.reminder_id ASC";

        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);

        statement.bindString(1, user_id);

        // Table_Plants is watched as well as Table_Reminders, so a plant edit also re-emits the
        // reminder list.
        return CoroutinesRoom.createFlow(database, false, new String[]{"Table_Reminders", "Table_Plants"}, new Callable<List<CareReminder>>() {

            @Override
            public void finalize() {
                statement.release();
            }

            @Override
            public List<CareReminder> call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "id");
                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "userId");
                    int plant_global_id = CursorUtil.getColumnIndexOrThrow(__cursor, "plantGlobalId");
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "description");
                    int created_on = CursorUtil.getColumnIndexOrThrow(__cursor, "createdOn");
                    int scheduled_on = CursorUtil.getColumnIndexOrThrow(__cursor, "scheduledOn");
                    int repeat = CursorUtil.getColumnIndexOrThrow(__cursor, "repeat");
                    int status = CursorUtil.getColumnIndexOrThrow(__cursor, "status");

                    final List<CareReminder> __result = new ArrayList<>(__cursor.getCount());

                    while (__cursor.moveToNext()) {

                        final int __tmpId;

                        __tmpId = __cursor.getInt(id);
                        final String __tmpUserId;

                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        final int __tmpPlantGlobalId;
                        __tmpPlantGlobalId = __cursor.getInt(plant_global_id);

                        final String __tmpTitle;

                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        final String __tmpDescription;

                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        final long __tmpCreatedOn;

                        __tmpCreatedOn = __cursor.getLong(created_on);

                        final long __tmpScheduledOn;

                        // scheduled_on is read with getLong like created_on, so a NULL
                        // scheduled_on reads as 0.
                        __tmpScheduledOn = __cursor.getLong(scheduled_on);

                        final String __tmpRepeat;

                        if (__cursor.isNull(repeat)) {
                            __tmpRepeat = null;
                        } else {
                            __tmpRepeat = __cursor.getString(repeat);
                        }

                        final String __tmpStatus;

                        if (__cursor.isNull(status)) {
                            __tmpStatus = null;
                        } else {
                            __tmpStatus = __cursor.getString(status);
                        }

                        final CareReminder item;

                        // CareReminder, like PlantNote, takes the id first; plantGlobalId is
                        // third, after the user id.
                        item = new CareReminder(__tmpId, __tmpUserId, __tmpPlantGlobalId, __tmpTitle, __tmpDescription, __tmpCreatedOn, __tmpScheduledOn, __tmpRepeat, __tmpStatus);

                        __result.add(item);

                    }

                    return __result;

                } finally {
                    __cursor.close();
                }
            }
        });
    }

    /**
     * Looks up at most one plant by user id, global id and creation time, and returns the full row
     * as Plant2 or null. The Object return and Continuation parameter are the shape of a Kotlin
     * suspending call, and the value reaches the caller through the continuation.
     */
    @Override
    public Object findPlant(String user_id, int global_id, long created_on, Continuation<? super Plant2> continuation) {

        // SELECT * returns the table's own column names, so the lookups below use plant_-prefixed
        // names instead of aliases. LIKE compares numbers as text: a bound global id of 7 matches
        // a stored 7, but not 17 or 70, because the pattern has no wildcard. LIMIT 1 stops after
        // the first match.
        final String sql = "SELECT * FROM Table_Plants " +

                "WHERE LOWER (plant_user_id) LIKE LOWER (?) " +
                "AND plant_global_id LIKE ? AND plant_created_on LIKE ? LIMIT 1";

        // Three slots, one per ? in the WHERE clause, bound in the order user id, global id,
        // creation time.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);

        // A null user_id takes this separate branch instead of being passed through bindString
        // like a string. The observe methods have no such branch.
        if (user_id == null) {
            // A NULL pattern makes LIKE yield NULL, so no row passes the WHERE clause and the call
            // resolves to null.
            statement.bindNull(1);
        } else {
            statement.bindString(1, user_id);
        }
        // The int global id is widened to long, because bindLong is the integer binding used here.
        statement.bindLong(2, global_id);
        // The created_on argument is matched against plant_created_on, not against any updated
        // column.
        statement.bindLong(3, created_on);

        // A new signal is created for each call. It is passed to CoroutinesRoom.execute together
        // with the callable and the continuation.
        final CancellationSignal cancellationSignal = new CancellationSignal();

        // Unlike createFlow, execute runs call() once and completes the continuation with its
        // result or exception. The false flag again means no transaction.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Plant2>() {

            @Override
            public Plant2 call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    // Every column Plant2 needs must exist in Table_Plants, or its lookup throws.
                    // plant_id is looked up as well, for the setId call after construction.
                    int global_id = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_global_id");
                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_user_id");
                    int category_id = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_category_id");
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_description");
                    int species = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_species");
                    int feeding = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_feeding");
                    int watering = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_watering");
                    int harvest = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_harvest");
                    int storage = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_storage");
                    int temperature = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_temperature");
                    int when_to_plant = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_when_to_plant");
                    int where_to_plant = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_where_to_plant");
                    int how_to_plant = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_how_to_plant");
                    int thumbnail = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_thumbnail");
                    int reference = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_reference");
                    int created_on = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_created_on");
                    int recent = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_recent");
                    int status = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_status");
                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "plant_id");

                    final Plant2 result;

                    // moveToFirst returns false on an empty cursor, and that is the only path to a
                    // null result; a match always yields a Plant2.
                    if (__cursor.moveToFirst()) {

                        int __tmpGlobalId;
                        __tmpGlobalId = __cursor.getInt(global_id);

                        String __tmpUserId;
                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        int __tmpCategoryId;
                        __tmpCategoryId = __cursor.getInt(category_id);

                        String __tmpTitle;
                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        String __tmpDescription;
                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        String __tmpSpecies;
                        if (__cursor.isNull(species)) {
                            __tmpSpecies = null;
                        } else {
                            __tmpSpecies = __cursor.getString(species);
                        }

                        String __tmpFeeding;
                        if (__cursor.isNull(feeding)) {
                            __tmpFeeding = null;
                        } else {
                            __tmpFeeding = __cursor.getString(feeding);
                        }

                        String __tmpWatering;
                        if (__cursor.isNull(watering)) {
                            __tmpWatering = null;
                        } else {
                            __tmpWatering = __cursor.getString(watering);
                        }

                        String __tmpHarvest;
                        if (__cursor.isNull(harvest)) {
                            __tmpHarvest = null;
                        } else {
                            __tmpHarvest = __cursor.getString(harvest);
                        }

                        String __tmpStorage;
                        if (__cursor.isNull(storage)) {
                            __tmpStorage = null;
                        } else {
                            __tmpStorage = __cursor.getString(storage);
                        }

                        String __tmpTemperature;
                        if (__cursor.isNull(temperature)) {
                            __tmpTemperature = null;
                        } else {
                            __tmpTemperature = __cursor.getString(temperature);
                        }

                        String __tmpWhenToPlant;
                        if (__cursor.isNull(when_to_plant)) {
                            __tmpWhenToPlant = null;
                        } else {
                            __tmpWhenToPlant = __cursor.getString(when_to_plant);
                        }

                        String __tmpWhereToPlant;
                        if (__cursor.isNull(where_to_plant)) {
                            __tmpWhereToPlant = null;
                        } else {
                            __tmpWhereToPlant = __cursor.getString(where_to_plant);
                        }

                        String __tmpHowToPlant;
                        if (__cursor.isNull(how_to_plant)) {
                            __tmpHowToPlant = null;
                        } else {
                            __tmpHowToPlant = __cursor.getString(how_to_plant);
                        }

                        final List<String> __tmpHowToPlant_1;
                        // This is the same conversion as in observePlants: the stored text,
                        // possibly null, becomes the list passed to Plant2.
                        __tmpHowToPlant_1 = converter.fromJson(__tmpHowToPlant);

                        String __tmpThumbnail;
                        if (__cursor.isNull(thumbnail)) {
                            __tmpThumbnail = null;
                        } else {
                            __tmpThumbnail = __cursor.getString(thumbnail);
                        }

                        String __tmpReference;
                        if (__cursor.isNull(reference)) {
                            __tmpReference = null;
                        } else {
                            __tmpReference = __cursor.getString(reference);
                        }

                        long __tmpCreatedOn;
                        __tmpCreatedOn = __cursor.getLong(created_on);

                        // plant_recent is read only by this method; observePlants neither selects
                        // it nor passes it on.
                        String __tmpRecent;
                        if (__cursor.isNull(recent)) {
                            __tmpRecent = null;
                        } else {
                            __tmpRecent = __cursor.getString(recent);
                        }

                        String __tmpStatus;
                        if (__cursor.isNull(status)) {
                            __tmpStatus = null;
                        } else {
                            __tmpStatus = __cursor.getString(status);
                        }

                        // Plant2 has no id parameter, so the object is built first and its id is
                        // filled in from plant_id on the next lines.
                        result = new Plant2(__tmpGlobalId, __tmpUserId, __tmpCategoryId, __tmpTitle, __tmpDescription, __tmpSpecies, __tmpFeeding, __tmpWatering, __tmpHarvest, __tmpStorage, __tmpTemperature, __tmpWhenToPlant, __tmpWhereToPlant, __tmpHowToPlant_1, __tmpThumbnail, __tmpReference, __tmpCreatedOn, __tmpRecent, __tmpStatus);

                        int tmpId;
                        tmpId = __cursor.getInt(id);
                        result.setId(tmpId);

                    } else {
                        result = null;
                    }

                    return result;

                } finally {
                    __cursor.close();
                    // Released here because the statement serves a single execution. After release
                    // it is back in Room's pool and must not be bound or queried again.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds at most one note for the user whose linked plant has the given global id and whose
     * update time equals updated_on. Returns a Note, or null when nothing matches.
     */
    @Override
    public Object findNote(String user_id, int plant_global_id, long updated_on, Continuation<? super Note> continuation) {

        // SELECT * over the join brings back both tables' columns, and their note_ and plant_
        // prefixes keep the names distinct. Only note_ columns are read below; the plant table
        // only translates the global id into a plant row.
        final String sql = "SELECT * FROM Table_Notes " +

                "INNER JOIN Table_Plants " +
                "ON Table_Plants.plant_id = Table_Notes.note_plant_id " +

                "WHERE LOWER (Table_Notes.note_user_id) LIKE LOWER (?) AND " +
                "Table_Plants.plant_global_id LIKE ? AND " +
                "Table_Notes.note_updated_on LIKE ? LIMIT 1";

        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);

        // As in findPlant, a null user id is bound as NULL, which no row can match, so the result
        // is null.
        if (user_id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, user_id);
        }
        statement.bindLong(2, plant_global_id);
        // updated_on is compared as text under LIKE, so it must match exactly: 1234 matches a
        // stored 1234 but not 12345.
        statement.bindLong(3, updated_on);

        final CancellationSignal cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Note>() {

            @Override
            public Note call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "note_user_id");
                    int plant_id = CursorUtil.getColumnIndexOrThrow(__cursor, "note_plant_id");
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "note_title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "note_description");
                    int updated_on = CursorUtil.getColumnIndexOrThrow(__cursor, "note_updated_on");
                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "note_id");

                    final Note result;

                    if (__cursor.moveToFirst()) {

                        String __tmpUserId;
                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        int __tmpPlantId;
                        __tmpPlantId = __cursor.getInt(plant_id);

                        String __tmpTitle;
                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        String __tmpDescription;
                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        long __tmpUpdatedOn;
                        __tmpUpdatedOn = __cursor.getLong(updated_on);

                        // The returned Note carries note_plant_id, the local plant row id, not the
                        // global id the caller searched by.
                        result = new Note(__tmpUserId, __tmpPlantId, __tmpTitle, __tmpDescription, __tmpUpdatedOn);

                        int tmpId;
                        tmpId = __cursor.getInt(id);

                        // The id comes from note_id and is applied after construction, because the
                        // Note constructor takes no id.
                        result.setId(tmpId);

                    } else {
                        result = null;
                    }

                    return result;

                } finally {
                    __cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds one category row and returns it as a CategoryModel whose id is set from category_id,
     * or null when nothing matches.
     */
    @Override
    public Object findCategory(String user_id, int global_id, long created_on, Continuation<? super CategoryModel> continuation) {

        // Matches a category by user id ignoring case, exact global id, and exact created_on. The
        // created_on argument is compared with category_created_on.
        final String sql = "SELECT * FROM Table_Categories " +

                "WHERE LOWER (category_user_id) LIKE LOWER (?) " +
                "AND category_global_id LIKE ? AND category_created_on LIKE ? LIMIT 1";

        // Three slots, bound below as user id, global id and creation time.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);

        if (user_id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, user_id);
        }
        statement.bindLong(2, global_id);
        statement.bindLong(3, created_on);

        final CancellationSignal cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<CategoryModel>() {

            @Override
            public CategoryModel call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    // There is no join here, so SELECT * returns only category_ columns, and each
                    // lookup uses the raw column name.
                    int global_id = CursorUtil.getColumnIndexOrThrow(__cursor, "category_global_id");
                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "category_user_id");
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "category_title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "category_description");
                    int thumbnail = CursorUtil.getColumnIndexOrThrow(__cursor, "category_thumbnail");
                    int created_on = CursorUtil.getColumnIndexOrThrow(__cursor, "category_created_on");
                    int status = CursorUtil.getColumnIndexOrThrow(__cursor, "category_status");
                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "category_id");

                    final CategoryModel result;

                    if (__cursor.moveToFirst()) {

                        int __tmpGlobalId;

                        __tmpGlobalId = __cursor.getInt(global_id);

                        String __tmpUserId;

                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        String __tmpTitle;

                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        String __tmpDescription;
                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        String __tmpThumbnail;

                        if (__cursor.isNull(thumbnail)) {
                            __tmpThumbnail = null;
                        } else {
                            __tmpThumbnail = __cursor.getString(thumbnail);
                        }

                        long __tmpCreatedOn;

                        __tmpCreatedOn = __cursor.getLong(created_on);

                        String __tmpStatus;

                        if (__cursor.isNull(status)) {
                            __tmpStatus = null;
                        } else {
                            __tmpStatus = __cursor.getString(status);
                        }

                        // The CategoryModel constructor starts with the global id; the row id is
                        // applied separately below.
                        result = new CategoryModel(__tmpGlobalId, __tmpUserId, __tmpTitle, __tmpDescription, __tmpThumbnail, __tmpCreatedOn, __tmpStatus);

                        int tmpId;

                        tmpId = __cursor.getInt(id);

                        result.setId(tmpId);

                    } else {
                        result = null;
                    }

                    return result;

                } finally {
                    __cursor.close();
                    // The statement is released after its single run, as in every find method.
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Finds one reminder for the user that is attached to the plant with the given global id and
     * was created at created_on. Returns null when nothing matches.
     */
    @Override
    public Object findReminder(String user_id, int plant_global_id, long created_on, Continuation<? super ReminderModel> continuation) {

        // The join again only maps the global id to a plant row; the result is built from
        // reminder_ columns alone.
        final String sql = "SELECT * FROM Table_Reminders " +

                "INNER JOIN Table_Plants " +
                "ON Table_Plants.plant_id = Table_Reminders.reminder_plant_id " +

                "WHERE LOWER (Table_Reminders.reminder_user_id) LIKE LOWER (?) AND " +
                "Table_Plants.plant_global_id LIKE ? AND " +
                "Table_Reminders.reminder_created_on LIKE ? LIMIT 1";

        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 3);

        if (user_id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, user_id);
        }
        statement.bindLong(2, plant_global_id);
        // As in findPlant, the created_on argument is compared with reminder_created_on.
        statement.bindLong(3, created_on);

        final CancellationSignal cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<ReminderModel>() {

            @Override
            public ReminderModel call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_user_id");
                    int plant_id = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_plant_id");
                    int title = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_title");
                    int description = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_description");
                    int created_on = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_created_on");
                    int scheduled_on = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_scheduled_on");
                    int repeat = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_repeat");
                    int status = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_status");
                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "reminder_id");

                    final ReminderModel result;

                    if (__cursor.moveToFirst()) {

                        String __tmpUserId;
                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        int __tmpPlantId;
                        __tmpPlantId = __cursor.getInt(plant_id);

                        String __tmpTitle;
                        if (__cursor.isNull(title)) {
                            __tmpTitle = null;
                        } else {
                            __tmpTitle = __cursor.getString(title);
                        }

                        String __tmpDescription;
                        if (__cursor.isNull(description)) {
                            __tmpDescription = null;
                        } else {
                            __tmpDescription = __cursor.getString(description);
                        }

                        long __tmpCreatedOn;
                        __tmpCreatedOn = __cursor.getLong(created_on);

                        long __tmpScheduledOn;
                        __tmpScheduledOn = __cursor.getLong(scheduled_on);

                        String __tmpRepeat;
                        if (__cursor.isNull(repeat)) {
                            __tmpRepeat = null;
                        } else {
                            __tmpRepeat = __cursor.getString(repeat);
                        }

                        String __tmpStatus;
                        if (__cursor.isNull(status)) {
                            __tmpStatus = null;
                        } else {
                            __tmpStatus = __cursor.getString(status);
                        }

                        // ReminderModel gets reminder_plant_id, the local plant row id, even
                        // though the lookup was by global id. Its own id is applied from
                        // reminder_id after construction.
                        result = new ReminderModel(__tmpUserId, __tmpPlantId, __tmpTitle, __tmpDescription, __tmpCreatedOn, __tmpScheduledOn, __tmpRepeat, __tmpStatus);

                        int tmpId;
                        tmpId = __cursor.getInt(id);
                        result.setId(tmpId);

                    } else {
                        result = null;
                    }

                    return result;

                } finally {
                    __cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Checks whether the user has favorited the plant with this global id. There is no time
     * argument, so the first matching favorite is returned, or null.
     */
    @Override
    public Object findFavorite(String user_id, int plant_global_id, Continuation<? super Favorite> continuation) {

        // Only two conditions apply, so several favorites for the same user and plant still yield
        // one row because of LIMIT 1.
        final String sql = "SELECT * FROM Table_Favorites " +

                "INNER JOIN Table_Plants " +
                "ON Table_Plants.plant_id = Table_Favorites.favorite_plant_id " +

                "WHERE LOWER (Table_Favorites.favorite_user_id) LIKE LOWER (?) AND " +
                "Table_Plants.plant_global_id LIKE ? LIMIT 1";

        // Two slots to match the two ? placeholders: the user id and the plant global id.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);

        if (user_id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, user_id);
        }
        statement.bindLong(2, plant_global_id);

        final CancellationSignal cancellationSignal = new CancellationSignal();

        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<Favorite>() {

            @Override
            public Favorite call() throws Exception {

                Cursor __cursor = DBUtil.query(database, statement, false, null);

                try {

                    int user_id = CursorUtil.getColumnIndexOrThrow(__cursor, "favorite_user_id");
                    int plant_id = CursorUtil.getColumnIndexOrThrow(__cursor, "favorite_plant_id");
                    int id = CursorUtil.getColumnIndexOrThrow(__cursor, "favorite_id");

                    final Favorite result;

                    if (__cursor.moveToFirst()) {

                        String __tmpUserId;
                        if (__cursor.isNull(user_id)) {
                            __tmpUserId = null;
                        } else {
                            __tmpUserId = __cursor.getString(user_id);
                        }

                        int __tmpPlantId;

                        __tmpPlantId = __cursor.getInt(plant_id);

                        // Favorite holds just the user id and the local plant row id; its own id
                        // is set from favorite_id after construction.
                        result = new Favorite(__tmpUserId, __tmpPlantId);

                        int tmpId;

                        tmpId = __cursor.getInt(id);

                        result.setId(tmpId);

                    } else {
                        result = null;
                    }

                    return result;

                } finally {
                    __cursor.close();
                    // Released after the single query so the pooled statement can be reused by
                    // later calls.
                    statement.release();
                }
            }
        }, continuation);
    }
}
