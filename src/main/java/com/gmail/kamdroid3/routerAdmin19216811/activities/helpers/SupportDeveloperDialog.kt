/*
 * Shows a yes/no dialog asking the user to support the app. Accepting triggers an interstitial ad
 * through an Activity extension, and both buttons close the dialog.
 */
package com.gmail.kamdroid3.routerAdmin19216811.activities.helpers

import android.app.Activity
import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.ads.showInterstitialAdFromMainAct
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast

class SupportDeveloperDialog(
    private val context: Context
) {

    fun showDialog() {
       AlertDialog.Builder(context, R.style.alert_dialog_style).apply {
            // The qualified this@SupportDeveloperDialog is required because, inside apply, an
            // unqualified context would resolve to the builder's own context.
            setMessage(this@SupportDeveloperDialog.context.getString(R.string.ad_dialog_msg))
            setPositiveButton(R.string.rateDialogPositiveBtnText) { dialogInterface, _ ->
                val ownerContext = this@SupportDeveloperDialog.context
                // The ad helper is an Activity extension, so any other Context only gets the
                // ad_not_loaded toast.
                if (ownerContext is Activity) ownerContext.showInterstitialAdFromMainAct()
                else ownerContext.toast(resId = R.string.ad_not_loaded)
                dialogInterface.dismiss()
            }
            setNegativeButton(R.string.auth_dialog_negative_btn) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }.create().show()

    }
}
