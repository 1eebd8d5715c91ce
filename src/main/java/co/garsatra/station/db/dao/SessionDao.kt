/*
 * Keeps the session row: insert replaces by primary key, get reads one row synchronously, and
 * clear removes every row.
 */
package co.garsatra.station.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import co.garsatra.lift.model.session.Session

@Dao
abstract class SessionDao {
  /**
   * With no ORDER BY, LIMIT 1 returns whichever row SQLite finds first.
   */
  @Query("SELECT * FROM `session` LIMIT 1")
  abstract fun get(): Session

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  abstract fun insert(session: Session): Long

  @Query("DELETE FROM `session`")
  abstract fun clear()
}
