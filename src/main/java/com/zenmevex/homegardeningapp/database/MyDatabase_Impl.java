/*
 * Implements the Room database behind MyDatabase, with eight tables: versions, categories, plants,
 * tags, favorites, reminders, notes and products. It also hands out one DAO object per getter.
 * RoomDatabase calls createOpenHelper() and createInvalidationTracker() while it initialises,
 * before any getter is used. From then on RoomOpenHelper drives the delegate: createAllTables() on
 * a new file, onValidateSchema() to compare the live layout with the expected one, and onOpen() to
 * attach the connection to mDatabase and the invalidation tracker. The list of eight table names
 * is written out in createAllTables(), dropAllTables(), onValidateSchema(),
 * createInvalidationTracker() and clearAllTables(), so a renamed or added table has to change in
 * each of them. The DAO fields are filled lazily under a lock on this object, and each DAO is
 * given this database.
 */
package com.zenmevex.homegardeningapp.database;


import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import android.content.Context;

import app.api.ApiService;
import app.api.CategoryDao;
import app.api.CategoryDaoImpl;
import app.api.FavoriteDao;
import app.api.FavoriteDaoImpl;
import app.api.GardenDao;
import app.api.ItemDao;
import app.api.NoteDaoImpl;
import app.api.PlantDao;
import app.api.PlantDaoImpl;
import app.api.ProductDaoImpl;
import app.api.RecordDao;
import app.api.ReminderDaoImpl;
import app.api.ReminderRepository;
import app.api.TagDao;
import app.api.UserItemDao;
import app.api.VersionDao;
import app.api.VersionDataSource;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one lazily created instance per DAO interface. createOpenHelper() builds the schema and its
 * check, createInvalidationTracker() lists the tables, and getRequiredTypeConverters() lists the DAO
 * interfaces.
 */
public final class MyDatabase_Impl extends MyDatabase {
  public static final int INITIAL_VALUE;

  static {
    INITIAL_VALUE = 0;
  }

  /**
   * Each of the nine DAO fields starts null and is set at most once by its getter. The getters
   * read them outside the lock, and volatile makes sure a thread that sees a non-null value also
   * sees a fully built object. A field's name does not always match the type it holds or the
   * getter that fills it; categoryDao, for example, holds an ItemDao.
   */
  public volatile VersionDataSource versionDao;

  public volatile ItemDao categoryDao;

  public volatile PlantDao plantDao;

  public volatile ReminderRepository tagDao;

  public volatile FavoriteDao favoriteDao;

  public volatile RecordDao reminderDao;

  public volatile UserItemDao noteDao;

  public volatile CategoryDao productDao;

  public volatile ApiService backupDao;

