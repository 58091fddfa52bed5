/*
 * Room migration from version 8 to 9 that adds the SavedCredentials table, storing a text value
 * and an integer type per row, keyed by savingTime.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration8To9 : Migration(8, 9) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS 'SavedCredentials'(\n" +
                "'value' TEXT NOT NULL,\n" +
                "'type' INTEGER NOT NULL,\n" +
                "'savingTime' INTEGER NOT NULL,\n" +
                "PRIMARY KEY ('savingTime')\n" +
                ")\n")
    }
}
