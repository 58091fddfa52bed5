/*
 * Room migration from version 5 to 6 that runs the same BSSIDVendor statement; IF NOT EXISTS makes
 * it a no-op when the table already exists.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration5To6 : Migration(5, 6) {

    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL("CREATE TABLE IF NOT EXISTS 'BSSIDVendor'('bssid' TEXT NOT NULL, 'vendor' TEXT NOT NULL, PRIMARY KEY(`bssid`))")

    }
}