  /**
   * Every create, upgrade and open event on the database file goes through the delegate below. The
   * delegate is wrapped in a RoomOpenHelper, which is passed as the callback to the helper that
   * the configured factory builds.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 3 given to the Delegate is the schema version. The two strings passed after the delegate
    // are the identity hash and the legacy hash. On open, RoomOpenHelper reads identity_hash from
    // room_master_table and refuses to open if it matches neither, so the string written by
    // createAllTables() must equal the first one.
    final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      // RoomOpenHelper calls this when the file has just been created. It also calls it right
      // after dropAllTables() when it falls back to a destructive recreate, which is why every
      // statement uses IF NOT EXISTS.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The table layout is shared by all eight tables. Each column is NOT NULL, so an insert
        // that leaves any column null fails with a constraint error. Each table's key is one
        // INTEGER PRIMARY KEY AUTOINCREMENT column, listed last. With AUTOINCREMENT, SQLite never
        // reuses an id: if plants 1 to 5 exist and plant 5 is deleted, the next insert gets 6, not
        // 5.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Versions` (`version_name` TEXT NOT NULL, `version_code` INTEGER NOT NULL, `version_type` TEXT NOT NULL, `version_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Categories` (`category_global_id` INTEGER NOT NULL, `category_user_id` TEXT NOT NULL, `category_title` TEXT NOT NULL, `category_description` TEXT NOT NULL, `category_thumbnail` TEXT NOT NULL, `category_created_on` INTEGER NOT NULL, `category_status` TEXT NOT NULL, `category_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // plant_category_id has no REFERENCES clause, and the foreign key sets in onValidateSchema() are empty.
        // SQLite does not enforce the link, so deleting a category leaves its plants pointing at a
        // missing id. The *_plant_id columns of Favorites, Reminders and Notes behave the same
        // way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Plants` (`plant_global_id` INTEGER NOT NULL, `plant_user_id` TEXT NOT NULL, `plant_category_id` INTEGER NOT NULL, `plant_title` TEXT NOT NULL, `plant_description` TEXT NOT NULL, `plant_species` TEXT NOT NULL, `plant_feeding` TEXT NOT NULL, `plant_watering` TEXT NOT NULL, `plant_harvest` TEXT NOT NULL, `plant_storage` TEXT NOT NULL, `plant_temperature` TEXT NOT NULL, `plant_when_to_plant` TEXT NOT NULL, `plant_where_to_plant` TEXT NOT NULL, `plant_how_to_plant` TEXT NOT NULL, `plant_thumbnail` TEXT NOT NULL, `plant_reference` TEXT NOT NULL, `plant_created_on` INTEGER NOT NULL, `plant_recent` TEXT NOT NULL, `plant_status` TEXT NOT NULL, `plant_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Table_Tags and Table_Versions are the only two tables without a *_user_id column, so
        // their rows are not tied to any user id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Tags` (`tag_text` TEXT NOT NULL, `tag_created_on` INTEGER NOT NULL, `tag_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // No unique index covers the pair (favorite_user_id, favorite_plant_id). Inserting the
        // same pair twice therefore stores two rows, each with its own favorite_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Favorites` (`favorite_user_id` TEXT NOT NULL, `favorite_plant_id` INTEGER NOT NULL, `favorite_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Reminders` (`reminder_user_id` TEXT NOT NULL, `reminder_plant_id` INTEGER NOT NULL, `reminder_title` TEXT NOT NULL, `reminder_description` TEXT NOT NULL, `reminder_created_on` INTEGER NOT NULL, `reminder_scheduled_on` INTEGER NOT NULL, `reminder_repeat` TEXT NOT NULL, `reminder_status` TEXT NOT NULL, `reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Notes` (`note_user_id` TEXT NOT NULL, `note_plant_id` INTEGER NOT NULL, `note_title` TEXT NOT NULL, `note_description` TEXT NOT NULL, `note_updated_on` INTEGER NOT NULL, `note_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Table_Products` (`product_user_id` TEXT NOT NULL, `product_max_categories` INTEGER NOT NULL, `product_max_plants` INTEGER NOT NULL, `product_max_favorites` INTEGER NOT NULL, `product_max_reminders` INTEGER NOT NULL, `product_max_notes` INTEGER NOT NULL, `product_type` TEXT NOT NULL, `product_allow_backup` TEXT NOT NULL, `product_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // room_master_table is not in the lists of the eight tables, so dropAllTables() leaves it
        // in place. The id column is its primary key, and the INSERT OR REPLACE below always uses
        // the same id value, so the table keeps one row that is overwritten each time tables are
        // created.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5cdec6ff32e5ba6790624329234537e1')");
      }

      // Builds the expected layout of each table and compares it with what TableInfo.read reads from _db.
      // It stops at the first table that differs, so later tables go unchecked, and it returns a
      // RoomOpenHelper.ValidationResult with false. The message names the table and model class and prints both layouts.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the eight tables, not room_master_table. IF EXISTS lets this run even when
        // some tables are already gone, for example after a half-finished earlier schema.
        for (String _table : new String[]{"Table_Versions", "Table_Categories", "Table_Plants", "Table_Tags", "Table_Favorites", "Table_Reminders", "Table_Notes", "Table_Products"}) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      // RoomOpenHelper calls this after createAllTables() on a new file. Nothing is seeded here,
      // so a new database starts with all eight tables empty.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      // Setting mDatabase first lets the RoomDatabase calls made on this connection use it. The
      // invalidation tracker is then prepared on the same connection, so that later writes to the
      // eight tables reach registered observers.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      // RoomOpenHelper calls this to check the live schema, for example after running migrations;
      // a false result stops the open with the returned message. In each TableInfo.Column the
      // arguments are: the column name, its declared type, whether it is NOT NULL, its position in
      // the primary key (0 when it is not part of the key), and its default value (null means no
      // default).
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map's initial capacity equals the table's column count, here 4. HashMap order does
        // not matter, because TableInfo compares the columns by name.
        final HashMap<String, TableInfo.Column> _columnsTableVersions = new HashMap<String, TableInfo.Column>(4);
        _columnsTableVersions.put("version_name", new TableInfo.Column("version_name", "TEXT", true, 0, null, 1));
        _columnsTableVersions.put("version_code", new TableInfo.Column("version_code", "INTEGER", true, 0, null, 1));
        _columnsTableVersions.put("version_type", new TableInfo.Column("version_type", "TEXT", true, 0, null, 1));
        _columnsTableVersions.put("version_id", new TableInfo.Column("version_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableVersions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableVersions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableVersions = new TableInfo("Table_Versions", _columnsTableVersions, _foreignKeysTableVersions, _indicesTableVersions);
        // TableInfo.read builds its result from the live database. If Table_Versions does not
        // exist, the result has no columns, so the comparison below fails and the "Found" part of
        // the message shows an empty layout.
        final TableInfo _existingTableVersions = TableInfo.read(_db, "Table_Versions");
        // Each expected layout must mirror the CREATE statement in createAllTables() column for column. Every
        // column there is NOT NULL, and each entry here passes true. Only the PRIMARY KEY column
        // passes 1 in the fourth argument. A column added to one side only fails this comparison.
        if (! _infoTableVersions.equals(_existingTableVersions)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Versions(com.zenmevex.homegardeningapp.models.VersionModel).\n"
                  + " Expected:\n" + _infoTableVersions + "\n"
                  + " Found:\n" + _existingTableVersions);
        }
        // Table_Categories has eight columns, and category_id is the only one marked as key
        // position 1.
        final HashMap<String, TableInfo.Column> _columnsTableCategories = new HashMap<String, TableInfo.Column>(8);
        _columnsTableCategories.put("category_global_id", new TableInfo.Column("category_global_id", "INTEGER", true, 0, null, 1));
        _columnsTableCategories.put("category_user_id", new TableInfo.Column("category_user_id", "TEXT", true, 0, null, 1));
        _columnsTableCategories.put("category_title", new TableInfo.Column("category_title", "TEXT", true, 0, null, 1));
        _columnsTableCategories.put("category_description", new TableInfo.Column("category_description", "TEXT", true, 0, null, 1));
        _columnsTableCategories.put("category_thumbnail", new TableInfo.Column("category_thumbnail", "TEXT", true, 0, null, 1));
        _columnsTableCategories.put("category_created_on", new TableInfo.Column("category_created_on", "INTEGER", true, 0, null, 1));
        _columnsTableCategories.put("category_status", new TableInfo.Column("category_status", "TEXT", true, 0, null, 1));
        _columnsTableCategories.put("category_id", new TableInfo.Column("category_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableCategories = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableCategories = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableCategories = new TableInfo("Table_Categories", _columnsTableCategories, _foreignKeysTableCategories, _indicesTableCategories);
        final TableInfo _existingTableCategories = TableInfo.read(_db, "Table_Categories");
        if (! _infoTableCategories.equals(_existingTableCategories)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Categories(com.zenmevex.homegardeningapp.models.CategoryModel).\n"
                  + " Expected:\n" + _infoTableCategories + "\n"
                  + " Found:\n" + _existingTableCategories);
        }
        // Table_Plants has twenty columns. plant_category_id is an ordinary INTEGER column here,
        // so only its type and NOT NULL flag are checked.
        final HashMap<String, TableInfo.Column> _columnsTablePlants = new HashMap<String, TableInfo.Column>(20);
        _columnsTablePlants.put("plant_global_id", new TableInfo.Column("plant_global_id", "INTEGER", true, 0, null, 1));
        _columnsTablePlants.put("plant_user_id", new TableInfo.Column("plant_user_id", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_category_id", new TableInfo.Column("plant_category_id", "INTEGER", true, 0, null, 1));
        _columnsTablePlants.put("plant_title", new TableInfo.Column("plant_title", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_description", new TableInfo.Column("plant_description", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_species", new TableInfo.Column("plant_species", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_feeding", new TableInfo.Column("plant_feeding", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_watering", new TableInfo.Column("plant_watering", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_harvest", new TableInfo.Column("plant_harvest", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_storage", new TableInfo.Column("plant_storage", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_temperature", new TableInfo.Column("plant_temperature", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_when_to_plant", new TableInfo.Column("plant_when_to_plant", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_where_to_plant", new TableInfo.Column("plant_where_to_plant", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_how_to_plant", new TableInfo.Column("plant_how_to_plant", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_thumbnail", new TableInfo.Column("plant_thumbnail", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_reference", new TableInfo.Column("plant_reference", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_created_on", new TableInfo.Column("plant_created_on", "INTEGER", true, 0, null, 1));
        _columnsTablePlants.put("plant_recent", new TableInfo.Column("plant_recent", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_status", new TableInfo.Column("plant_status", "TEXT", true, 0, null, 1));
        _columnsTablePlants.put("plant_id", new TableInfo.Column("plant_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePlants = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTablePlants = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePlants = new TableInfo("Table_Plants", _columnsTablePlants, _foreignKeysTablePlants, _indicesTablePlants);
        final TableInfo _existingTablePlants = TableInfo.read(_db, "Table_Plants");
        if (! _infoTablePlants.equals(_existingTablePlants)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Plants(com.zenmevex.homegardeningapp.models.PlantModel).\n"
                  + " Expected:\n" + _infoTablePlants + "\n"
                  + " Found:\n" + _existingTablePlants);
        }
        // Table_Tags has three columns: the text, a created_on integer and the tag_id key.
        final HashMap<String, TableInfo.Column> _columnsTableTags = new HashMap<String, TableInfo.Column>(3);
        _columnsTableTags.put("tag_text", new TableInfo.Column("tag_text", "TEXT", true, 0, null, 1));
        _columnsTableTags.put("tag_created_on", new TableInfo.Column("tag_created_on", "INTEGER", true, 0, null, 1));
        _columnsTableTags.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableTags = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableTags = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableTags = new TableInfo("Table_Tags", _columnsTableTags, _foreignKeysTableTags, _indicesTableTags);
        final TableInfo _existingTableTags = TableInfo.read(_db, "Table_Tags");
        if (! _infoTableTags.equals(_existingTableTags)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Tags(com.zenmevex.homegardeningapp.models.TagModel).\n"
                  + " Expected:\n" + _infoTableTags + "\n"
                  + " Found:\n" + _existingTableTags);
        }
        // Table_Favorites has three columns. favorite_plant_id is checked only as an INTEGER NOT
        // NULL column.
        final HashMap<String, TableInfo.Column> _columnsTableFavorites = new HashMap<String, TableInfo.Column>(3);
        _columnsTableFavorites.put("favorite_user_id", new TableInfo.Column("favorite_user_id", "TEXT", true, 0, null, 1));
        _columnsTableFavorites.put("favorite_plant_id", new TableInfo.Column("favorite_plant_id", "INTEGER", true, 0, null, 1));
        _columnsTableFavorites.put("favorite_id", new TableInfo.Column("favorite_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableFavorites = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableFavorites = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableFavorites = new TableInfo("Table_Favorites", _columnsTableFavorites, _foreignKeysTableFavorites, _indicesTableFavorites);
        final TableInfo _existingTableFavorites = TableInfo.read(_db, "Table_Favorites");
        if (! _infoTableFavorites.equals(_existingTableFavorites)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Favorites(com.zenmevex.homegardeningapp.models.FavoriteModel).\n"
                  + " Expected:\n" + _infoTableFavorites + "\n"
                  + " Found:\n" + _existingTableFavorites);
        }
        // Table_Reminders has nine columns. reminder_created_on and reminder_scheduled_on are both
        // INTEGER, and reminder_repeat and reminder_status are TEXT.
        final HashMap<String, TableInfo.Column> _columnsTableReminders = new HashMap<String, TableInfo.Column>(9);
        _columnsTableReminders.put("reminder_user_id", new TableInfo.Column("reminder_user_id", "TEXT", true, 0, null, 1));
        _columnsTableReminders.put("reminder_plant_id", new TableInfo.Column("reminder_plant_id", "INTEGER", true, 0, null, 1));
        _columnsTableReminders.put("reminder_title", new TableInfo.Column("reminder_title", "TEXT", true, 0, null, 1));
        _columnsTableReminders.put("reminder_description", new TableInfo.Column("reminder_description", "TEXT", true, 0, null, 1));
        _columnsTableReminders.put("reminder_created_on", new TableInfo.Column("reminder_created_on", "INTEGER", true, 0, null, 1));
        _columnsTableReminders.put("reminder_scheduled_on", new TableInfo.Column("reminder_scheduled_on", "INTEGER", true, 0, null, 1));
        _columnsTableReminders.put("reminder_repeat", new TableInfo.Column("reminder_repeat", "TEXT", true, 0, null, 1));
        _columnsTableReminders.put("reminder_status", new TableInfo.Column("reminder_status", "TEXT", true, 0, null, 1));
        _columnsTableReminders.put("reminder_id", new TableInfo.Column("reminder_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableReminders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableReminders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableReminders = new TableInfo("Table_Reminders", _columnsTableReminders, _foreignKeysTableReminders, _indicesTableReminders);
        final TableInfo _existingTableReminders = TableInfo.read(_db, "Table_Reminders");
        if (! _infoTableReminders.equals(_existingTableReminders)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Reminders(com.zenmevex.homegardeningapp.models.ReminderModel).\n"
                  + " Expected:\n" + _infoTableReminders + "\n"
                  + " Found:\n" + _existingTableReminders);
        }
        // Table_Notes has six columns. note_updated_on is its only INTEGER column apart from
        // note_plant_id and the note_id key.
        final HashMap<String, TableInfo.Column> _columnsTableNotes = new HashMap<String, TableInfo.Column>(6);
        _columnsTableNotes.put("note_user_id", new TableInfo.Column("note_user_id", "TEXT", true, 0, null, 1));
        _columnsTableNotes.put("note_plant_id", new TableInfo.Column("note_plant_id", "INTEGER", true, 0, null, 1));
        _columnsTableNotes.put("note_title", new TableInfo.Column("note_title", "TEXT", true, 0, null, 1));
        _columnsTableNotes.put("note_description", new TableInfo.Column("note_description", "TEXT", true, 0, null, 1));
        _columnsTableNotes.put("note_updated_on", new TableInfo.Column("note_updated_on", "INTEGER", true, 0, null, 1));
        _columnsTableNotes.put("note_id", new TableInfo.Column("note_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableNotes = new TableInfo("Table_Notes", _columnsTableNotes, _foreignKeysTableNotes, _indicesTableNotes);
        final TableInfo _existingTableNotes = TableInfo.read(_db, "Table_Notes");
        if (! _infoTableNotes.equals(_existingTableNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Notes(com.zenmevex.homegardeningapp.models.NoteModel).\n"
                  + " Expected:\n" + _infoTableNotes + "\n"
                  + " Found:\n" + _existingTableNotes);
        }
        // Table_Products has nine columns. The five product_max_* columns are INTEGER, while
        // product_type and product_allow_backup are TEXT.
        final HashMap<String, TableInfo.Column> _columnsTableProducts = new HashMap<String, TableInfo.Column>(9);
        _columnsTableProducts.put("product_user_id", new TableInfo.Column("product_user_id", "TEXT", true, 0, null, 1));
        _columnsTableProducts.put("product_max_categories", new TableInfo.Column("product_max_categories", "INTEGER", true, 0, null, 1));
        _columnsTableProducts.put("product_max_plants", new TableInfo.Column("product_max_plants", "INTEGER", true, 0, null, 1));
        _columnsTableProducts.put("product_max_favorites", new TableInfo.Column("product_max_favorites", "INTEGER", true, 0, null, 1));
        _columnsTableProducts.put("product_max_reminders", new TableInfo.Column("product_max_reminders", "INTEGER", true, 0, null, 1));
        _columnsTableProducts.put("product_max_notes", new TableInfo.Column("product_max_notes", "INTEGER", true, 0, null, 1));
        _columnsTableProducts.put("product_type", new TableInfo.Column("product_type", "TEXT", true, 0, null, 1));
        _columnsTableProducts.put("product_allow_backup", new TableInfo.Column("product_allow_backup", "TEXT", true, 0, null, 1));
        _columnsTableProducts.put("product_id", new TableInfo.Column("product_id", "INTEGER", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableProducts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableProducts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableProducts = new TableInfo("Table_Products", _columnsTableProducts, _foreignKeysTableProducts, _indicesTableProducts);
        final TableInfo _existingTableProducts = TableInfo.read(_db, "Table_Products");
        if (! _infoTableProducts.equals(_existingTableProducts)) {
          return new RoomOpenHelper.ValidationResult(false, "Table_Products(com.zenmevex.homegardeningapp.models.ProductModel).\n"
                  + " Expected:\n" + _infoTableProducts + "\n"
                  + " Found:\n" + _existingTableProducts);
        }
        // This is reached only when all eight tables have matched their expected layouts.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "5cdec6ff32e5ba6790624329234537e1", "a590391b66bf3b14575807ad5ca9fa2c");
    // The context is checked before the helper is built, so a configuration without one fails here
    // with IllegalArgumentException. The name may be null; with the framework helper, a null name
    // gives an in-memory database that is lost when it closes.
    final Context _context = configuration.context;
    final String _name = configuration.name;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The helper comes from the configured factory (the framework one unless a test sets another).
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(openHelper).build());
  }

  /**
   * RoomDatabase keeps the returned tracker. Observers register by table name, so a table left out
   * of this list could not be observed.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The table list must name all eight tables created in createAllTables(), spelled exactly as there. The two
    // maps are empty because the schema declares no views and no shadow tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Table_Versions","Table_Categories","Table_Plants","Table_Tags","Table_Favorites","Table_Reminders","Table_Notes","Table_Products");
  }

  /**
   * Deletes every row from the eight tables but keeps the tables and room_master_table. Because
   * DELETE does not reset AUTOINCREMENT counters, ids keep counting from the highest id used
   * before the clear.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was configured to allow
    // main-thread queries.
    super.assertNotMainThread();
    // The writable database is obtained before the transaction starts, and the same connection
    // runs every DELETE.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight DELETEs share one transaction. If any of them throws, setTransactionSuccessful()
      // is skipped and endTransaction() in the finally block rolls everything back, so either all
      // tables are emptied or none are.
      super.beginTransaction();
      for (String _table : new String[]{"Table_Versions", "Table_Categories", "Table_Plants", "Table_Tags", "Table_Favorites", "Table_Reminders", "Table_Notes", "Table_Products"}) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  /**
   * Room uses this map to check that every type converter a DAO needs has been supplied. Each of
   * the nine DAO interfaces maps to an empty list, so none of them needs a converter.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VersionDataSource.class, Collections.emptyList());
    _typeConvertersMap.put(ItemDao.class, Collections.emptyList());
    _typeConvertersMap.put(PlantDao.class, Collections.emptyList());
    _typeConvertersMap.put(ReminderRepository.class, Collections.emptyList());
    _typeConvertersMap.put(FavoriteDao.class, Collections.emptyList());
    _typeConvertersMap.put(RecordDao.class, Collections.emptyList());
    _typeConvertersMap.put(UserItemDao.class, Collections.emptyList());
    _typeConvertersMap.put(CategoryDao.class, Collections.emptyList());
    _typeConvertersMap.put(ApiService.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  /**
   * The getters all use the same double-checked pattern. The first read skips the lock once the
   * DAO exists. Inside the lock the field is read again, so two threads that both saw null still
   * create only one instance.
   */
  @Override
  public VersionDataSource getVersionDao() {
    if (versionDao != null) {
      return versionDao;
    } else {
      // Every getter locks on this database object. While one DAO is being created, a first call
      // to any other getter waits briefly; calls whose DAO already exists skip the lock.
      synchronized(this) {
        if(versionDao == null) {
          // The new VersionDao receives this database and is stored in versionDao before the lock
          // is released.
          versionDao = new VersionDao(this);
        }
        return versionDao;
      }
    }
  }

