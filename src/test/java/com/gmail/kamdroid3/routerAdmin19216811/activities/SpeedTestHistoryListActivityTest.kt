package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.STResultsDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.GregorianCalendar

/** a tall screen, so that every row of the list is laid out */
@Config(qualifiers = "h2000dp")
class SpeedTestHistoryListActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Calendar months count from 0, so 2 is March, and every point is stamped 10:30 on the given
     * day.
     */
    private fun march(day: Int) = GregorianCalendar(2024, 2, day, 10, 30).timeInMillis

    /**
     * Only the length, network and day vary, and the speed and duration texts are the same for
     * every point.
     */
    private fun savePoint(length: Int, network: String, day: Int) =
        SpeedTestSavePoint(length, "0.64 seconds", "12.5 Mbit/s", "1.563 MB/s", network, march(day))

    /**
     * Saving and reading run off the main thread and post back, so the main looper is drained
     * until done() holds or 30 s pass. The assertion after it reports a timeout.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * One text per laid-out row, top to bottom, taken from the view with this id.
     */
    private fun RecyclerView.column(id: Int) = (0 until childCount).map { getChildAt(it).requireViewById<TextView>(id).text.toString() }

    @Test
    fun listsTheSavedResultsNewestFirstAndDeletesOneOnRequest() {
        val access = STResultsDBAccess(app)
        // Inserted out of order (days 2, 3, 1), so the list must sort by time stamp, newest first.
        runBlocking { access.addResults(savePoint(50, "Wi-Fi", 2), savePoint(0, "Mobile data", 3), savePoint(100, "Wi-Fi", 1)) }
        val intent = Intent(app, SpeedTestHistoryListActivity::class.java)
            .putExtra(app.getString(R.string.INTENT_EXTRA_LAUNCH_FOR_SPEED_TEST_RESULTS), true)
        val activity = Robolectric.buildActivity(SpeedTestHistoryListActivity::class.java, intent).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.list)
        waitUntil { list.childCount == 3 }

        // Length 0 reads as a short test and length 100, further down, as a long one.
        assertEquals(listOf("03-03-2024 10:30", "Mobile data, short test", "12.5 Mbit/s", "Download speed:", "1.563 MB/s",
            "Duration:", "0.64 seconds"), texts(list.getChildAt(0)))
        assertEquals(listOf("03-03-2024 10:30", "02-03-2024 10:30", "01-03-2024 10:30"), list.column(R.id.testTimeStamp))
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.no_items_text).visibility)

        // Deletes the middle row, day 2, and both the list and the table must drop it.
        list.getChildAt(1).requireViewById<View>(R.id.delete_test_point).performClick()
        waitUntil { list.childCount == 2 && runBlocking { access.getSavedResults() }.size == 2 }
        assertEquals(listOf("Mobile data, short test", "Wi-Fi, long test"), list.column(R.id.networkNameAndTestLength))
        assertEquals(listOf(march(3), march(1)), runBlocking { access.getSavedResults() }.map { it.timeStamp })

        // Clears the rest from the top, each time waiting until the list and the table agree on
        // how many are left.
        for (left in 1 downTo 0) {
            list.getChildAt(0).requireViewById<View>(R.id.delete_test_point).performClick()
            waitUntil { list.childCount == left && runBlocking { access.getSavedResults() }.size == left }
        }
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.no_items_text).visibility)
    }
}
