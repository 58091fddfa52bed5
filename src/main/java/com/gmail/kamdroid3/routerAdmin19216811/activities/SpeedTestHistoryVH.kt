/*
 * Binds one saved speed-test record to a history row. bind copies the SpeedTestSavePoint's text
 * fields into the row binding and attaches the caller's delete callback to the delete button.
 * getTestLengthLabel turns the stored numeric test length into a localized label for the combined
 * network-name line.
 */
package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.OneRowSavedTestHistoryBinding
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class SpeedTestHistoryVH(
    private val context: Context,
    private val binding: OneRowSavedTestHistoryBinding
) : RecyclerView.ViewHolder(binding.root) {
    private fun logDebug(msg: () -> String) {
        debugLog("sp_hi_vh", msg)
    }

    /**
     * Only three exact values are recognized: 0 gives radio_btn_short, 50 gives radio_btn_medium
     * and 100 gives radio_btn_long. Any other value, such as 25 or -1, gets the
     * speed_test_results_before_start string.
     */
    private fun getTestLengthLabel(testLength: Int): String {
        logDebug { "test length value: $testLength" }
        val freeTestLengthLabel = context.getString(R.string.radio_btn_short)
        val mediumTestLengthLabel = context.getString(R.string.radio_btn_medium)
        val longTestLengthLabel = context.getString(R.string.radio_btn_long)
        val errorLabel = context.getString(R.string.speed_test_results_before_start)
        return when (testLength) {
            0 -> freeTestLengthLabel
            50 -> mediumTestLengthLabel
            100 -> longTestLengthLabel
            else -> errorLabel
        }
    }
    // fill the data into row UI
    fun bind(item: SpeedTestSavePoint?, onDeleteClicked: () -> Unit) {
        // Reads the item's own properties; a null item leaves every text view as previously set,
        // while the delete listener below is still attached.
        item?.run {
            binding.bandwidthSpeedAndVariation.text = bandwidth
            binding.downloadSpeedData.text = downloadSpeed
            binding.durationData.text = testDuration
            binding.networkNameAndTestLength.text = context.getString(
                R.string.network_name_and_test_length,
                networkName, getTestLengthLabel(testLengthAsInt)
            )
            binding.testTimeStamp.text = testDate
        }
        binding.deleteTestPoint.setOnClickListener { onDeleteClicked() }
    }
}
