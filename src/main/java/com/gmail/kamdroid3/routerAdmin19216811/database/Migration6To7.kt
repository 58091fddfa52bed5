/*
 * Room migration from version 6 to 7 that adds the MyWiFiScanResult table, one row per saved scan
 * entry with network, frequency, level, capability, channel width and vendor columns.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration6To7 : Migration(6, 7) {

    override fun migrate(db: SupportSQLiteDatabase) {
        // Only savingTypeStamp is the primary key, so rows may repeat ssid and bssid but need
        // distinct savingTypeStamp values; the embedded newlines are only whitespace to SQLite.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS 'MyWiFiScanResult' (\n" +
                    "'ssid' TEXT NOT NULL,\n" +
                    "'bssid' TEXT NOT NULL,\n" +
                    "'frequency' INTEGER NOT NULL,\n" +
                    "'frequencyZero' INTEGER NOT NULL,\n" +
                    "'frequencyOne' INTEGER NOT NULL,\n" +

                    "'level' INTEGER NOT NULL,\n" +
                    "'capabilities' TEXT NOT NULL,\n" +

                    "'timeStampMicroSeconds' INTEGER NOT NULL,\n" +

                    "'channelWidth' INTEGER NOT NULL,\n" +

                    "'vendor' TEXT NOT NULL,\n" +
                    "'savingTypeStamp' INTEGER NOT NULL,\n" +
                    "PRIMARY KEY ('savingTypeStamp')\n" +
                    ")"
        )
    }
}
