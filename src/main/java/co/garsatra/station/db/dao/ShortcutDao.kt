/*
 * Stores shortcuts and empties the table with nukeTable. It exposes them both as observable
 * LiveData and as a plain list read on the calling thread.
 */
package co.garsatra.station.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.garsatra.lift.model.shortcut.Shortcut

@Dao
abstract class ShortcutDao {

    /**
     * Each insert replaces a shortcut with the same id and commits alone, so a failure keeps the
     * ones already written.
     */
    fun store(shortcutList: List<Shortcut>) {
        for (shortcut in shortcutList) {
            insert(shortcut)
        }
    }

    @Query("SELECT * FROM shortcuts")
    abstract fun getAllLiveData(): LiveData<List<Shortcut>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(shortcut: Shortcut): Long

    @Query("SELECT * FROM shortcuts")
    abstract fun getAll(): List<Shortcut>

    @Query("DELETE FROM shortcuts")
    abstract fun nukeTable()
}
