/*
 * Stores, observes and clears events, and flips one event's joined flag by id.
 */
package co.garsatra.station.db.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.garsatra.lift.model.event.Event

@Dao
abstract class EventDao {
  /**
   * Each insert commits on its own, so a failure midway leaves the earlier events written; an
   * empty list writes nothing.
   */
  fun store(eventList: List<Event>) {
    for (event in eventList) {
      insert(event)
    }
  }

  @Query("SELECT * FROM `events` WHERE `id` = :id")
  abstract fun get(id: String): LiveData<Event>

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(event: Event): Long

  @Query("DELETE FROM `events`")
  abstract fun clear()

  /**
   * Matches no row, and changes nothing, when the id is absent.
   */
  @Query("UPDATE `events` SET `joined` = :joined WHERE `id` = :id")
  abstract fun updateJoined(id: String, joined: Boolean)
}
