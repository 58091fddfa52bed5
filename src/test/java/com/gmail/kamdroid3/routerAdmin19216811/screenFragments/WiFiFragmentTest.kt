package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentWifiBinding
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.DHCPDialog
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.PasswordDialog.PasswordDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTrafficStats
import org.robolectric.shadows.ShadowWifiInfo
import org.robolectric.shadows.ShadowWifiManager
import java.net.InetAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Duration

/** Robolectric's WifiManager has no signal levels for Android 11 and later: the platform's default RSSI thresholds */
@Implements(WifiManager::class)
class ShadowWifiSignalLevels : ShadowWifiManager() {

    /**
     * Counts the thresholds reached: -70 dBm passes -88 and -77, giving level 2; -55 passes all
     * four, giving 4.
     */
    @Implementation
    fun calculateSignalLevel(rssi: Int): Int = intArrayOf(-88, -77, -66, -55).count { rssi >= it }

    /**
     * The percent is level over this maximum, e.g. 2 / 4 is 50.
     */
    @Implementation
    fun getMaxSignalLevel(): Int = 4
}

@Config(shadows = [ShadowWifiSignalLevels::class])
class WiFiFragmentTest : AppTest() {

    private val app = RuntimeEnvironment.getApplication()
    private val wifiManager get() = app.getSystemService(WifiManager::class.java)!!

