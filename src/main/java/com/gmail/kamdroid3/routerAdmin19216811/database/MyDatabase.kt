/*
 * Declares the app's Room database at schema version 9 over eight entity classes and exposes one
 * DAO per table, which Room generates. create opens the on-disk file and registers the eight
 * single-step migrations, so a database at any version from 1 to 8 is upgraded by running the
 * steps in order; for example, version 6 runs 6→7, 7→8 and 8→9.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError

/**
 * version must equal the end of the last registered migration; raising it without a matching
 * Migration makes opening an existing database fail, as create configures no destructive fallback.
 */
@Database(
    entities = [MySSLError::class, GateWay::class, SpeedTestSavePoint::class, LogEntity::class, BSSIDVendor::class, MyWiFiScanResult::class, SingleSpeedTestValues::class, SavedCredentials::class],
    version = 9,
)
abstract class MyDatabase : RoomDatabase() {

    abstract val gatewaysDao: GateWayDao

    abstract fun getSpeedTestResultsDao(): SpeedTestResultsDao

    abstract val sslErrorDao: SslErrorDao

    abstract val logEntityDao: LogEntityDao

    abstract val bssidVendorDao: BssidVendorDao

    abstract val wiFiScanResultDao: WiFiScanResultDao

    abstract val singleSpeedTestValuesDao: SingleSpeedTestValuesDao

    abstract val savedCredentialsDao: SavedCredentialsDao


    companion object {

        /**
         * Each call builds a new instance on "database.db"; the application context is used so the
         * database holds no reference to the Activity or Service passed in.
         */
        fun create(context: Context): MyDatabase {
            return Room.databaseBuilder(context.applicationContext, MyDatabase::class.java, "database.db")
                .addMigrations(migration1To2)
                .addMigrations(migration2To3)
                .addMigrations(migration3To4)
                .addMigrations(migration4To5)
                .addMigrations(migration5To6)
                .addMigrations(migration6To7)
                .addMigrations(migration7To8)
                .addMigrations(migration8To9)
                .build()
        }

        private val migration1To2 = Migration1To2()

        private val migration2To3 = Migration2To3()

        private val migration3To4 = Migration3To4()

        private val migration4To5 = Migration4To5()

        private val migration5To6 = Migration5To6()

        private val migration6To7 = Migration6To7()

        private val migration7To8 = Migration7To8()

        private val migration8To9 = Migration8To9()
    }

}
