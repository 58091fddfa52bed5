package com.gmail.kamdroid3.routerAdmin19216811

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NotLicensedActivityTest : AppTest() {

    private fun start(reason: String) = Robolectric.buildActivity(
        NotLicensedActivity::class.java,
        Intent().putExtra("ERROR_KEY", reason)
    ).setup().get()

    private fun NotLicensedActivity.click(id: Int) = findViewById<Button>(id)!!.performClick()

    @Test
    fun showsTheReasonAndEachButtonDoesItsJob() {
        val activity = start("Not licensed, reason: 561")
        assertEquals("Not licensed, reason: 561", activity.findViewById<TextView>(R.id.errorText)!!.text.toString())

        activity.click(R.id.logButton)
        // Log writes the reason, after "Error: ", to the Crashlytics log.
        assertTrue(FirebaseCrashlytics.getInstance().logs.last().contains("Error: Not licensed, reason: 561"))

        activity.click(R.id.retryButton)
        // Retry shows the reason again as a toast.
        assertEquals("Not licensed, reason: 561", ShadowToast.getTextOfLatestToast())

        activity.click(R.id.okButton)
        // OK starts MainActivity again.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // Back is ignored, so the screen stays.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
    }

    @Test
    @Suppress("DEPRECATION")
    fun byeFinishesAndExits() {
        val activity = start("reason")
        val exits = mutableListOf<Int>()
        val previous = System.getSecurityManager()
        // System.exit is caught by a security manager that records the status and throws, so the
        // test JVM keeps running; every other permission is allowed.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) {
                exits.add(status)
                throw SecurityException("exit")
            }
        })
        try {
            activity.click(R.id.byeButton)
        } catch (e: SecurityException) {
        } finally {
            // Restored in finally, so later tests can exit normally.
            System.setSecurityManager(previous)
        }
        assertTrue(activity.isFinishing)
        // Bye both finishes the activity and exits with status 0, once.
        assertEquals(listOf(0), exits)
    }
}
