/*
 * Reads and edits a single settings row fixed at id 0. Insert creates or replaces that row, get
 * observes it, getReal and count read it directly, and each update method changes one column. The
 * updates change nothing until an insert has created the row, and count then returns 1 instead of
 * 0.
 */
package co.garsatra.station.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.garsatra.lift.model.defaults.Defaults

import java.util.ArrayList

@Dao
abstract class DefaultsDao {
  @Query("SELECT * FROM `defaults` WHERE `id` = 0")
  abstract fun get(): LiveData<Defaults>

  @Query("SELECT * FROM `defaults` WHERE `id` = 0")
  abstract fun getReal(): Defaults

  @Query("SELECT COUNT(*) FROM `defaults` WHERE `id` = 0")
  abstract fun count(): Long

  /**
   * REPLACE deletes any row with the same id before writing, so inserting a Defaults with id 0
   * overwrites the whole row.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(defaults: Defaults): Long

  @Query("DELETE FROM `defaults` WHERE `id` = 0")
  abstract fun delete()

  @Query("UPDATE `defaults` SET `nonAllDayReminders` = :reminders WHERE `id` = 0")
  abstract fun updateNonAllDayReminders(reminders: ArrayList<String>)

  @Query("UPDATE `defaults` SET `allDayReminders` = :reminders WHERE `id` = 0")
  abstract fun updateAllDayReminders(reminders: ArrayList<String>)

  @Query("UPDATE `defaults` SET `birthdayReminders` = :reminders WHERE `id` = 0")
  abstract fun updateBirthdayReminders(reminders: ArrayList<String>)

  @Query("UPDATE `defaults` SET `groupId` = :groupId WHERE `id` = 0")
  abstract fun updateGroupId(groupId: String)
}
