/*
 * Declares the Room database. The eight entity classes become tables. The listed converters
 * translate calendar, string list, string map and content type values into column values. Each
 * abstract accessor hands out a DAO whose implementation Room generates, and callers run their
 * queries through a DAO taken from a built instance.
 */
package co.garsatra.station.db

import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import co.garsatra.lift.model.defaults.Defaults
import co.garsatra.lift.model.event.Event
import co.garsatra.lift.model.export.Export
import co.garsatra.lift.model.group.Group
import co.garsatra.lift.model.interesting.Interesting
import co.garsatra.lift.model.purchase.Purchase
import co.garsatra.lift.model.session.Session
import co.garsatra.lift.model.shortcut.Shortcut
import co.garsatra.station.db.converter.interesting.ContentTypeConverter
import co.garsatra.station.db.dao.DefaultsDao
import co.garsatra.station.db.dao.EventDao
import co.garsatra.station.db.dao.ExportDao
import co.garsatra.station.db.dao.GroupDao
import co.garsatra.station.db.dao.InterestingDao
import co.garsatra.station.db.dao.PurchaseDao
import co.garsatra.station.db.dao.SessionDao
import co.garsatra.station.db.dao.ShortcutDao
import co.garsatra.track.db.converter.calendar.CalendarConverter
import co.garsatra.track.db.converter.list.StringListConverter
import co.garsatra.track.db.converter.map.StringMapConverter

/**
 * Version 10 must equal the end version of the last migration (Migration9To10). Any change to an
 * entity or column needs a higher version and a matching migration, or Room refuses to open the
 * existing file.
 */
@androidx.room.Database(entities = [(Event::class), (Group::class), (Session::class), (Interesting::class), (Export::class), (Purchase::class), (Shortcut::class), (Defaults::class)], version = 10)
@TypeConverters(value = [(CalendarConverter::class), (StringListConverter::class), (StringMapConverter::class), (ContentTypeConverter::class)])
abstract class Database : RoomDatabase() {
  /**
   * Room writes the body of every abstract accessor here, and the DAO it returns runs its queries
   * against this database's tables.
   */
  abstract fun eventDao(): EventDao
  abstract fun groupDao(): GroupDao
  abstract fun sessionDao(): SessionDao
  abstract fun interestingDao(): InterestingDao

    /**
     * Each of these DAOs has a matching entity in the annotation above; Room checks DAO queries
     * against those entities when it compiles, so a table missing from the list makes its queries
     * fail to build.
     */
    abstract fun exportDao(): ExportDao
    abstract fun purchaseDao(): PurchaseDao
    abstract fun shortcutDao(): ShortcutDao

    /**
     * Every query in this DAO targets the single row stored under id 0.
     */
    abstract fun defaultsDao(): DefaultsDao
}
