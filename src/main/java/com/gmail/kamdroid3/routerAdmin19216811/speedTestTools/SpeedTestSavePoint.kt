/*
 * Room entity for one saved test. timeStamp, read by Date as epoch milliseconds, is the primary
 * key, so two results with the same timeStamp cannot be separate rows.
 */
package com.gmail.kamdroid3.routerAdmin19216811.speedTestTools

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Entity for data base table.
 */
@Entity
class SpeedTestSavePoint(val testLengthAsInt:Int,
                         val testDuration:String,
                         val bandwidth:String,
                         val downloadSpeed:String,
                         val networkName:String,
                         @PrimaryKey
                         val timeStamp:Long) {


  /**
   * Builds a new SimpleDateFormat on each read, using the default locale and time zone:
   * day-month-year, then 24-hour time.
   */
  val testDate: String get() {
        val date = Date(timeStamp)
        val sdf = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
        return sdf.format(date.time)
    }


}
