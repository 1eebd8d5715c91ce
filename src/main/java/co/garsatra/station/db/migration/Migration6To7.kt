/*
 * Moves events from version 6 to 7 by rebuilding the table with two new columns, joinable and
 * joined, both INTEGER NOT NULL DEFAULT 0. The rows are copied into events_temp, the old table is
 * dropped and the copy takes the events name, so every existing event survives.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {
  /**
   * The INSERT names every old column but not joinable or joined, so SQLite fills both from their
   * DEFAULT. A copied event therefore reads joined = 0, that is false, until updateJoined changes
   * it. Without the defaults, NOT NULL would reject each copied row and the migration would fail.
   * The new columns sit between image and keywords in the new layout; the copy is unaffected
   * because the two named lists pair columns with each other, not with the table's column order.
   */
  override fun migrate(database: SupportSQLiteDatabase) {
    // change event table
    database.execSQL("CREATE TABLE events_temp (id_event TEXT NOT NULL, id TEXT NOT NULL, allDay_event INTEGER NOT NULL, startDate_event INTEGER NOT NULL, endDate_event INTEGER NOT NULL, badgeCount_event INTEGER, badgeCount INTEGER, bodyText_event TEXT NOT NULL, bodyText TEXT NOT NULL, color_event INTEGER, color INTEGER, created_event INTEGER NOT NULL, created INTEGER NOT NULL, ctaLink_event TEXT, ctaLink TEXT, ctaText_event TEXT NOT NULL, ctaText TEXT NOT NULL, description_event TEXT NOT NULL, description TEXT NOT NULL, displayName_event TEXT NOT NULL, displayName TEXT NOT NULL, gridImage_event TEXT, gridImage TEXT, groupColor_event INTEGER, groupName_event TEXT, groupTreeImage_event TEXT, image_event TEXT, image TEXT, joinable INTEGER NOT NULL DEFAULT 0, joined INTEGER NOT NULL DEFAULT 0, keywords_event TEXT NOT NULL, keywords TEXT NOT NULL, location_event TEXT NOT NULL, location TEXT NOT NULL, modified_event INTEGER NOT NULL, modified INTEGER NOT NULL, name_event TEXT NOT NULL, name TEXT NOT NULL, treeImage_event TEXT, treeImage TEXT, PRIMARY KEY(id_event))")

    // copy from event table
    database.execSQL("INSERT INTO events_temp (id_event, id, allDay_event, startDate_event, endDate_event, badgeCount_event, badgeCount, bodyText_event, bodyText, color_event, color, created_event, created, ctaLink_event, ctaLink, ctaText_event, ctaText, description_event, description, displayName_event, displayName, gridImage_event, gridImage, groupColor_event, groupName_event, groupTreeImage_event, image_event, image, keywords_event, keywords, location_event, location, modified_event, modified, name_event, name, treeImage_event, treeImage)" +
        "SELECT id_event, id, allDay_event, startDate_event, endDate_event, badgeCount_event, badgeCount, bodyText_event, bodyText, color_event, color, created_event, created, ctaLink_event, ctaLink, ctaText_event, ctaText, description_event, description, displayName_event, displayName, gridImage_event, gridImage, groupColor_event, groupName_event, groupTreeImage_event, image_event, image, keywords_event, keywords, location_event, location, modified_event, modified, name_event, name, treeImage_event, treeImage FROM events")

    // remove the old table
    database.execSQL("DROP TABLE events")

    // change the table name to the correct one
    database.execSQL("ALTER TABLE events_temp RENAME TO events")
  }
}
