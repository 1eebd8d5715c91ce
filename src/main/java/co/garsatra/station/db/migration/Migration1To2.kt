/*
 * Moves the schema from version 1 to 2. It adds a groups table, throws away the interesting table
 * and recreates it with new columns, and rebuilds session under suffixed column names while
 * keeping its rows. Room runs this inside the upgrade transaction and then checks the resulting
 * tables against the declared entities, so every column here must match them.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration1To2 : Migration(1, 2) {
  /**
   * The interesting table is dropped outright, so its rows do not survive; only session rows are
   * carried over.
   */
  override fun migrate(database: SupportSQLiteDatabase) {
    // create new table
    database.execSQL("CREATE TABLE groups (id_group INTEGER NOT NULL, id INTEGER NOT NULL, badgeCount_group INTEGER, badgeCount INTEGER, bodyText_group TEXT NOT NULL, bodyText TEXT NOT NULL, color_group INTEGER, color INTEGER, created_group INTEGER NOT NULL, created INTEGER NOT NULL, ctaLink_group TEXT, ctaLink TEXT, ctaText_group TEXT NOT NULL, ctaText TEXT NOT NULL, description_group TEXT NOT NULL, description TEXT NOT NULL, displayName_group TEXT NOT NULL, displayName TEXT NOT NULL, gridImage_group TEXT, gridImage TEXT, groupOwner_group INTEGER NOT NULL, image_group TEXT, image TEXT, isMember_group INTEGER NOT NULL, keywords_group TEXT NOT NULL, keywords TEXT NOT NULL, location_group TEXT NOT NULL, location TEXT NOT NULL, modified_group INTEGER NOT NULL, modified INTEGER NOT NULL, name_group TEXT NOT NULL, name TEXT NOT NULL, treeImage_group TEXT, treeImage TEXT, PRIMARY KEY(id_group))")

    // delete old table
    database.execSQL("DROP TABLE interesting")

    // create new table
    database.execSQL("CREATE TABLE interesting (id_interesting INTEGER NOT NULL, contentId_interesting INTEGER NOT NULL, contentType_interesting TEXT NOT NULL, displayType_interesting INTEGER NOT NULL, parentId_interesting INTEGER, position_interesting INTEGER NOT NULL, interestingContent_id INTEGER, interestingContent_badgeCount INTEGER, interestingContent_bodyText TEXT, interestingContent_color INTEGER, interestingContent_created INTEGER, interestingContent_ctaLink TEXT, interestingContent_ctaText TEXT, interestingContent_description TEXT, interestingContent_displayName TEXT, interestingContent_gridImage TEXT, interestingContent_image TEXT, interestingContent_keywords TEXT, interestingContent_location TEXT, interestingContent_modified INTEGER, interestingContent_name TEXT, interestingContent_treeImage TEXT, PRIMARY KEY(id_interesting))")

    // SQLite's ALTER TABLE cannot rename columns on every supported version, so the table is
    // rebuilt. The new layout is created under a temporary name, and the rows are copied with id,
    // userId and token mapped to id_session, userId_session and token_session. The old table is
    // then dropped and the copy renamed; renaming before the drop would clash with the existing
    // name.
    database.execSQL("CREATE TABLE session_temp (id_session INTEGER NOT NULL, userId_session INTEGER NOT NULL, token_session TEXT NOT NULL, PRIMARY KEY(id_session))")

    // copy the data
    database.execSQL("INSERT INTO session_temp (id_session, userId_session, token_session) SELECT id, userId, token FROM session")

    // remove the old table
    database.execSQL("DROP TABLE session")

    // change the table name to the correct one
    database.execSQL("ALTER TABLE session_temp RENAME TO session")
  }
}
