/*
 * Adds a non-null text column `birthdayReminders` to `defaults`, filling existing rows with the
 * declared default.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE defaults ADD COLUMN birthdayReminders TEXT NOT NULL DEFAULT '-480'")
    }
}
