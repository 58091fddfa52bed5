package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class MyWiFiScanResult(
    val ssid: String,
    val bssid: String,
    val frequency: Int,
    val frequencyZero: Int,
    val frequencyOne: Int,
    val level: Int,
    val capabilities: String,
    val timeStampMicroSeconds: Long,
    val channelWidth: Int,
    val vendor: String,
    @PrimaryKey
    val savingTypeStamp: Long
)
