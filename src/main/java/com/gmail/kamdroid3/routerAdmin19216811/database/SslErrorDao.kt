package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError

@Dao
interface SslErrorDao {

    @Query("select * from MySSLError where url = :url")
    suspend fun getErrorBy(url: String): MySSLError?

    @Query("select * from MySSLError")
    suspend fun getAll(): List<MySSLError>

    @Delete
    suspend fun delete(mySSLError: MySSLError)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveError(mySSLError: MySSLError)
}
