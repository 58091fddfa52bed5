package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.OneRowSavedGatewaysBinding
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaySaver
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysIDS
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.SSLDBAccess
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SavedListsTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** runs the main looper until the condition holds (the lists load and save off the main thread) */
    private fun waitUntil(condition: () -> Boolean) {
        // Advances the looper's clock along with real time, so delayed posts run; fails if the
        // condition still does not hold after 10 seconds.
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        assertEquals(true, condition())
    }

    private fun Activity.list(): RecyclerView = findViewById(R.id.list)

    /** the rows shown, once the list is laid out again after a change */
    private fun RecyclerView.rows(): List<View> {
        // Measured and laid out at its current size, so rows added or removed since the last pass
        // appear as children.
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
        return (0 until childCount).map { getChildAt(it) }
    }

    private fun favourites() = runBlocking { GatewaysDBAccess(app).getAllSavedGateways().filter { it.isDefault }.map { it.url } }

    @Test
    fun savedGatewaysNewestFirstOneFavouriteAndNoItemsWhenEmpty() {
        runBlocking {
            // Timestamps 1000 and 2000 fix which gateway is newer.
            GatewaysDBAccess(app).saveFavoriteGateway(GateWay("http://127.0.0.1/", 1000L))
            GatewaysDBAccess(app).saveFavoriteGateway(GateWay("http://127.0.0.2/", 2000L))
        }
        val activity = Robolectric.buildActivity(SavedGatewaysActivity::class.java).setup().get()
        val list = activity.list()
        waitUntil { list.childCount == 2 }
        val rows = list.rows().map { OneRowSavedGatewaysBinding.bind(it) }
        // Newest first: the gateway saved at 2000 is on top.
        assertEquals(listOf("http://127.0.0.2/", "http://127.0.0.1/"), rows.map { it.gateway.text.toString() })

        // After switching the second row, .1 must be the only favourite.
        rows[1].favoriteGatewaySwitch.performClick()
        waitUntil { favourites() == listOf("http://127.0.0.1/") }

        // Deleting the top row twice empties the list: the empty text shows, and the database is
        // empty too.
        OneRowSavedGatewaysBinding.bind(list.rows()[0]).deleteBtn.performClick()
        waitUntil { list.adapter?.itemCount == 1 }
        OneRowSavedGatewaysBinding.bind(list.rows()[0]).deleteBtn.performClick()
        waitUntil { activity.findViewById<View>(R.id.no_items_text).visibility == View.VISIBLE }
        waitUntil { runBlocking { GatewaysDBAccess(app).getAllSavedGateways() }.isEmpty() }
    }

    @Test
    fun theGatewaySaverKeepsEachGatewayUnderItsOwnId() {
        val saver = GatewaySaver(app)
        // Each gateway is kept under its URL, and the id list keeps the order they were saved in.
        saver.saveAGateway(GateWay("http://127.0.0.1/", 1000L))
        saver.saveAGateway(GateWay("http://127.0.0.2/", 2000L))
        assertEquals(listOf("http://127.0.0.1/", "http://127.0.0.2/"), GatewaysIDS(app).getIDLIst())
        saver.removeAGateway(GateWay("http://127.0.0.1/", 1000L))
        // A removed gateway reads back as null, and the other keeps its timestamp.
        assertEquals(listOf(null, 2000L), listOf("http://127.0.0.1/", "http://127.0.0.2/").map { saver.getAGateway(it)?.timeStamp })
    }

    @Test
    fun sslScreenListsAndDeletesDecisions() {
        val dao = com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider.getInstance(app).sslErrorDao
        runBlocking {
            // One accepted and one refused decision, shown as Accepted and Refused.
            dao.saveError(MySSLError(0, true, "https://127.0.0.1/", 3, 1000L, null, null, null, null, null, null, null, null))
            dao.saveError(MySSLError(0, false, "https://127.0.0.2/", 3, 2000L, null, null, null, null, null, null, null, null))
        }
        val activity = Robolectric.buildActivity(UserSSLCertificatesActivity::class.java).setup().get()
        val list = activity.list()
        waitUntil { list.childCount == 2 }
        val shown = list.rows().map { it.findViewById<TextView>(R.id.url).text.toString() to it.findViewById<TextView>(R.id.status_detail).text.toString() }
        // Compared as a set, since the order on screen is not checked.
        assertEquals(setOf("https://127.0.0.1/" to "Accepted", "https://127.0.0.2/" to "Refused"), shown.toSet())

        // The row is found by its URL, not its position.
        list.rows().first { it.findViewById<TextView>(R.id.url).text == "https://127.0.0.1/" }
            .findViewById<View>(R.id.remove_record_btn).performClick()
        // The record must leave the database as well as the list.
        waitUntil { runBlocking { SSLDBAccess(app).getSavedList() }!!.map { it.url } == listOf("https://127.0.0.2/") }
        waitUntil { list.adapter?.itemCount == 1 }
    }
}
