/*
 * Declares the SQLite schema of eight tables for a Room database and hands out one lazily built
 * DAO object per table. createOpenHelper wraps a RoomOpenHelper delegate at schema version 10 that
 * creates, drops and checks the tables, and onOpen stores the opened connection and starts
 * invalidation tracking over the same eight tables named in createInvalidationTracker.
 * clearAllTables empties every table in one transaction, then checkpoints the write-ahead log and
 * vacuums the file. The table list is repeated in createAllTables, dropAllTables,
 * validateMigration, createInvalidationTracker and clearAllTables, so any schema change has to be
 * made in all five the same way.
 */
package co.garsatra.station.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.garsatra.station.db.dao.DefaultsDao;
import co.garsatra.station.db.dao.DefaultsDao_Impl;
import co.garsatra.station.db.dao.EventDao;
import co.garsatra.station.db.dao.EventDao_Impl;
import co.garsatra.station.db.dao.ExportDao;
import co.garsatra.station.db.dao.ExportDao_Impl;
import co.garsatra.station.db.dao.GroupDao;
import co.garsatra.station.db.dao.GroupDao_Impl;
import co.garsatra.station.db.dao.InterestingDao;
import co.garsatra.station.db.dao.InterestingDao_Impl;
import co.garsatra.station.db.dao.PurchaseDao;
import co.garsatra.station.db.dao.PurchaseDao_Impl;
import co.garsatra.station.db.dao.SessionDao;
import co.garsatra.station.db.dao.SessionDao_Impl;
import co.garsatra.station.db.dao.ShortcutDao;
import co.garsatra.station.db.dao.ShortcutDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class Database_Impl extends Database {
  // Each of the eight DAO fields stays null until its accessor first runs and builds it, and is
  // then reused for the life of this database object. volatile lets the unlocked read in each
  // accessor see a fully built DAO that another thread stored inside the lock.
  private volatile EventDao _eventDao;

  private volatile ExportDao _exportDao;

  private volatile GroupDao _groupDao;

  private volatile InterestingDao _interestingDao;

  private volatile SessionDao _sessionDao;

  private volatile PurchaseDao _purchaseDao;

  private volatile ShortcutDao _shortcutDao;

  private volatile DefaultsDao _defaultsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version number is the schema version that RoomOpenHelper compares with the
    // version stored in the file, to decide between creating tables, running migrations or just
    // opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Uses CREATE TABLE IF NOT EXISTS, so an existing table of another shape is left as it is.
        // Its column names, types, NOT NULL flags and single-column key id_event must match the
        // expected map built in validateMigration exactly, or opening after a migration throws.
        // Columns marked NOT NULL need a value on every insert; the rest may hold NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`id_event` TEXT NOT NULL, `allDay_event` INTEGER NOT NULL, `startDate_event` INTEGER NOT NULL, `endDate_event` INTEGER NOT NULL, `badgeCount_event` INTEGER, `bodyText_event` TEXT NOT NULL, `color_event` INTEGER, `created_event` INTEGER NOT NULL, `ctaLink_event` TEXT, `ctaText_event` TEXT NOT NULL, `description_event` TEXT NOT NULL, `displayName_event` TEXT NOT NULL, `gridImage_event` TEXT, `groupColor_event` INTEGER, `groupName_event` TEXT, `groupTreeImage_event` TEXT, `image_event` TEXT, `joinable` INTEGER NOT NULL, `joined` INTEGER NOT NULL, `keywords_event` TEXT NOT NULL, `location_event` TEXT NOT NULL, `modified_event` INTEGER NOT NULL, `name_event` TEXT NOT NULL, `treeImage_event` TEXT, `id` TEXT NOT NULL, `badgeCount` INTEGER, `bodyText` TEXT NOT NULL, `color` INTEGER, `created` INTEGER NOT NULL, `ctaLink` TEXT, `ctaText` TEXT NOT NULL, `description` TEXT NOT NULL, `displayName` TEXT NOT NULL, `gridImage` TEXT, `image` TEXT, `keywords` TEXT NOT NULL, `location` TEXT NOT NULL, `modified` INTEGER NOT NULL, `name` TEXT NOT NULL, `treeImage` TEXT, PRIMARY KEY(`id_event`))");
        // Keyed by groupId_export, so there is at most one row per group id; icsUrl_export is the
        // only column allowed to be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exports` (`groupId_export` TEXT NOT NULL, `icsUrl_export` TEXT, PRIMARY KEY(`groupId_export`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id_group` TEXT NOT NULL, `badgeCount_group` INTEGER, `bodyText_group` TEXT NOT NULL, `color_group` INTEGER, `created_group` INTEGER NOT NULL, `ctaLink_group` TEXT, `ctaText_group` TEXT NOT NULL, `description_group` TEXT NOT NULL, `displayName_group` TEXT NOT NULL, `gridImage_group` TEXT, `groupOwner_group` INTEGER NOT NULL, `image_group` TEXT, `isMember_group` INTEGER NOT NULL, `keywords_group` TEXT NOT NULL, `location_group` TEXT NOT NULL, `modified_group` INTEGER NOT NULL, `name_group` TEXT NOT NULL, `treeImage_group` TEXT, `id` TEXT NOT NULL, `badgeCount` INTEGER, `bodyText` TEXT NOT NULL, `color` INTEGER, `created` INTEGER NOT NULL, `ctaLink` TEXT, `ctaText` TEXT NOT NULL, `description` TEXT NOT NULL, `displayName` TEXT NOT NULL, `gridImage` TEXT, `image` TEXT, `keywords` TEXT NOT NULL, `location` TEXT NOT NULL, `modified` INTEGER NOT NULL, `name` TEXT NOT NULL, `treeImage` TEXT, PRIMARY KEY(`id_group`))");
        // Every interestingContent_ column is nullable, even those whose matching columns in
        // events and groups are NOT NULL, so a row can be stored with no content values at all;
        // the six leading columns other than parentId_interesting are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interesting` (`id_interesting` TEXT NOT NULL, `contentId_interesting` TEXT NOT NULL, `contentType_interesting` TEXT NOT NULL, `displayType_interesting` INTEGER NOT NULL, `parentId_interesting` TEXT, `position_interesting` INTEGER NOT NULL, `interestingContent_id` TEXT, `interestingContent_badgeCount` INTEGER, `interestingContent_bodyText` TEXT, `interestingContent_color` INTEGER, `interestingContent_created` INTEGER, `interestingContent_ctaLink` TEXT, `interestingContent_ctaText` TEXT, `interestingContent_description` TEXT, `interestingContent_displayName` TEXT, `interestingContent_gridImage` TEXT, `interestingContent_image` TEXT, `interestingContent_keywords` TEXT, `interestingContent_location` TEXT, `interestingContent_modified` INTEGER, `interestingContent_name` TEXT, `interestingContent_treeImage` TEXT, PRIMARY KEY(`id_interesting`))");
        // A single INTEGER primary key column; in SQLite such a column is an alias for the rowid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`id_session` INTEGER NOT NULL, `token_session` TEXT NOT NULL, `userId_session` INTEGER NOT NULL, PRIMARY KEY(`id_session`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchases` (`product_id` TEXT NOT NULL, `is_active` INTEGER NOT NULL, `price` TEXT NOT NULL, `cancel_reason` INTEGER, `cancellation_time` INTEGER, `expiry_time` INTEGER, `token` TEXT NOT NULL, PRIMARY KEY(`product_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shortcuts` (`shortcut_id` INTEGER NOT NULL, `shortcut_title` TEXT NOT NULL, `shortcut_color` TEXT NOT NULL, `shortcut_event_count` INTEGER NOT NULL, PRIMARY KEY(`shortcut_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `defaults` (`id` INTEGER NOT NULL, `nonAllDayReminders` TEXT NOT NULL, `allDayReminders` TEXT NOT NULL, `groupId` TEXT NOT NULL, `birthdayReminders` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table is not one of the eight app tables, so dropAllTables, clearAllTables
        // and the invalidation tracker leave it alone.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps the table at one row, overwritten whenever the
        // tables are created again. The string stored here must equal the first string passed to
        // RoomOpenHelper below, because RoomOpenHelper compares the stored row with the strings it
        // was given when it opens the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"aad3c3c71d1f3966b230a93442e68678\")");
      }

      // Drops exactly the eight app tables. When Room rebuilds the schema destructively it calls
      // this and then createAllTables, so a table missing here would keep its old rows and layout,
      // since its CREATE uses IF NOT EXISTS.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `events`");
        _db.execSQL("DROP TABLE IF EXISTS `exports`");
        _db.execSQL("DROP TABLE IF EXISTS `groups`");
        _db.execSQL("DROP TABLE IF EXISTS `interesting`");
        _db.execSQL("DROP TABLE IF EXISTS `session`");
        _db.execSQL("DROP TABLE IF EXISTS `purchases`");
        _db.execSQL("DROP TABLE IF EXISTS `shortcuts`");
        _db.execSQL("DROP TABLE IF EXISTS `defaults`");
      }

      // Runs only when the file has just been created, after createAllTables, and passes the
      // connection to each registered callback in list order. mCallbacks is null when no callbacks
      // were registered, hence the check.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is set and the invalidation tracker is set up on this connection before the
      // registered callbacks run, so those callbacks already see the database as open and tracked.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations and checks the eight tables in a fixed order. For each one it builds
      // the expected TableInfo, reads the real one from the file with TableInfo.read and compares
      // the two. The first mismatch throws IllegalStateException with both descriptions, which
      // stops the open, and the later tables are not checked.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial map size equals the table's column count, here 40. Each Column takes a name,
        // a SQL type, a NOT NULL flag and a key position. For example id_event is TEXT, NOT NULL,
        // position 1 (the first and only key column), while badgeCount_event is INTEGER, nullable,
        // position 0 (not part of the key).
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(40);
        _columnsEvents.put("id_event", new TableInfo.Column("id_event", "TEXT", true, 1));
        _columnsEvents.put("allDay_event", new TableInfo.Column("allDay_event", "INTEGER", true, 0));
        _columnsEvents.put("startDate_event", new TableInfo.Column("startDate_event", "INTEGER", true, 0));
        _columnsEvents.put("endDate_event", new TableInfo.Column("endDate_event", "INTEGER", true, 0));
        _columnsEvents.put("badgeCount_event", new TableInfo.Column("badgeCount_event", "INTEGER", false, 0));
        _columnsEvents.put("bodyText_event", new TableInfo.Column("bodyText_event", "TEXT", true, 0));
        _columnsEvents.put("color_event", new TableInfo.Column("color_event", "INTEGER", false, 0));
        _columnsEvents.put("created_event", new TableInfo.Column("created_event", "INTEGER", true, 0));
        _columnsEvents.put("ctaLink_event", new TableInfo.Column("ctaLink_event", "TEXT", false, 0));
        _columnsEvents.put("ctaText_event", new TableInfo.Column("ctaText_event", "TEXT", true, 0));
        _columnsEvents.put("description_event", new TableInfo.Column("description_event", "TEXT", true, 0));
        _columnsEvents.put("displayName_event", new TableInfo.Column("displayName_event", "TEXT", true, 0));
        _columnsEvents.put("gridImage_event", new TableInfo.Column("gridImage_event", "TEXT", false, 0));
        _columnsEvents.put("groupColor_event", new TableInfo.Column("groupColor_event", "INTEGER", false, 0));
        _columnsEvents.put("groupName_event", new TableInfo.Column("groupName_event", "TEXT", false, 0));
        _columnsEvents.put("groupTreeImage_event", new TableInfo.Column("groupTreeImage_event", "TEXT", false, 0));
        _columnsEvents.put("image_event", new TableInfo.Column("image_event", "TEXT", false, 0));
        _columnsEvents.put("joinable", new TableInfo.Column("joinable", "INTEGER", true, 0));
        _columnsEvents.put("joined", new TableInfo.Column("joined", "INTEGER", true, 0));
        _columnsEvents.put("keywords_event", new TableInfo.Column("keywords_event", "TEXT", true, 0));
        _columnsEvents.put("location_event", new TableInfo.Column("location_event", "TEXT", true, 0));
        _columnsEvents.put("modified_event", new TableInfo.Column("modified_event", "INTEGER", true, 0));
        _columnsEvents.put("name_event", new TableInfo.Column("name_event", "TEXT", true, 0));
        _columnsEvents.put("treeImage_event", new TableInfo.Column("treeImage_event", "TEXT", false, 0));
        _columnsEvents.put("id", new TableInfo.Column("id", "TEXT", true, 0));
        _columnsEvents.put("badgeCount", new TableInfo.Column("badgeCount", "INTEGER", false, 0));
        _columnsEvents.put("bodyText", new TableInfo.Column("bodyText", "TEXT", true, 0));
        _columnsEvents.put("color", new TableInfo.Column("color", "INTEGER", false, 0));
        _columnsEvents.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
        _columnsEvents.put("ctaLink", new TableInfo.Column("ctaLink", "TEXT", false, 0));
        _columnsEvents.put("ctaText", new TableInfo.Column("ctaText", "TEXT", true, 0));
        _columnsEvents.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsEvents.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0));
        _columnsEvents.put("gridImage", new TableInfo.Column("gridImage", "TEXT", false, 0));
        _columnsEvents.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsEvents.put("keywords", new TableInfo.Column("keywords", "TEXT", true, 0));
        _columnsEvents.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsEvents.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0));
        _columnsEvents.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsEvents.put("treeImage", new TableInfo.Column("treeImage", "TEXT", false, 0));
        // No foreign keys or indices are declared for events; the same holds for each of the other
        // seven tables below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEvents = new TableInfo("events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        // Describes the table as it really is in the file; the comparison below holds only if
        // every column in the map agrees with it in name, type, nullability and key position.
        final TableInfo _existingEvents = TableInfo.read(_db, "events");
        if (! _infoEvents.equals(_existingEvents)) {
          // The message names the table and the model class it maps to, then prints the expected
          // and found layouts so the differing column can be spotted.
          throw new IllegalStateException("Migration didn't properly handle events(co.garsatra.lift.model.event.Event).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        // Two columns: the TEXT key groupId_export and the nullable icsUrl_export, the same as the
        // CREATE statement for exports.
        final HashMap<String, TableInfo.Column> _columnsExports = new HashMap<String, TableInfo.Column>(2);
        _columnsExports.put("groupId_export", new TableInfo.Column("groupId_export", "TEXT", true, 1));
        _columnsExports.put("icsUrl_export", new TableInfo.Column("icsUrl_export", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExports = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExports = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExports = new TableInfo("exports", _columnsExports, _foreignKeysExports, _indicesExports);
        final TableInfo _existingExports = TableInfo.read(_db, "exports");
        if (! _infoExports.equals(_existingExports)) {
          throw new IllegalStateException("Migration didn't properly handle exports(co.garsatra.lift.model.export.Export).\n"
                  + " Expected:\n" + _infoExports + "\n"
                  + " Found:\n" + _existingExports);
        }
        // 34 columns: 18 ending in _group, including the key id_group and the required INTEGER
        // columns groupOwner_group and isMember_group, plus the same 16 unsuffixed columns that
        // events carries.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(34);
        _columnsGroups.put("id_group", new TableInfo.Column("id_group", "TEXT", true, 1));
        _columnsGroups.put("badgeCount_group", new TableInfo.Column("badgeCount_group", "INTEGER", false, 0));
        _columnsGroups.put("bodyText_group", new TableInfo.Column("bodyText_group", "TEXT", true, 0));
        _columnsGroups.put("color_group", new TableInfo.Column("color_group", "INTEGER", false, 0));
        _columnsGroups.put("created_group", new TableInfo.Column("created_group", "INTEGER", true, 0));
        _columnsGroups.put("ctaLink_group", new TableInfo.Column("ctaLink_group", "TEXT", false, 0));
        _columnsGroups.put("ctaText_group", new TableInfo.Column("ctaText_group", "TEXT", true, 0));
        _columnsGroups.put("description_group", new TableInfo.Column("description_group", "TEXT", true, 0));
        _columnsGroups.put("displayName_group", new TableInfo.Column("displayName_group", "TEXT", true, 0));
        _columnsGroups.put("gridImage_group", new TableInfo.Column("gridImage_group", "TEXT", false, 0));
        _columnsGroups.put("groupOwner_group", new TableInfo.Column("groupOwner_group", "INTEGER", true, 0));
        _columnsGroups.put("image_group", new TableInfo.Column("image_group", "TEXT", false, 0));
        _columnsGroups.put("isMember_group", new TableInfo.Column("isMember_group", "INTEGER", true, 0));
        _columnsGroups.put("keywords_group", new TableInfo.Column("keywords_group", "TEXT", true, 0));
        _columnsGroups.put("location_group", new TableInfo.Column("location_group", "TEXT", true, 0));
        _columnsGroups.put("modified_group", new TableInfo.Column("modified_group", "INTEGER", true, 0));
        _columnsGroups.put("name_group", new TableInfo.Column("name_group", "TEXT", true, 0));
        _columnsGroups.put("treeImage_group", new TableInfo.Column("treeImage_group", "TEXT", false, 0));
        _columnsGroups.put("id", new TableInfo.Column("id", "TEXT", true, 0));
        _columnsGroups.put("badgeCount", new TableInfo.Column("badgeCount", "INTEGER", false, 0));
        _columnsGroups.put("bodyText", new TableInfo.Column("bodyText", "TEXT", true, 0));
        _columnsGroups.put("color", new TableInfo.Column("color", "INTEGER", false, 0));
        _columnsGroups.put("created", new TableInfo.Column("created", "INTEGER", true, 0));
        _columnsGroups.put("ctaLink", new TableInfo.Column("ctaLink", "TEXT", false, 0));
        _columnsGroups.put("ctaText", new TableInfo.Column("ctaText", "TEXT", true, 0));
        _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsGroups.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0));
        _columnsGroups.put("gridImage", new TableInfo.Column("gridImage", "TEXT", false, 0));
        _columnsGroups.put("image", new TableInfo.Column("image", "TEXT", false, 0));
        _columnsGroups.put("keywords", new TableInfo.Column("keywords", "TEXT", true, 0));
        _columnsGroups.put("location", new TableInfo.Column("location", "TEXT", true, 0));
        _columnsGroups.put("modified", new TableInfo.Column("modified", "INTEGER", true, 0));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsGroups.put("treeImage", new TableInfo.Column("treeImage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(_db, "groups");
        if (! _infoGroups.equals(_existingGroups)) {
          throw new IllegalStateException("Migration didn't properly handle groups(co.garsatra.lift.model.group.Group).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // 22 columns, the key at position 1 being id_interesting. The five columns after it and
        // sixteen interestingContent_ columns follow, and only contentId, contentType, displayType
        // and position are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsInteresting = new HashMap<String, TableInfo.Column>(22);
        _columnsInteresting.put("id_interesting", new TableInfo.Column("id_interesting", "TEXT", true, 1));
        _columnsInteresting.put("contentId_interesting", new TableInfo.Column("contentId_interesting", "TEXT", true, 0));
        _columnsInteresting.put("contentType_interesting", new TableInfo.Column("contentType_interesting", "TEXT", true, 0));
        _columnsInteresting.put("displayType_interesting", new TableInfo.Column("displayType_interesting", "INTEGER", true, 0));
        _columnsInteresting.put("parentId_interesting", new TableInfo.Column("parentId_interesting", "TEXT", false, 0));
        _columnsInteresting.put("position_interesting", new TableInfo.Column("position_interesting", "INTEGER", true, 0));
        _columnsInteresting.put("interestingContent_id", new TableInfo.Column("interestingContent_id", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_badgeCount", new TableInfo.Column("interestingContent_badgeCount", "INTEGER", false, 0));
        _columnsInteresting.put("interestingContent_bodyText", new TableInfo.Column("interestingContent_bodyText", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_color", new TableInfo.Column("interestingContent_color", "INTEGER", false, 0));
        _columnsInteresting.put("interestingContent_created", new TableInfo.Column("interestingContent_created", "INTEGER", false, 0));
        _columnsInteresting.put("interestingContent_ctaLink", new TableInfo.Column("interestingContent_ctaLink", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_ctaText", new TableInfo.Column("interestingContent_ctaText", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_description", new TableInfo.Column("interestingContent_description", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_displayName", new TableInfo.Column("interestingContent_displayName", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_gridImage", new TableInfo.Column("interestingContent_gridImage", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_image", new TableInfo.Column("interestingContent_image", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_keywords", new TableInfo.Column("interestingContent_keywords", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_location", new TableInfo.Column("interestingContent_location", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_modified", new TableInfo.Column("interestingContent_modified", "INTEGER", false, 0));
        _columnsInteresting.put("interestingContent_name", new TableInfo.Column("interestingContent_name", "TEXT", false, 0));
        _columnsInteresting.put("interestingContent_treeImage", new TableInfo.Column("interestingContent_treeImage", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInteresting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInteresting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInteresting = new TableInfo("interesting", _columnsInteresting, _foreignKeysInteresting, _indicesInteresting);
        final TableInfo _existingInteresting = TableInfo.read(_db, "interesting");
        if (! _infoInteresting.equals(_existingInteresting)) {
          throw new IllegalStateException("Migration didn't properly handle interesting(co.garsatra.lift.model.interesting.Interesting).\n"
                  + " Expected:\n" + _infoInteresting + "\n"
                  + " Found:\n" + _existingInteresting);
        }
        // Three columns, all NOT NULL, with the INTEGER id_session as the only key column.
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(3);
        _columnsSession.put("id_session", new TableInfo.Column("id_session", "INTEGER", true, 1));
        _columnsSession.put("token_session", new TableInfo.Column("token_session", "TEXT", true, 0));
        _columnsSession.put("userId_session", new TableInfo.Column("userId_session", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "session");
        if (! _infoSession.equals(_existingSession)) {
          throw new IllegalStateException("Migration didn't properly handle session(co.garsatra.lift.model.session.Session).\n"
                  + " Expected:\n" + _infoSession + "\n"
                  + " Found:\n" + _existingSession);
        }
        // product_id is the TEXT key, so one row per product id. cancel_reason, cancellation_time
        // and expiry_time are the only nullable columns, and the other four must be present.
        final HashMap<String, TableInfo.Column> _columnsPurchases = new HashMap<String, TableInfo.Column>(7);
        _columnsPurchases.put("product_id", new TableInfo.Column("product_id", "TEXT", true, 1));
        _columnsPurchases.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0));
        _columnsPurchases.put("price", new TableInfo.Column("price", "TEXT", true, 0));
        _columnsPurchases.put("cancel_reason", new TableInfo.Column("cancel_reason", "INTEGER", false, 0));
        _columnsPurchases.put("cancellation_time", new TableInfo.Column("cancellation_time", "INTEGER", false, 0));
        _columnsPurchases.put("expiry_time", new TableInfo.Column("expiry_time", "INTEGER", false, 0));
        _columnsPurchases.put("token", new TableInfo.Column("token", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchases = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchases = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchases = new TableInfo("purchases", _columnsPurchases, _foreignKeysPurchases, _indicesPurchases);
        final TableInfo _existingPurchases = TableInfo.read(_db, "purchases");
        if (! _infoPurchases.equals(_existingPurchases)) {
          throw new IllegalStateException("Migration didn't properly handle purchases(co.garsatra.lift.model.purchase.Purchase).\n"
                  + " Expected:\n" + _infoPurchases + "\n"
                  + " Found:\n" + _existingPurchases);
        }
        // Four NOT NULL columns keyed by the INTEGER shortcut_id. shortcut_color is declared TEXT,
        // so the model must write it as a string for the check to pass.
        final HashMap<String, TableInfo.Column> _columnsShortcuts = new HashMap<String, TableInfo.Column>(4);
        _columnsShortcuts.put("shortcut_id", new TableInfo.Column("shortcut_id", "INTEGER", true, 1));
        _columnsShortcuts.put("shortcut_title", new TableInfo.Column("shortcut_title", "TEXT", true, 0));
        _columnsShortcuts.put("shortcut_color", new TableInfo.Column("shortcut_color", "TEXT", true, 0));
        _columnsShortcuts.put("shortcut_event_count", new TableInfo.Column("shortcut_event_count", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShortcuts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShortcuts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShortcuts = new TableInfo("shortcuts", _columnsShortcuts, _foreignKeysShortcuts, _indicesShortcuts);
        final TableInfo _existingShortcuts = TableInfo.read(_db, "shortcuts");
        if (! _infoShortcuts.equals(_existingShortcuts)) {
          throw new IllegalStateException("Migration didn't properly handle shortcuts(co.garsatra.lift.model.shortcut.Shortcut).\n"
                  + " Expected:\n" + _infoShortcuts + "\n"
                  + " Found:\n" + _existingShortcuts);
        }
        // Keyed by an INTEGER id; the four reminder and group columns are all TEXT and all
        // required.
        final HashMap<String, TableInfo.Column> _columnsDefaults = new HashMap<String, TableInfo.Column>(5);
        _columnsDefaults.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsDefaults.put("nonAllDayReminders", new TableInfo.Column("nonAllDayReminders", "TEXT", true, 0));
        _columnsDefaults.put("allDayReminders", new TableInfo.Column("allDayReminders", "TEXT", true, 0));
        _columnsDefaults.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0));
        _columnsDefaults.put("birthdayReminders", new TableInfo.Column("birthdayReminders", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDefaults = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDefaults = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDefaults = new TableInfo("defaults", _columnsDefaults, _foreignKeysDefaults, _indicesDefaults);
        final TableInfo _existingDefaults = TableInfo.read(_db, "defaults");
        if (! _infoDefaults.equals(_existingDefaults)) {
          throw new IllegalStateException("Migration didn't properly handle defaults(co.garsatra.lift.model.defaults.Defaults).\n"
                  + " Expected:\n" + _infoDefaults + "\n"
                  + " Found:\n" + _existingDefaults);
        }
      }
    }, "aad3c3c71d1f3966b230a93442e68678", "7f153697eaa53e9ebd5bcdfdcea78bf6");
    // The file name comes from the Room configuration, and on Android a null name gives an
    // in-memory database. The RoomOpenHelper is set as the callback, so every create, upgrade and
    // open of the file goes through the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory stored in the configuration picks the concrete SQLite binding; this class only
    // supplies the name and the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The tracker watches exactly these eight table names, the same set created above, so
    // observers of queries on any of these tables are told when its rows change. A new table that
    // is missing from this list would not notify its observers.
    return new InvalidationTracker(this, "events","exports","groups","interesting","session","purchases","shortcuts","defaults");
  }

  // Removes every row from all eight tables but keeps the tables and room_master_table, so the
  // schema and its stored identity stay in place.
  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread unless Room was configured to allow main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is begun and ended through the database object rather than directly on
      // _db, so Room's own transaction handling applies around the deletes.
      super.beginTransaction();
      // No foreign keys are declared, so the order of these DELETEs has no constraint effect; it
      // simply follows the table list used everywhere else.
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `exports`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `interesting`");
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `purchases`");
      _db.execSQL("DELETE FROM `shortcuts`");
      _db.execSQL("DELETE FROM `defaults`");
      // Reached only if all eight DELETEs succeed. If any of them throws, endTransaction rolls
      // back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // The finally block also runs after a failed DELETE, so the checkpoint and VACUUM are tried
      // even when nothing was removed.
      super.endTransaction();
      // A FULL checkpoint writes the log's pages back into the main database file. The returned
      // cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction above only closed the nested level, inTransaction is still true, and VACUUM
      // is skipped so it cannot fail.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read returns at once once the DAO exists. The second null
  // check inside the lock makes two racing threads share one instance; for example, if threads A
  // and B both see null, A builds the DAO first, then B sees it inside the lock and returns A's
  // object.
  @Override
  public EventDao eventDao() {
    if (_eventDao != null) {
      return _eventDao;
    } else {
      synchronized(this) {
        if(_eventDao == null) {
          _eventDao = new EventDao_Impl(this);
        }
        return _eventDao;
      }
    }
  }

  // Follows the same locking as eventDao. Every accessor locks on this database object, so
  // building one DAO briefly blocks the first call to any other accessor.
  @Override
  public ExportDao exportDao() {
    if (_exportDao != null) {
      return _exportDao;
    } else {
      synchronized(this) {
        if(_exportDao == null) {
          _exportDao = new ExportDao_Impl(this);
        }
        return _exportDao;
      }
    }
  }

  // The DAO is given this database object, so it works through the same open helper and
  // invalidation tracker as the other DAOs.
  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  // The null check inside the lock is what stops a second InterestingDao_Impl from being built
  // when two threads both see null on the unlocked read.
  @Override
  public InterestingDao interestingDao() {
    if (_interestingDao != null) {
      return _interestingDao;
    } else {
      synchronized(this) {
        if(_interestingDao == null) {
          _interestingDao = new InterestingDao_Impl(this);
        }
        return _interestingDao;
      }
    }
  }

  // The unlocked read is safe only because the field is volatile; a plain field could let a thread
  // see a reference to an object it has not yet seen fully built.
  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDao_Impl(this);
        }
        return _sessionDao;
      }
    }
  }

  // After the first call, every call returns the same instance, so the DAO object must not hold
  // per-call state.
  @Override
  public PurchaseDao purchaseDao() {
    if (_purchaseDao != null) {
      return _purchaseDao;
    } else {
      synchronized(this) {
        if(_purchaseDao == null) {
          _purchaseDao = new PurchaseDao_Impl(this);
        }
        return _purchaseDao;
      }
    }
  }

  // The return statement sits inside the lock, so it reads the field after the possible write by
  // this thread.
  @Override
  public ShortcutDao shortcutDao() {
    if (_shortcutDao != null) {
      return _shortcutDao;
    } else {
      synchronized(this) {
        if(_shortcutDao == null) {
          _shortcutDao = new ShortcutDao_Impl(this);
        }
        return _shortcutDao;
      }
    }
  }

  // Built lazily like the other seven DAOs, so a DefaultsDao_Impl exists only if something
  // actually asks for one.
  @Override
  public DefaultsDao defaultsDao() {
    if (_defaultsDao != null) {
      return _defaultsDao;
    } else {
      synchronized(this) {
        if(_defaultsDao == null) {
          _defaultsDao = new DefaultsDao_Impl(this);
        }
        return _defaultsDao;
      }
    }
  }
}
