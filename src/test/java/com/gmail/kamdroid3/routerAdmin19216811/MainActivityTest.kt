package com.gmail.kamdroid3.routerAdmin19216811

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.gmail.kamdroid3.routerAdmin19216811.NewFragmentDiscovery.FragmentDiscovery
import com.gmail.kamdroid3.routerAdmin19216811.activities.SettingsActivity
import com.gmail.kamdroid3.routerAdmin19216811.adapters.MainTabsAdapter
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.GateWayFragment
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.RouterListFragment
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.SpeedTestFragmentKT
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.WiFiFragment
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SharedPrefsForRateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = MySharedPrefHelper(app)

    private fun start(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Runs the work posted during start, such as dialogs, before the test looks.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    /** the activities it started (some are told to the application), less the licence check's NotLicensedActivity */
    private fun MainActivity.started(): List<Intent> = shadowOf(Looper.getMainLooper()).idle().let { _ ->
        generateSequence { shadowOf(this).nextStartedActivity ?: shadowOf(app).nextStartedActivity }
        .filter { it.component?.className != NotLicensedActivity::class.java.name }.toList()
    }

    /**
     * Only a dialog still showing counts; a dismissed one stays the latest.
     */
    private fun shownDialog(): AlertDialog? = (ShadowDialog.getLatestDialog() as AlertDialog?)?.takeIf { it.isShowing }

    @Test
    fun fiveTabsInTheGeneratorsOrderAndATabShowsItsFragment() {
        val main = start()
        val contents = main.binding.activityMainContents
        assertEquals(5, contents.tabLayout.tabCount)
        // Every tab uses its own custom view.
        assertTrue((0 until 5).all { contents.tabLayout.getTabAt(it)!!.customView != null })
        fun shown(): List<Class<*>> = main.supportFragmentManager.fragments.filter { it.isResumed }.map { it.javaClass }
        // At start only the first tab's fragment is resumed.
        assertEquals(listOf(RouterListFragment::class.java), shown())

        contents.tabLayout.getTabAt(1)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting a tab resumes its fragment once the looper runs.
        assertTrue(shown().contains(WiFiFragment::class.java))

        val expected = listOf<Class<*>>(GateWayFragment::class.java, SpeedTestFragmentKT::class.java, FragmentDiscovery::class.java)
        for ((index, fragment) in expected.withIndex()) {
            // Moving the pager also moves the tab selection, for tabs 2 to 4 in turn.
            contents.viewpager.currentItem = index + 2
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(index + 2, contents.tabLayout.selectedTabPosition)
            assertTrue(shown().contains(fragment))
        }
    }

    @Test
    fun theDiscoveryTabListensOnlyWhileShownAndCanBeLeftAndClosed() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val contents = controller.get().binding.activityMainContents
        // Counts the receivers whose class is nested in FragmentDiscovery.
        fun listening() = shadowOf(app).registeredReceivers.count { it.broadcastReceiver.javaClass.enclosingClass == FragmentDiscovery::class.java }
        // Tab 4 is discovery: entering registers one receiver, leaving drops it, and coming back
        // does not add a second.
        for (tab in listOf(4, 0, 4)) {
            contents.tabLayout.getTabAt(tab)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(if (tab == 4) 1 else 0, listening())
        }
        // Closing the activity must leave no receiver behind.
        controller.pause().stop().destroy()
        assertEquals(0, listening())
    }

    @Test
    fun aTabReplacedByANewOneIsKeptByThePager() {
        val adapter = start().binding.activityMainContents.viewpager.adapter as MainTabsAdapter
        // A replacement fragment with a new id makes that id known to the pager.
        adapter.refreshFragment(1, WiFiFragment.newInstance(42L))
        assertTrue(adapter.containsItem(42L))
        adapter.updateList(mutableListOf(RouterListFragment.newInstance(43L), WiFiFragment.newInstance(44L)))
        // After the whole list is replaced only the new ids remain: 43 and 44 yes, 42 no.
        assertEquals(listOf(true, true, false), listOf(43L, 44L, 42L).map { adapter.containsItem(it) })
    }

    @Test
    fun eachDrawerItemDoesItsJob() {
        val main = start()
        // Performs the drawer item's action as a tap on the menu would.
        fun tap(id: Int) = main.binding.navView.menu.performIdentifierAction(id, 0)

        tap(R.id.nav_share)
        // Share goes through a chooser; the wrapped intent is the send action.
        assertEquals(Intent.ACTION_SEND, main.started().single().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.action)
        tap(R.id.nav_rate)
        // Rate opens the store page of this very package.
        assertEquals(Uri.parse("market://details?id=${app.packageName}"), main.started().single().data)
        tap(R.id.nav_more_apps)
        // More apps asks first; only the confirm button opens the store.
        shownDialog()!!.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals("market", main.started().single().data?.scheme)
        tap(R.id.nav_go_to_settings_activity)
        assertEquals(SettingsActivity::class.java.name, main.started().single().component?.className)
        tap(R.id.subscription_info)
        assertEquals(app.getString(R.string.sub_info_nav_text), ShadowToast.getTextOfLatestToast())
        tap(R.id.nav_subscribe)
        shadowOf(Looper.getMainLooper()).idle()
        // Product details cannot be fetched here, so subscribing ends with the fetch failure
        // toast.
        assertEquals(app.getString(R.string.SKU_details_fetch_fail), ShadowToast.getTextOfLatestToast())
        tap(R.id.nav_support_developer)
        assertEquals(app.getString(R.string.ad_dialog_msg), shownDialog()!!.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        tap(R.id.nav_app_exit)
        // Exit finishes the activity.
        assertTrue(main.isFinishing)
    }

    /** the fifth launch, three days after the first, with the data-sharing question already answered */
    private fun startFifthLaunch(): AlertDialog? {
        // Four earlier launches, so start() is the fifth.
        prefs.launchesCount = 4
        // The data-sharing question counts as answered, so only the rate dialog can appear.
        prefs.isDataShareShownBefore = true
        // First launch set 73 hours back (3 * 24 + 1), just over three days; commit writes it
        // before start reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putLong("FIRST_LAUNCH_TIME_KEY_NEW", System.currentTimeMillis() - (3 * 24 + 1) * 3600_000L).commit()
        start()
        return shownDialog()
    }

    @Test
    fun theFifthLaunchShowsTheRateDialogAndItsAnswersKeepOrDropIt() {
        val rate = SharedPrefsForRateDialog(app)
        // Maybe keeps the dialog on and moves the next showing to 6 days.
        startFifthLaunch()!!.findViewById<View>(R.id.mayBeBtn)!!.performClick()
        assertTrue(rate.shouldShow)
        assertEquals(6, rate.daysToShow)

        // Back to 3, since at 6 days a launch after 73 hours would be too early.
        rate.daysToShow = 3
        startFifthLaunch()!!.findViewById<View>(R.id.noBtn)!!.performClick()
        assertFalse(rate.shouldShow)
        // After No, a fifth launch shows nothing.
        assertNull(startFifthLaunch())

        // Turned on again to check that OK turns it off as well.
        rate.shouldShow = true
        startFifthLaunch()!!.findViewById<View>(R.id.okBtn)!!.performClick()
        assertFalse(rate.shouldShow)
    }

    @Test
    fun theFourthLaunchAsksForDataSharingOnceAndKeepsTheAnswer() {
        // Two earlier launches: the third start must not ask, the fourth must.
        prefs.launchesCount = 2
        start()
        assertNull(shownDialog())

        start()
        shownDialog()!!.findViewById<View>(R.id.positive_btn)!!.performClick()
        // Accepting closes the dialog and saves both the answer and that it was asked.
        assertNull(shownDialog())
        assertTrue(prefs.isUserAcceptsDataShare_codeKey && prefs.isDataShareShownBefore)
        assertEquals(4, prefs.launchesCount)

        start()
        // Once answered, the question is not asked again.
        assertNull(shownDialog())
    }
}
