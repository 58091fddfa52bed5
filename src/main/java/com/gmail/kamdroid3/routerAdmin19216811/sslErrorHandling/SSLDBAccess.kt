package com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider
import com.gmail.kamdroid3.routerAdmin19216811.database.MyDatabase
import com.gmail.kamdroid3.routerAdmin19216811.database.SslErrorDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Provides access to Data Base
 */
class SSLDBAccess (private val context: Context) {

    /**
     * The database is opened only on first use, not when this object is built.
     */
    private val database: MyDatabase by lazy {
        DBProvider.getInstance(context)
    }
    private val sslDao: SslErrorDao by lazy{
        database.sslErrorDao
    }

    //scope in IO for background job of database access
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Returns stored [MySSLError] from database using searching [url]
     * download of database runs async
     */
    suspend fun getErrorByUrl(url: String): MySSLError? =
         scope.async {
            // The query runs on the IO dispatcher while the caller suspends until the result
            // arrives.
            return@async sslDao.getErrorBy(url)}.await()

    suspend fun getSavedList(): List<MySSLError>? =
        scope.async {
            return@async sslDao.getAll()}.await()


    /**
     * Removes [mySSLError] from data base
     */
    suspend fun remove(mySSLError: MySSLError){
        // Runs in the caller's coroutine context, not the IO scope the reads use.
        sslDao.delete(mySSLError)
    }
}
