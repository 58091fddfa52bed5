/*
 * Room migration from version 7 to 8 that adds the SingleSpeedTestValues table, holding one text
 * data value per timestamp, which serves as the primary key.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration7To8 : Migration(7, 8) {

    override fun migrate(db: SupportSQLiteDatabase) {

        db.execSQL("CREATE TABLE IF NOT EXISTS 'SingleSpeedTestValues'(\n" +
                "'timestamp' INTEGER NOT NULL,\n" +
                "'data' TEXT NOT NULL,\n" +
                "PRIMARY KEY ('timestamp')\n" +
                ")"
        )
    }
}
