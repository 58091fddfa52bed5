package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LogEntity(
    @PrimaryKey(autoGenerate = true)
    val keyId: Long,
    val time: Long,
    val tag: String,
    val msg: String
)
