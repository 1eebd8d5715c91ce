/*
 * Adds an empty defaults table keyed by id, with the reminder lists and a group id stored as
 * required text; DefaultsDao only ever touches the row with id 0.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // create new defaults table
    database.execSQL("CREATE TABLE defaults (id INTEGER NOT NULL, nonAllDayReminders TEXT NOT NULL, allDayReminders TEXT NOT NULL," +
        "groupId TEXT NOT NULL," +
        "PRIMARY KEY(id))")
  }
}
