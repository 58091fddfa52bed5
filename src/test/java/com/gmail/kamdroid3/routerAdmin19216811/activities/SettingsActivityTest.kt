package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.constants.DataSharingConstants
import com.gmail.kamdroid3.routerAdmin19216811.databinding.LayoutSettingItemBinding
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SettingsActivityTest : AppTest() {

    /**
     * Read on each use, so every test gets the application Robolectric made for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume to visible, so its rows are
     * bound and can be clicked.
     */
    private fun start() = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

    /**
     * Each row is an included setting-item layout, and binding its root gives typed access to its
     * views.
     */
    private fun SettingsActivity.row(id: Int) = LayoutSettingItemBinding.bind(findViewById(id))

    /**
     * nextStartedActivity takes the intent off the shadow's queue, so each call sees only what
     * this click started.
     */
    private fun SettingsActivity.clickAndGetStarted(id: Int): Intent {
        row(id).parentLayout.performClick()
        return shadowOf(this).nextStartedActivity
    }

    @Test
    fun eachRowDoesItsJob() {
        val activity = start()
        assertEquals("11.6001", activity.row(R.id.versionLayout).subTitle.text.toString())
        assertEquals(SavedGatewaysActivity::class.java.name,
            activity.clickAndGetStarted(R.id.savedGatewaysLayout).component?.className)
        assertEquals(UserSSLCertificatesActivity::class.java.name,
            activity.clickAndGetStarted(R.id.savedSSLSLayout).component?.className)
        assertEquals(ContactDeveloperActivity::class.java.name,
            activity.clickAndGetStarted(R.id.contactUsLayout).component?.className)
        activity.clickAndGetStarted(R.id.appPermissionLayout).run {
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, action)
            // The app's details screen is opened for this package through a package: URI with no
            // fragment.
            assertEquals(Uri.fromParts("package", app.packageName, null), data)
        }
        activity.clickAndGetStarted(R.id.privacyPolicyLayout).run {
            assertEquals(Intent.ACTION_VIEW, action)
            assertEquals(Uri.parse(DataSharingConstants.PRIVACY_POLICY_URL), data)
        }
    }

    @Test
    fun nightModeSwitchesTheThemeAndKeepsIt() {
        val activity = start()
        val nightMode = activity.row(R.id.nightModeLayout)
        assertFalse(nightMode.switchCompat.isChecked)
        nightMode.parentLayout.performClick()
        assertTrue(MySharedPrefHelper(app).isDarkTheme)
        // A fresh activity reads the saved choice, so the switch must be on after the screen is
        // rebuilt.
        assertTrue(start().row(R.id.nightModeLayout).switchCompat.isChecked)
    }

    @Test
    fun dataSharingIsAlwaysAskedFromSettingsAndTheSwitchShowsTheAnswer() {
        // Marked as already asked, so the dialog found below can only come from the row click.
        MySharedPrefHelper(app).isDataShareShownBefore = true
        val activity = start()
        val row = activity.row(R.id.dataSwitchLayout)
        row.parentLayout.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<android.view.View>(R.id.positive_btn).performClick()
        // Accepting closes the dialog, saves the consent and turns on the switch of the row
        // already shown, without a rebuild.
        assertFalse(dialog.isShowing)
        assertTrue(MySharedPrefHelper(app).isUserAcceptsDataShare_codeKey)
        assertTrue(row.switchCompat.isChecked)
    }

    @Test
    fun contactScreenHandsWhatWasTypedToAMailApp() {
        val activity = Robolectric.buildActivity(ContactDeveloperActivity::class.java).setup().get()
        // The inflated layout is the first child of the content frame.
        val binding = com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivityContactDeveloperBinding.bind(
            activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        binding.msgOption2.isChecked = true
        binding.routerBrandEditText.setText("Netgear")
        binding.routerModelEditText.setText("R7000")
        binding.userMsgEditText.setText("The admin page does not open")
        binding.contDevSendButton.performClick()
        // The started intent carries the mail intent in EXTRA_INTENT, and the checks read that
        // inner one.
        val mail = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals(listOf("kamdroid3@gmail.com"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
        assertEquals("Router Admin: Problem report", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        val body = mail.getStringExtra(Intent.EXTRA_TEXT)!!
        // Brand, model and message must all reach the mail body.
        assertTrue(body.contains("Netgear") && body.contains("R7000") && body.contains("The admin page does not open"))

        binding.contDevCancelButton.performClick()
        // Cancel finishes the screen without starting anything.
        assertTrue(activity.isFinishing)
    }
}