  @Override
  public ItemDao getCategoryDao() {
    // The field and the getter are typed ItemDao, and the instance is built by CategoryDaoImpl.
    if (categoryDao != null) {
      return categoryDao;
    } else {
      synchronized(this) {
        if(categoryDao == null) {
          categoryDao = new CategoryDaoImpl(this);
        }
        return categoryDao;
      }
    }
  }

  /**
   * The returned instance is a PlantDaoImpl.
   */
  @Override
  public PlantDao getPlantDao() {
    // This is the same double-checked lazy creation as getVersionDao(), filling plantDao.
    if (plantDao != null) {
      return plantDao;
    } else {
      synchronized(this) {
        if(plantDao == null) {
          plantDao = new PlantDaoImpl(this);
        }
        return plantDao;
      }
    }
  }

  /**
   * The returned instance is a FavoriteDaoImpl.
   */
  @Override
  public FavoriteDao getFavoriteDao() {
    // This is the same double-checked lazy creation as getVersionDao(), filling favoriteDao.
    if (favoriteDao != null) {
      return favoriteDao;
    } else {
      synchronized(this) {
        if(favoriteDao == null) {
          favoriteDao = new FavoriteDaoImpl(this);
        }
        return favoriteDao;
      }
    }
  }

  /**
   * The returned instance is a ReminderDaoImpl.
   */
  @Override
  public RecordDao getReminderDao() {
    // The getter's type is RecordDao. The instance is built by ReminderDaoImpl and is cached in
    // reminderDao.
    if (reminderDao != null) {
      return reminderDao;
    } else {
      synchronized(this) {
        if(reminderDao == null) {
          reminderDao = new ReminderDaoImpl(this);
        }
        return reminderDao;
      }
    }
  }

