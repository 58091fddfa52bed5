/*
 * Turns navigation-menu selections into actions for the owning activity. setAction switches on the
 * item id and either shows a dialog, shows a toast, starts the settings screen, delegates to
 * OptionsMenuMethods or closes the app. The subscription dialog is not built here: the caller
 * passes it in as showSubDialog, and it runs only for nav_subscribe.
 */
package com.gmail.kamdroid3.routerAdmin19216811.activities.helpers

import android.content.DialogInterface
import android.content.Intent
import android.view.MenuItem

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.activities.SettingsActivity
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast
import com.gmail.kamdroid3.routerAdmin19216811.tools.OptionsMenuMethods

class NavigationsItemsListener(
    private val activity: AppCompatActivity
) {
    private fun showMoreAppsDialog() {
        // The dialog is created first and its buttons are added afterward, so the negative handler
        // can refer to moreAppsDialog itself when dismissing.
        val moreAppsDialog = AlertDialog.Builder(activity, R.style.alert_dialog_style).create()
        val openStoreTitle = activity.getString(R.string.go_to_the_store_title)
        moreAppsDialog.setMessage(openStoreTitle)
        val openStoreBtnText = activity.getString(R.string.permission_dialog_pos_button)
        moreAppsDialog.setButton(DialogInterface.BUTTON_POSITIVE, openStoreBtnText) { _, _ ->
            OptionsMenuMethods.otherApps(activity)
        }
        val negativeText = activity.getString(R.string.permission_dialog_neg_button)
        moreAppsDialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText) { _, _ ->
            moreAppsDialog.dismiss()
        }
        moreAppsDialog.show()
    }

    fun setAction(item: MenuItem, showSubDialog: () -> Unit) {
        // Ids that are not listed fall through, and nothing happens.
        when (item.itemId) {
            R.id.nav_more_apps -> {
                showMoreAppsDialog()
            }
            R.id.subscription_info -> {
                activity.toast(resId = R.string.sub_info_nav_text)
            }
            R.id.nav_go_to_settings_activity -> {
                activity.startActivity(Intent(activity, SettingsActivity::class.java))
            }
            R.id.nav_rate -> {
                OptionsMenuMethods.rateUs(activity)
            }
            R.id.nav_share -> {
                OptionsMenuMethods.shareApp(activity)
            }
            R.id.nav_support_developer -> {
                SupportDeveloperDialog(activity).showDialog()
            }
            R.id.nav_subscribe -> {
                showSubDialog()
            }
            // finishAffinity closes this activity and every activity below it in the same task,
            // not just the current screen.
            R.id.nav_app_exit -> activity.finishAffinity()
        }
    }
}
