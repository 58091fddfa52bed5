/*
 * Room migration from version 4 to 5 that adds the BSSIDVendor table, mapping each bssid, its
 * primary key, to one vendor string.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration4To5 : Migration(4, 5) {

    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL("CREATE TABLE IF NOT EXISTS 'BSSIDVendor'('bssid' TEXT NOT NULL, 'vendor' TEXT NOT NULL, PRIMARY KEY(`bssid`))")

    }
}
