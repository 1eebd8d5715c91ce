/*
 * Adds a non-null text column `token` to `purchases`, filling existing rows with the declared
 * default.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration9To10 : Migration(9, 10) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE purchases ADD COLUMN token TEXT NOT NULL DEFAULT ''")
    }
}
