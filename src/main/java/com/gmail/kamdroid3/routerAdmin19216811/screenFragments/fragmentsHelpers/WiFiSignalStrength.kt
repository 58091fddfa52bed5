/*
 * Shows the connected Wi-Fi network's name and a live signal percentage in a gauge. measure()
 * checks for Wi-Fi, writes the SSID, then starts a Timer that reads the RSSI every 2000 ms and
 * posts gauge updates to the UI thread. The timer is cancelled when the fragment's view lifecycle
 * reaches ON_DESTROY. Without Wi-Fi but with internet, it shows the mobile-network text and hides
 * the gauge. Call it only while the fragment is attached and has a view, since requireContext and
 * viewLifecycleOwner throw otherwise.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentWifiBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.runOnUiThread
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import java.util.Timer
import java.util.TimerTask

@Suppress("DEPRECATION")
class WiFiSignalStrength(private val fragment: Fragment, private val binding: FragmentWifiBinding) {

    /**
     * Scales a level of 0..maxSignalLevel to a percent, multiplying before the integer division:
     * level 3 of 4 gives 300/4 = 75, whereas 3/4 first would give 0.
     */
    @RequiresApi(30)
    private fun getSignalPercent(wifiMgr: WifiManager, rsi: Int): Int {
        return wifiMgr.calculateSignalLevel(rsi) * 100 / wifiMgr.maxSignalLevel

    }

    private fun logMessage(msg: String) {
        MyLogClass.log("wi_s_m", msg)
    }

    /**
     * Measure the Wi-Fi level indicator, and show its network name & signal level in the speedometer
     * */
    fun measure() {
        val context = fragment.requireContext()
        if (HelpMethods.isThereWifi(context)) {
            val wifiMgr: WifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager //Fetching the service
            val wifiInfo = wifiMgr.connectionInfo

            // removeSurrounding strips the quotes only when both ends carry one.
            var networkName = wifiInfo.ssid.removeSurrounding("\"")

            // This is the placeholder the platform returns when the SSID can't be read.
            if (networkName == "<unknown ssid>") {
                networkName = "WiFi"
            }
            logMessage("network name $networkName")
            binding.networkNameText.text = networkName
            binding.fragmentMainSection.progressiveGauge.setSpeedTextPadding(10f)
            binding.fragmentMainSection.progressiveGauge.setWithTremble(false)

            // Each measure call creates its own timer and observer.
            val timer = Timer()
            fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) timer.cancel()
            })
            // Starts immediately, then repeats every 2000 ms on the timer's thread.
            timer.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    var rsi: Int? = wifiMgr.connectionInfo?.rssi

                    if (rsi != null) {

                        val percent = if (Build.VERSION.SDK_INT >= 30) {
                            getSignalPercent(wifiMgr, rsi)
                        } else {
                            // Before API 30 the static method maps RSSI onto 100 levels, so the
                            // result runs from 0 to 99.
                            WifiManager.calculateSignalLevel(rsi, 100)
                        }

                        // The task runs off the main thread, so the gauge is only touched on the
                        // UI thread.
                        fragment.runOnUiThread {
                            binding.fragmentMainSection.progressiveGauge.speedPercentTo(percent, 1000)
                        }

                    }
                }
            }, 0, 2000)

        } else {

            // With neither Wi-Fi nor internet, the views are left unchanged.
            if (HelpMethods.isThereInternetConnection(context)) {
                binding.networkNameText.text = context.getString(R.string.mobile_networkIsConnected)
                binding.fragmentMainSection.progressiveGauge.visibility = View.GONE

            }
        }
    }

    companion object
}
