/*
 * Adds an empty purchases table keyed by product_id. It stores is_active as INTEGER 0 or 1,
 * requires a price, and has nullable cancellation and expiry columns; the DAO reads expiry_time as
 * milliseconds.
 */
package co.garsatra.station.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // create new purchases table
        database.execSQL("CREATE TABLE purchases (product_id TEXT NOT NULL, is_active INTEGER NOT NULL, price TEXT NOT NULL," +
                "cancel_reason INTEGER," +
                "cancellation_time INTEGER," +
                "expiry_time INTEGER," +
                "PRIMARY KEY(product_id))")
    }
}
