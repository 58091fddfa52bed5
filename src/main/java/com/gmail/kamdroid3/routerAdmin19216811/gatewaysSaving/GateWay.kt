/*
 * Room entity for a saved gateway, keyed by its url, with a default flag.
 */
package com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.text.SimpleDateFormat
import java.util.Locale

@Entity
data class GateWay(
        @PrimaryKey
        val url: String,
        val timeStamp: Long,
        var isDefault: Boolean = true
) {
    val date: String
        get() {
            // Built on each read in the device locale; timeStamp is treated as epoch milliseconds.
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
            return simpleDateFormat.format(timeStamp)
        }

}
