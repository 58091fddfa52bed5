package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay

@Dao
interface GateWayDao {

    @Query("select * from GateWay")
    suspend fun getAll(): MutableList<GateWay>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(vararg gateWay: GateWay)

    @Delete
    suspend fun removeItem(gateWay: GateWay)

    @Query("select * from GateWay where isDefault = 1")
    suspend fun getFavoriteGateway(): GateWay?
}
