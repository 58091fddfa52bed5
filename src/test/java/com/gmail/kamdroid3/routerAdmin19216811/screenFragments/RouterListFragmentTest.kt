package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** a tall screen, so that every row of the list is laid out */
@Config(qualifiers = "h2000dp")
class RouterListFragmentTest : AppTest() {

    /** an activity whose routers array holds plain strings (the framework's e-mail types) instead of arrays */
    class NoArraysActivity : AppCompatActivity() {
        /**
         * Built on first use because super.getResources() needs the base context, which is
         * attached only after the activity is constructed.
         */
        private val noArrays by lazy {
            val base = super.getResources()
            object : Resources(base.assets, base.displayMetrics, base.configuration) {
                // Only the routers array is swapped; every other id reads as usual, so layouts and
                // strings still load.
                override fun obtainTypedArray(id: Int): TypedArray = super.obtainTypedArray(
                    if (id == R.array.allRoutersData) android.R.array.emailAddressTypes else id
                )
            }
        }

        override fun getResources(): Resources = noArrays
    }

    private lateinit var activity: AppCompatActivity
    private val allBrands = arrayOf("ASUS", "D-Link", "Linksys", "Linksys", "NETGEAR", "TP-Link")

    /** hosts the tab as the app creates it and returns its list */
    private fun startTab(activityClass: Class<out AppCompatActivity> = AppCompatActivity::class.java): RecyclerView {
        activity = Robolectric.buildActivity(activityClass).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, RouterListFragment.newInstance(System.nanoTime())).commitNow()
        return activity.findViewById<RecyclerView>(R.id.recView)!!
    }

    /** idles the main looper until [done] (the list loads on IO then Main, the filter on its own thread) */
    private fun waitUntil(done: () -> Boolean) {
        // At most 200 rounds of about 10 ms, so roughly two seconds; on timeout it returns quietly
        // and the caller's assertion shows what was on screen.
        for (i in 0 until 200) {
            // Runs the posted main-thread work, and the sleep gives the background threads time to
            // post more.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Throws if the row is not laid out, which the tall screen prevents for this array.
     */
    private fun cell(list: RecyclerView, row: Int, id: Int) = list.getChildAt(row).findViewById<TextView>(id)!!

    private fun column(list: RecyclerView, id: Int) = (0 until list.childCount).map { cell(list, it, id).text.toString() }

    /**
     * Returns the column even after a timeout, so a failed assertEquals prints the brands actually
     * shown.
     */
    private fun showsBrands(list: RecyclerView, vararg brands: String): List<String> {
        waitUntil { column(list, R.id.brand) == brands.toList() }
        return column(list, R.id.brand)
    }

    @Test
    fun listsEveryRouterOfTheArray() {
        val list = startTab()
        assertEquals(allBrands.toList(), showsBrands(list, *allBrands))
        // One row per entry of the array.
        assertEquals(activity.resources.obtainTypedArray(R.array.allRoutersData).length(), list.childCount)
        assertEquals(listOf("ASUS", "RT-AC68U", "admin", "admin"), texts(list.getChildAt(0)))
        assertEquals("", cell(list, 1, R.id.default_password).text.toString())
    }

    @Test
    fun typingPartOfABrandOrModelNarrowsTheListAndClearingRestoresIt() {
        val list = startTab()
        showsBrands(list, *allBrands)
        val search = activity.findViewById<SearchView>(R.id.searchViewRec)!!
        // Matching ignores case: "LINK" keeps D-Link, both Linksys rows and TP-Link.
        search.setQuery("LINK", false)
        assertEquals(listOf("D-Link", "Linksys", "Linksys", "TP-Link"), showsBrands(list, "D-Link", "Linksys", "Linksys", "TP-Link"))
        // No brand holds "r70", so this match comes from a model.
        search.setQuery("r70", false)
        assertEquals(listOf("NETGEAR"), showsBrands(list, "NETGEAR"))
        // An empty query brings back every row in the array's order.
        search.setQuery("", false)
        assertEquals(allBrands.toList(), showsBrands(list, *allBrands))
    }

    @Test
    fun aTapOnAPasswordCopiesItAndTellsTheUser() {
        val list = startTab()
        showsBrands(list, *allBrands)
        // Row 4 is the NETGEAR row in the full list.
        cell(list, 4, R.id.default_password).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("password", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard: password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun anItemThatIsNotAnArrayShowsTheLoadingError() {
        val list = startTab(NoArraysActivity::class.java)
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(activity.getString(R.string.error_loading_routers_xml), ShadowToast.getTextOfLatestToast())
        // A failed load leaves the list empty.
        assertEquals(0, list.childCount)
    }
}
