package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SavedCredentials(
    val value: String,
    val type: Int,
    @PrimaryKey
    val savingTime: Long
)
