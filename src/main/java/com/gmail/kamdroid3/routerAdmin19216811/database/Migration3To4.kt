/*
 * Room migration from version 3 to 4 that adds the LogEntity table, keyed by the integer keyId and
 * holding time, tag and msg columns.
 */
package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration3To4 : Migration(3, 4) {

    override fun migrate(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `LogEntity` (`keyId` INTEGER NOT NULL," +
                "`time` INTEGER NOT NULL, `tag` TEXT NOT NULL, `msg` TEXT NOT NULL, PRIMARY KEY(`keyId`))")
    }
}
