package com.gmail.kamdroid3.routerAdmin19216811.database

import android.content.Context

/** The one [MyDatabase] of the process. */
object DBProvider {

    @Volatile
    private var instance: MyDatabase? = null

    fun getInstance(context: Context): MyDatabase =
        instance ?: synchronized(this) {
            instance ?: MyDatabase.create(context).also { instance = it }
        }
}
