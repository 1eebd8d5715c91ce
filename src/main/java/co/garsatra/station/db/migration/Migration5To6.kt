/*
 * Adds an empty shortcuts table keyed by an integer shortcut_id, with a required title, a color
 * kept as text and a required event count.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // create new shortcuts table
        database.execSQL("CREATE TABLE shortcuts (shortcut_id INTEGER NOT NULL, shortcut_title TEXT NOT NULL, shortcut_color TEXT NOT NULL," +
                "shortcut_event_count INTEGER NOT NULL," +
                "PRIMARY KEY(shortcut_id))")
    }
}
