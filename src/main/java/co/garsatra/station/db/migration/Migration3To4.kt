/*
 * Adds an empty exports table that holds at most one optional icsUrl per group id, which is the
 * primary key.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {
  override fun migrate(database: SupportSQLiteDatabase) {
    // create new exports table
    database.execSQL("CREATE TABLE exports (groupId_export TEXT NOT NULL, icsUrl_export TEXT, PRIMARY KEY(groupId_export))")
  }
}
