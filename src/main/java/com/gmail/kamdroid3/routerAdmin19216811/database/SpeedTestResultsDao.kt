package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint

@Dao
interface SpeedTestResultsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveResult(vararg savePoint: SpeedTestSavePoint)

    @Delete
    suspend fun removeItem(savePoint: SpeedTestSavePoint)

    @Query("select * from SpeedTestSavePoint")
    suspend fun getAll(): List<SpeedTestSavePoint>
}