    private fun connect(transport: Int) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(transport)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, capabilities)
    }

    private fun connectWifi(ssid: String, rssi: Int) {
        connect(NetworkCapabilities.TRANSPORT_WIFI)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setSSID(ssid)
        shadowOf(info).setRssi(rssi)
        shadowOf(wifiManager).setConnectionInfo(info)
    }

    private fun startTab(): Pair<WiFiFragment, FragmentWifiBinding> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = WiFiFragment.newInstance(System.currentTimeMillis())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment to FragmentWifiBinding.bind(fragment.requireView())
    }

    /** the DhcpInfo form of an IPv4 address: its first byte in the low byte */
    private fun dhcpInt(address: String) =
        ByteBuffer.wrap(InetAddress.getByName(address).address).order(ByteOrder.LITTLE_ENDIAN).int

    @Test
    fun onWiFiTheTabShowsTheNetworkNameAndTheSignalPercentOfItsRssi() {
        connectWifi("HomeNet", -70)
        val (_, binding) = startTab()
        assertEquals("HomeNet", binding.networkNameText.text.toString())
        val gauge = binding.fragmentMainSection.progressiveGauge
        // the first measure runs at once on the timer's thread and is shown on the main thread
        val until = System.currentTimeMillis() + 5000
        // Gives up after five seconds; the assertions then report the percent shown.
        while (gauge.percent == 0 && System.currentTimeMillis() < until) shadowOf(Looper.getMainLooper()).idle()
        assertEquals(50, gauge.percent) // -70 dBm is level 2 of 4
        assertEquals(View.VISIBLE, gauge.visibility)
    }

    @Test
    fun onMobileDataOnlyTheTabSaysSoAndHidesTheGauge() {
        connect(NetworkCapabilities.TRANSPORT_CELLULAR)
        val (fragment, binding) = startTab()
        assertEquals(fragment.getString(R.string.mobile_networkIsConnected), binding.networkNameText.text.toString())
        // On mobile data there is no RSSI, so no gauge is shown.
        assertEquals(View.GONE, binding.fragmentMainSection.progressiveGauge.visibility)
    }

    @Test
    fun theGraphShowsTheKilobytesReceivedInTheLastSecond() {
        connect(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Starts the count at zero so each second's difference is known.
        ShadowTrafficStats.setTotalRxBytes(0)
        val (fragment, binding) = startTab()
        for (kb in listOf(100, 200, 450)) {
            ShadowTrafficStats.setTotalRxBytes(kb * 1024)
            // Moves the main looper's clock one second on, running the once-a-second graph update.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // The last second went from 200 KB to 450 KB, a difference of 250.
        assertEquals(fragment.getString(R.string.graphReceivedLegend, 250.0), binding.fragmentMainSection.graphTitle.text)
    }

    @Test
    fun closingTheTabStopsTheGraphAndTheSignalTimer() {
        connectWifi("HomeNet", -70)
        ShadowTrafficStats.setTotalRxBytes(0)
        // Taken before the tab starts, so the threads that appear afterwards are the tab's own.
        val threads = Thread.getAllStackTraces().keys
        val (fragment, binding) = startTab()
        // "Timer" is the start of java.util.Timer's default thread names.
        val timers = Thread.getAllStackTraces().keys.filter { it !in threads && it.name.startsWith("Timer") }
        val series = binding.fragmentMainSection.trafficGraphViw.series.single()
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        for (kb in listOf(100, 200, 450)) {
            ShadowTrafficStats.setTotalRxBytes(kb * 1024)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        // No point is added once the tab is removed.
        assertTrue(series.isEmpty)
        assertEquals(1, timers.size)
        // A cancelled Timer's thread ends; the join waits for that for up to two seconds.
        timers.single().join(2000)
        assertFalse(timers.single().isAlive)
    }

    @Test
    fun theWiFiInfoRowOpensTheDhcpDialogWithTheConnectionsAddresses() {
        connectWifi("HomeNet", -55)
        val dhcp = DhcpInfo()
        dhcp.dns1 = dhcpInt("127.0.0.53")
        dhcp.dns2 = dhcpInt("127.0.0.54")
        dhcp.gateway = dhcpInt("127.0.0.1")
        dhcp.ipAddress = dhcpInt("127.0.0.2")
        // Two days in seconds; the dialog shows the lease in days, as "2".
        dhcp.leaseDuration = 2 * 86400
        dhcp.netmask = dhcpInt("255.0.0.0")
        dhcp.serverAddress = dhcpInt("127.0.0.3")
        shadowOf(wifiManager).setDhcpInfo(dhcp)
        val (fragment, binding) = startTab()

        binding.wifiInfoTitle.performClick()
        // Runs the posted work that shows the dialog.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = fragment.childFragmentManager.findFragmentByTag("dhcp_dialog") as DHCPDialog
        val view = dialog.requireView()
        val shown = listOf(R.id.dhcp_dns_1_text, R.id.dhcp_dns_2_text, R.id.dhcp_gateway_text, R.id.dhcp_ip_text,
            R.id.dhcp_lease_time_text, R.id.dhcp_subnet_mask_text, R.id.dhcp_service_address_text)
            .map { view.findViewById<TextView>(it)!!.text.toString() }
        assertEquals(listOf("127.0.0.53", "127.0.0.54", "127.0.0.1", "127.0.0.2", "2", "255.0.0.0", "127.0.0.3"), shown)
        assertEquals(View.GONE, view.findViewById<View>(R.id.noWifiText)!!.visibility)
    }

    @Test
    fun thePasswordRowOpensTheGeneratorWhichShowsAPasswordOrAsksToSelect() {
        connect(NetworkCapabilities.TRANSPORT_CELLULAR)
        val (fragment, binding) = startTab()
        binding.passwordGeneTitle.performClick()
        val dialog = (fragment.childFragmentManager.fragments.single() as PasswordDialog).requireDialog()
        val password = dialog.findViewById<TextView>(R.id.finalPassword)!!

        // saved settings at first: 5 lower case letters
        dialog.findViewById<Button>(R.id.generateBtn)!!.performClick()
        assertTrue(password.text.matches(Regex("[a-z]{5}")))

        dialog.findViewById<CheckBox>(R.id.lowerCaseCheckBox)!!.isChecked = false
        // Clears the field so that an empty text proves no password was made.
        password.text = ""
        dialog.findViewById<Button>(R.id.generateBtn)!!.performClick()
        assertEquals(fragment.getString(R.string.pleaseSelectMsg), ShadowToast.getTextOfLatestToast())
        assertEquals("", password.text.toString())
    }
}
