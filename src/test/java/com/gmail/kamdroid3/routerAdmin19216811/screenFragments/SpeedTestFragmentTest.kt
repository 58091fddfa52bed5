package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.activities.SpeedTestHistoryListActivity
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentNewSpeedTestBinding
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.STResultsDBAccess
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.Collections
import kotlin.math.abs

class SpeedTestFragmentTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** the download links' paths on a server on this machine; it sends [servedPath] (1,000,000 bytes in
     * ten parts, 50 ms apart, so that the test lasts about half a second) and answers 404 to every other path
     * (closing the connection, as jspeedtest reads the answer to its end) */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    /**
     * The handler runs on the server's thread while the test reads the list.
     */
    private val requested: MutableList<String> = Collections.synchronizedList(mutableListOf())
    /**
     * Set on the test thread and read on the server's thread.
     */
    @Volatile private var servedPath = ""

    @Before
    fun startServer() {
        server.createContext("/") { exchange ->
            requested.add(exchange.requestURI.rawPath)
            if (exchange.requestURI.rawPath == servedPath) {
                // The declared length must equal the 10 × 100,000 bytes written below.
                exchange.sendResponseHeaders(200, 1_000_000)
                repeat(10) {
                    // Ten pauses of 50 ms make the download last about half a second.
                    Thread.sleep(50)
                    exchange.responseBody.write(ByteArray(100_000))
                    exchange.responseBody.flush()
                }
            } else {
                exchange.responseHeaders.add("Connection", "close")
                // 9 is the byte length of "not found".
                exchange.sendResponseHeaders(404, 9)
                exchange.responseBody.write("not found".toByteArray())
            }
            exchange.close()
        }
        server.start()
        // Sends the app's download links to this server; cleared after each test so later tests
        // see no override.
        System.setProperty("speedtest.server", "http://127.0.0.1:${server.address.port}")
    }

    @After
    fun stopServer() {
        System.clearProperty("speedtest.server")
        server.stop(0)
    }

    /** the connection looks like Wi-Fi, or like nothing */
    private fun connect(transport: Int?) {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val caps = ShadowNetworkCapabilities.newInstance()
        // With null no transport is added, which reads as no connection.
        transport?.let { shadowOf(caps).addTransportType(it) }
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var fragment: SpeedTestFragmentKT

    /** hosts the tab as the app creates it and returns its views */
    private fun startTab(): FragmentNewSpeedTestBinding {
        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = SpeedTestFragmentKT.newInstance(System.nanoTime())
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return FragmentNewSpeedTestBinding.bind(fragment.requireView())
    }

    private fun waitUntil(done: () -> Boolean) {
        // Bounded to 30 seconds; the loop ends quietly and the assertions that follow report the
        // state.
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val TextView.shown get() = text.toString()

    /**
     * The number before the unit, e.g. "16.0 Mbit/s" gives 16.0.
     */
    private fun number(text: String) = text.substringBefore(' ').toFloat()

    @Test
    fun aTestCompletesShowsAndSavesItsResultAndTheNextVisitShowsItAgain() {
        connect(NetworkCapabilities.TRANSPORT_WIFI)
        servedPath = "/5MB.zip"
        val tab = startTab()
        // 50 is the medium length.
        tab.testLengthSeekBar.progress = 50
        tab.startTestBtn.performClick()
        // The label switches as soon as the test starts, before any byte arrives.
        assertEquals("Stop", tab.startTestBtn.shown)
        waitUntil { tab.durationText.visibility == View.VISIBLE }

        // the medium length tries its first link: 1,000,000 bytes are 8 Mbit, over the test's duration
        assertEquals(listOf("/5MB.zip"), requested)
        assertEquals("Start test", tab.startTestBtn.shown)
        assertEquals(100, tab.testProgressBar.progress)
        assertTrue(tab.bandwidthText.shown, tab.bandwidthText.shown.endsWith(" Mbit/s"))
        assertTrue(tab.durationText.shown, tab.durationText.shown.endsWith(" seconds"))
        // E.g. 16 Mbit/s over 0.5 seconds is 8 Mbit; the 0.8 margin allows for rounding of the
        // shown values.
        assertEquals(8f, number(tab.bandwidthText.shown) * number(tab.durationText.shown), 0.8f)
        assertTrue(tab.downloadSpeedText.shown, tab.downloadSpeedText.shown.endsWith(" MB/s"))
        // Bytes are a eighth of bits: 16 Mbit/s shows as 2 MB/s.
        assertEquals(number(tab.bandwidthText.shown) / 8, number(tab.downloadSpeedText.shown), 0.01f)
        assertEquals(number(tab.bandwidthText.shown), tab.gaugeView.value)
        assertEquals("Mbit/s", tab.gaugeView.lowerText)

        val shown = listOf(tab.bandwidthText.shown, tab.downloadSpeedText.shown, tab.durationText.shown)
        val access = STResultsDBAccess(app)
        // The result is saved off the main thread, so the test waits for it.
        waitUntil { runBlocking { access.getSavedResults() }.isNotEmpty() }
        val saved = runBlocking { access.getSavedResults() }.single()
        assertEquals(shown + listOf("Wi-Fi", "50"),
            listOf(saved.bandwidth, saved.downloadSpeed, saved.testDuration, saved.networkName, "${saved.testLengthAsInt}"))

        // This builds a new activity and replaces the field, so the history intent below is read
        // from this second activity.
        val next = startTab()
        assertEquals(shown, listOf(next.bandwidthText.shown, next.downloadSpeedText.shown, next.durationText.shown))
        assertEquals(50, next.testLengthSeekBar.progress)
        assertEquals(tab.gaugeView.value, next.gaugeView.value, 0.01f)
        assertEquals(tab.gaugeView.maxValue, next.gaugeView.maxValue)

        next.showHistoryBtn.performClick()
        val history = shadowOf(activity).nextStartedActivity
        assertEquals(SpeedTestHistoryListActivity::class.java.name, history.component?.className)
        assertTrue(history.getBooleanExtra(activity.getString(R.string.INTENT_EXTRA_LAUNCH_FOR_SPEED_TEST_RESULTS), false))
    }

    @Test
    fun aTestThatEndsWhileTheTabsViewIsGoneIsSavedWhenItComesBack() {
        connect(NetworkCapabilities.TRANSPORT_WIFI)
        servedPath = "/5MB.zip"
        val tab = startTab()
        tab.testLengthSeekBar.progress = 50
        tab.startTestBtn.performClick()
        waitUntil { requested.isNotEmpty() }
        // Detaching destroys the tab's view while the download is still under way.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        // Longer than the half-second download, so the test ends while no view exists.
        Thread.sleep(1500)
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        val access = STResultsDBAccess(app)
        waitUntil { runBlocking { access.getSavedResults() }.isNotEmpty() }
        assertEquals(50, runBlocking { access.getSavedResults() }.single().testLengthAsInt)
    }

    @Test
    fun withoutAConnectionOrWhenEveryLinkFailsTheUserIsTold() {
        connect(null)
        val tab = startTab()
        tab.startTestBtn.performClick()
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast())
        // Without a connection no link is requested.
        assertEquals(emptyList<String>(), requested)

        // the long length's links, each tried in turn
        connect(NetworkCapabilities.TRANSPORT_CELLULAR)
        // 100 is the long length.
        tab.testLengthSeekBar.progress = 100
        tab.startTestBtn.performClick()
        // Waits for the toast that replaces the earlier one.
        waitUntil { ShadowToast.getTextOfLatestToast() != "No internet connection" }
        assertEquals("The test could not be done, please try another test length", ShadowToast.getTextOfLatestToast())
        // servedPath is still empty and every path starts with "/", so each link gets 404 and the
        // next one is tried, in this order.
        assertEquals(listOf("/files/test10Mb.db", "/files/10Mio.dat", "/10MB.zip", "/5MB.zip",
            "/wikipedia/commons/2/2d/Snake_River_%285mb%29.jpg", "/files/1Mio.dat", "/files/test1Mb.db", "/1M.iso", "/1MB.zip"),
            requested)
        assertEquals(emptyList<Any>(), runBlocking { STResultsDBAccess(app).getSavedResults() })
    }
}
