package garsatra.de.src.application.di

import android.app.Application

import androidx.room.Room

import co.garsatra.station.db.Database
import co.garsatra.station.db.dao.DefaultsDao
import co.garsatra.station.db.dao.EventDao
import co.garsatra.station.db.dao.ExportDao
import co.garsatra.station.db.dao.GroupDao
import co.garsatra.station.db.dao.InterestingDao
import co.garsatra.station.db.dao.PurchaseDao
import co.garsatra.station.db.dao.SessionDao
import co.garsatra.station.db.dao.ShortcutDao
import co.garsatra.station.db.migration.Migration1To2
import co.garsatra.station.db.migration.Migration2To3
import co.garsatra.station.db.migration.Migration3To4
import co.garsatra.station.db.migration.Migration4To5
import co.garsatra.station.db.migration.Migration5To6
import co.garsatra.station.db.migration.Migration6To7
import co.garsatra.station.db.migration.Migration7To8
import co.garsatra.station.db.migration.Migration8To9
import co.garsatra.station.db.migration.Migration9To10

import dagger.Provides

import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Singleton

/**
 * Data Access Object module
 */
@dagger.Module
class DatabaseModule {

    /**
     * Each migration moves the schema one version forward, so Room chains them. For example, a
     * version 3 file runs 3→4 through 9→10 to reach 10.
     */
    companion object {
        /**
         * JvmField exposes only this one to Java as a static field; the rest are read through
         * companion getters.
         */
        @JvmField
        val MIGRATION_1_2 = Migration1To2()
        val MIGRATION_2_3 = Migration2To3()
        val MIGRATION_3_4 = Migration3To4()
        val MIGRATION_4_5 = Migration4To5()
        val MIGRATION_5_6 = Migration5To6()
        val MIGRATION_6_7 = Migration6To7()
        val MIGRATION_7_8 = Migration7To8()
        val MIGRATION_8_9 = Migration8To9()
        val MIGRATION_9_10 = Migration9To10()
    }

    /**
     * Changing this name opens a new, empty database file instead of migrating the existing one.
     */
    private val dbName: String = "looping.db"

    /**
     * Provide database
     * @param application [Application]
     * @return [Database] instance
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): Database {
        // Every step from 1 to 10 must be listed. If the installed version has no path, Room
        // throws when opening, because no destructive fallback is set here.
        return Room.databaseBuilder(application, Database::class.java, dbName)
            .allowMainThreadQueries()
            .addMigrations(
                MIGRATION_1_2,
                MIGRATION_2_3,
                MIGRATION_3_4,
                MIGRATION_4_5,
                MIGRATION_5_6,
                MIGRATION_6_7,
                MIGRATION_7_8,
                MIGRATION_8_9,
                MIGRATION_9_10
            )
            .build()
    }

    /**
     * Provide executor
     * @return single thread executor as [Executor]
     */
    @Provides
    @Singleton
    fun provideExecutor(): Executor = Executors.newSingleThreadExecutor()

    /**
     * Get event DAO
     * @param db Database
     * @return [EventDao]
     */
    @Provides
    @Singleton
    fun provideEventDao(db: Database) = db.eventDao()

    /**
     * Get export DAO
     * @param db Database
     * @return [ExportDao]
     */
    @Provides
    @Singleton
    fun provideExportDao(db: Database) = db.exportDao()

    /**
     * Get group DAO
     * @param db Database
     * @return [GroupDao]
     */
    @Provides
    @Singleton
    fun provideGroupDao(db: Database) = db.groupDao()

    /**
     * Get interesting DAO
     * @param db Database
     * @return [InterestingDao]
     */
    @Provides
    @Singleton
    fun provideInterestingDao(db: Database) = db.interestingDao()

    /**
     * Get session DAO
     * @param db Database
     * @return [SessionDao]
     */
    @Provides
    @Singleton
    fun provideSessionDao(db: Database) = db.sessionDao()

    /**
     * Get purchase DAO
     * @param db Database
     * @return [PurchaseDao]
     */
    @Provides
    @Singleton
    fun providePurchaseDao(db: Database) = db.purchaseDao()

    /**
     * Get shortcut DAO
     * @param db Database
     * @return [ShortcutDao]
     */
    @Provides
    @Singleton
    fun provideShortcutDao(db: Database) = db.shortcutDao()

    /**
     * Get defaults DAO
     * @param db Database
     * @return [DefaultsDao]
     */
    @Provides
    @Singleton
    fun provideDefaultsDao(db: Database) = db.defaultsDao()

}
