package com.gmail.kamdroid3.routerAdmin19216811.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import localdata.BssidVendorDao
import localdata.LogDao
import localdata.SavePointDao
import localdata.SingleSpeedTestDao
import localdata.WifiScanDao
import routerdata.GatewayDao
import routerdata.SavedCredentialsDao
import speedtest.SpeedTestDao

@Database(
    entities = [GateWay::class, SpeedTestSavePoint::class, LogEntity::class, BSSIDVendor::class, MyWifiScanResult::class, Crossroads.SingleSpeedTestValuesReBuild::class, SavedCredentials::class],
    version = 9,
)
abstract class MyDatabase : RoomDatabase() {

    abstract fun gatewayDao(): GatewayDao

    abstract fun savePointDao(): SavePointDao

    abstract fun speedTestDao(): SpeedTestDao

    abstract fun logDao(): LogDao

    abstract fun bssidVendorDao(): BssidVendorDao

    abstract fun wifiScanDao(): WifiScanDao

    abstract fun singleSpeedTestDao(): SingleSpeedTestDao

    abstract fun savedCredentialsDao(): SavedCredentialsDao


    companion object {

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