  /**
   * The returned instance is a NoteDaoImpl.
   */
  @Override
  public UserItemDao getNoteDao() {
    // The getter's type is UserItemDao. The instance is built by NoteDaoImpl and is cached in
    // noteDao.
    if (noteDao != null) {
      return noteDao;
    } else {
      synchronized(this) {
        if(noteDao == null) {
          noteDao = new NoteDaoImpl(this);
        }
        return noteDao;
      }
    }
  }

  /**
   * The returned instance is a ProductDaoImpl.
   */
  @Override
  public CategoryDao getProductDao() {
    // The getter's type is CategoryDao. The instance is built by ProductDaoImpl and is cached in
    // productDao.
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  /**
   * The returned instance is a GardenDao.
   */
  @Override
  public ApiService getBackupDao() {
    // The getter's type is ApiService. The instance is built by GardenDao and is cached in
    // backupDao.
    if (backupDao != null) {
      return backupDao;
    } else {
      synchronized(this) {
        if(backupDao == null) {
          backupDao = new GardenDao(this);
        }
        return backupDao;
      }
    }
  }

  /**
   * The returned instance is a TagDao.
   */
  @Override
  public ReminderRepository getTagDao() {
    // The getter's type is ReminderRepository. The instance is built by TagDao and is cached in
    // tagDao, under the same lock as the other getters.
    if (tagDao != null) {
      return tagDao;
    } else {
      synchronized(this) {
        if(tagDao == null) {
          tagDao = new TagDao(this);
        }
        return tagDao;
      }
    }
  }
}
