package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BSSIDVendor(
    @PrimaryKey
    val bssid: String,
    val vendor: String
)
