/*
 * Saves, lists and deletes speed-test results through the DAO that DBProvider.getInstance returns
 * for the stored context. Each call looks the provider up again, so no state is kept between
 * calls.
 */
package com.gmail.kamdroid3.routerAdmin19216811.speedTestTools

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * provide access to speedTest results saved in DataBase
 */
class STResultsDBAccess(private val context: Context) {

   suspend fun addResults(vararg results: SpeedTestSavePoint) {
        val dbProvider = com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider.getInstance(context)
         dbProvider.getSpeedTestResultsDao().saveResult(*results)
    }



    /**
     * Runs getAll on the IO dispatcher in a new scope not tied to the caller, then waits for it. A
     * result with timeStamp 300 is listed before one with 200.
     */
    suspend fun getSavedResults(): List<SpeedTestSavePoint> {
        // load on background
        val loadData = CoroutineScope(Dispatchers.IO).async {
            val dbProvider = com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider.getInstance(context)
            return@async dbProvider.getSpeedTestResultsDao().getAll()
        }
        // return sorted by time stamp, newest first
        return loadData.await().sortedByDescending { it.timeStamp  }
    }

     suspend fun removeItem(item: SpeedTestSavePoint) {
        val dbProvider = com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider.getInstance(context)
        dbProvider.getSpeedTestResultsDao().removeItem(item)
     }
}
