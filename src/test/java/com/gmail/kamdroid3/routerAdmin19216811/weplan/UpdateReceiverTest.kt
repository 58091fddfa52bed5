package com.gmail.kamdroid3.routerAdmin19216811.weplan

import android.Manifest
import android.content.Intent
import android.os.Looper
import androidx.preference.PreferenceManager
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class UpdateReceiverTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    /** the app is updated: the receiver registered for it runs; the mode in force once it is done */
    private fun updateApp(): String? {
        val intent = Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.packageName)
        val receivers = shadowOf(app).getReceiversForIntent(intent)
        // Exactly one receiver, UpdateReceiver, is registered for the app's own update.
        assertEquals(listOf(UpdateReceiver::class.java), receivers.map { it.javaClass })
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        val end = System.currentTimeMillis() + 5000
        // The mode may be applied off the main thread, so this waits up to five seconds for
        // "before" to be replaced.
        while (prefs.getString("WEPLAN_MODE", null) == "before" && System.currentTimeMillis() < end) Thread.sleep(20)
        return prefs.getString("WEPLAN_MODE", null)
    }

    @Test
    fun withoutThePermissionTheModeIsTurnedOff() {
        // commit() writes at once, so the receiver sees these values.
        prefs.edit().putString("WEPLAN_MODE", "before").putBoolean("DATA_SHARING_CODE_KEY", true).commit()
        // Sharing is enabled, but without location permission the mode still ends "OFF".
        assertEquals("OFF", updateApp())
    }

    @Test
    fun withThePermissionAndSharingEnabledTheChosenModeIsAppliedAgain() {
        // The permission that, with sharing enabled, lets the chosen mode be applied again.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        prefs.edit().putString("WEPLAN_MODE", "before").putBoolean("DATA_SHARING_CODE_KEY", true).commit()
        assertEquals("ON", updateApp())
    }
}
