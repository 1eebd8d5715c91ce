/*
 * Keeps export records keyed by group id, one per group, and observes the record for a given
 * group.
 */
package co.garsatra.station.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.garsatra.lift.model.export.Export

@Dao
abstract class ExportDao {
  fun store(exportList: List<Export>) {
    for (export in exportList) {
      insert(export)
    }
  }

  /**
   * Emits null while no export exists for the group, and emits again whenever the table changes.
   */
  @Query("SELECT * FROM `exports` WHERE `groupId` = :groupId")
  abstract fun get(groupId: String): LiveData<Export>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(export: Export): Long

  @Query("DELETE FROM `exports`")
  abstract fun clear()
}
