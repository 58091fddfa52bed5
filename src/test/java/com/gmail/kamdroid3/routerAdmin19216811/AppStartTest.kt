package com.gmail.kamdroid3.routerAdmin19216811

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import security.InstallVerifier

class AppStartTest : AppTest() {

    @Test
    fun startsMainActivityThenMovesToNotLicensedWithTheReason() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyAppClass)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        println("Screen of ${main.javaClass.simpleName}: " + texts(main.window.decorView))
        assertTrue(main.binding.drawerLayout.isShown)
        assertTrue(main.binding.activityMainContents.viewpager.isShown)

        // Drains every started intent: all must target NotLicensedActivity, and at least one must
        // carry the reason.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.toList()
        started.forEach { println("Moved to ${it.component?.className} with reason: ${it.getStringExtra("ERROR_KEY")}") }
        assertTrue(started.all { it.component?.className == NotLicensedActivity::class.java.name })
        assertTrue(started.any { it.getStringExtra("ERROR_KEY") == "Not licensed, reason: 561" })
        // Opening the last intent shows that the screen starts with that extra.
        val notLicensed = Robolectric.buildActivity(NotLicensedActivity::class.java, started.last()).setup().get()
        println("Screen of NotLicensedActivity: " + texts(notLicensed.window.decorView))
    }

    @Test
    fun installCheckFlagsAnInstallerThatIsNotTheStore() {
        val app = RuntimeEnvironment.getApplication()
        val packageManager = shadowOf(app.packageManager)
        // The store's package as installer counts as unmodified, and any other installer counts as
        // modified.
        packageManager.setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
        assertFalse(InstallVerifier(app).isModified())
        packageManager.setInstallSourceInfo(app.packageName, "com.other.store", "com.other.store")
        assertTrue(InstallVerifier(app).isModified())
    }
}
