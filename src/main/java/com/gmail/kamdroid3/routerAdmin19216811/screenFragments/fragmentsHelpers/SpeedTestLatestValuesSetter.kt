/*
 * Restores the speed-test screen's last shown state. setLatestValues reads stored values from
 * MySharedPrefHelper and writes them into the gauge, the texts and the test-length seek bar of the
 * binding. A new helper is created on each call, so each call reads whatever is stored at that
 * moment.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentNewSpeedTestBinding
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class SpeedTestLatestValuesSetter(
    private val context: Context,
    private val binding: FragmentNewSpeedTestBinding
) {
    private fun logDebug(msg: () -> String) {
        debugLog("sp_sett", msg)
    }

    fun setLatestValues() {
        val pref = MySharedPrefHelper(context)
        // Logs the stored length that is later applied to the seek bar.
        logDebug { "saved len value: ${pref.speedTestLength}" }

        binding.gaugeView.apply {
            setMajorNickInterval(pref.majorNickInterval)
            // One stored number serves as both the maximum value and the total nick count.
            val max = pref.maxValueAndTotalNicks
            setMaxValue(max)
            setTotalNicks(max)
            setLowerText(pref.lowerText)
            // The value is set last, after the gauge's interval and range are restored.
            setValue(pref.lastGaugeSpeed)
        }
        binding.apply {
            bandwidthText.setText(pref.speedText)
            downloadSpeedText.setText(pref.downloadText)
            durationText.setText(pref.duration)
            testLengthSeekBar.setProgress(pref.speedTestLength)
        }
    }
}
