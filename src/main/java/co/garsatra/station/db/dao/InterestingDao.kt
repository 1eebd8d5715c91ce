/*
 * Holds interesting items as a tree linked through parentId. getRoot observes items with no
 * parent, getChildren observes the items under one parent, and store writes a batch.
 */
package co.garsatra.station.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

import co.garsatra.lift.model.interesting.Interesting

@Dao
abstract class InterestingDao {
  /**
   * The loop runs in one transaction, so a failing insert rolls back the whole batch; Room needs
   * the method to be open in order to wrap it.
   */
  @Transaction
  open fun store(interestingList: List<Interesting>) {
    for (interesting in interestingList) {
      insert(interesting)
    }
  }

  /**
   * Matches on parentId. A null id gives an empty list, since = NULL never matches in SQL.
   */
  @Query("SELECT * FROM `interesting` WHERE `parentId` = :id")
  abstract fun getChildren(id: String?): LiveData<List<Interesting>>

  @Query("SELECT * FROM `interesting` WHERE `parentId` IS NULL")
  abstract fun getRoot(): LiveData<List<Interesting>>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(interesting: Interesting): Long
}
