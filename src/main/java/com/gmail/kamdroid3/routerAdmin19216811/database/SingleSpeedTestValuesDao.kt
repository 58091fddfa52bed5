package com.gmail.kamdroid3.routerAdmin19216811.database

import androidx.room.Dao

@Dao
interface SingleSpeedTestValuesDao
