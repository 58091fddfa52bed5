package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SingleSpeedTestValues(
    @PrimaryKey
    val timestamp: Long,
    val data: String
)
