package com.gmail.kamdroid3.routerAdmin19216811.NewFragmentDiscovery

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.macVendorLookup.MacVendorLookUp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowWifiInfo
import java.net.InetAddress

class FragmentDiscoveryTest : AppTest() {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** a Wi-Fi connection on this machine: 127.0.0.1 in a network of the given prefix, gateway 127.0.0.1 */
    private fun connectWifi(prefix: Int) {
        val wifi = context.getSystemService(WifiManager::class.java)!!
        val info: WifiInfo = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"))
        shadowOf(info).setSSID("HomeNet")
        shadowOf(wifi).setConnectionInfo(info)
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply {
            // DhcpInfo holds the first byte lowest, so the mask is byte-reversed: prefix 30 gives
            // 0xFFFFFFFC, stored as 0xFCFFFFFF. Prefix must be 1 to 32, as an Int shift by 32
            // shifts by 0.
            netmask = Integer.reverseBytes(-1 shl (32 - prefix))
            gateway = Integer.reverseBytes(0x7F000001)
        })
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The active network reads as Wi-Fi both through its capabilities and through the older
        // NetworkInfo.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }

    private fun startTab(): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = FragmentDiscovery.newInstance(1L)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Sends the connectivity change and runs the main looper, so the tab has handled it before
        // the view is read.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.requireView()
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    /**
     * Real sleeps as well as looper runs, since the scan works on other threads. Gives up after 20
     * seconds and leaves the check to the caller.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun View.listedHosts(): List<String> {
        val list = requireViewById<ListView>(R.id.output)
        return (0 until list.adapter.count).map {
            // Each row is built from the adapter, not read from laid-out children.
            list.adapter.getView(it, null, list).requireViewById<TextView>(R.id.dicovery_ip).text.toString()
        }
    }

    @Test
    fun scansTheHostsOfTheNetworkRangeAndFinishes() {
        connectWifi(prefix = 30)
        val view = startTab()
        // The prefix comes from the DHCP mask and the interface name from the address's interface,
        // lo for loopback.
        assertEquals("IP: 127.0.0.1/30 (lo)", view.text(R.id.info_ip))

        view.requireViewById<Button>(R.id.btn_discover).performClick()
        // The button reads Stop while scanning and Discover again when done.
        assertEquals("Stop", view.text(R.id.btn_discover))
        waitUntil { view.text(R.id.btn_discover) == "Discover" }

        // the range of 127.0.0.1/30 holds .1 and .2, the network and broadcast addresses stay out
        val hosts = view.listedHosts()
        assertEquals(2, hosts.size)
        assertEquals(listOf(true, true), listOf("127.0.0.1", "127.0.0.2").map { ip -> hosts.any { it.contains(ip) } })
        // The progress bar is gone once the scan ends.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.discovery_pb).visibility)
    }

    @Test
    fun cancellingStopsTheScan() {
        connectWifi(prefix = 24)
        val view = startTab()
        val button = view.requireViewById<Button>(R.id.btn_discover)
        button.performClick()
        // A second click at once cancels the scan before any host is listed.
        button.performClick()
        waitUntil { view.text(R.id.btn_discover) == "Discover" }
        // Waits and runs the looper again, so late results of the cancelled scan would show up.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), view.listedHosts())
        assertEquals("Discover", view.text(R.id.btn_discover))
    }

    @Test
    fun withoutWifiTheTabSaysSoAndDoesNotScan() {
        // Without connectWifi the tab sees no Wi-Fi: the click shows the message and no scan
        // starts.
        val view = startTab()
        view.requireViewById<Button>(R.id.btn_discover).performClick()
        assertEquals(context.getString(R.string.noWifiText), view.text(R.id.list_empty))
        assertEquals("Discover", view.text(R.id.btn_discover))
    }

    @Test
    fun vendorOfAKnownMacPrefixElseNA() {
        assertEquals("Raspberry Pi Foundation", MacVendorLookUp().getVendor("b8:27:eb:12:34:56"))
        // The vendor comes from the first three bytes; 02:00:00 has the locally administered bit
        // set and no vendor.
        assertEquals("N/A", MacVendorLookUp().getVendor("02:00:00:12:34:56"))
    }
}
