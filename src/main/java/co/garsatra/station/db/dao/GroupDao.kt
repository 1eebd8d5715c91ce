/*
 * Writes groups one by one with replace-on-conflict, observes a single group by id and wipes the
 * table.
 */
package co.garsatra.station.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.garsatra.lift.model.group.Group

@Dao
abstract class GroupDao {
  /**
   * There is no surrounding transaction, so a list stops partway and keeps its earlier rows if one
   * insert throws.
   */
  fun store(groupList: List<Group>) {
    for (group in groupList) {
      insert(group)
    }
  }

  @Query("SELECT * FROM `groups` WHERE `id` = :id")
  abstract fun get(id: String): LiveData<Group>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(group: Group): Long

  @Query("DELETE FROM `groups`")
  abstract fun clear()
}
