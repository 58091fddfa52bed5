/*
 * Sets up a remove-ads button: if the stored subscription flag is false and the host is
 * MainActivity, a click starts the billing connection; otherwise the button is hidden.
 */
package com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions

import android.app.Activity
import android.view.View
import android.widget.Button
import com.gmail.kamdroid3.routerAdmin19216811.MainActivity
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SubSharedPrefsHelper

class NoAdsButtonUtils(
    private val activity: Activity?,
    private val button: Button
) {

    companion object {
        const val TAG = "no_ads_utils"
    }

    /**
     * The cast holds because doStaff only registers this listener after checking that activity is
     * a MainActivity.
     */
    private fun onStartBillingClick(view: View) {
        (activity as MainActivity).startBillingConnection()
    }

    private fun isSubscribed(): Boolean {
        return SubSharedPrefsHelper(activity).isSubscribed
    }

    fun doStaff() {
        if (!isSubscribed() && activity is MainActivity) {
            button.setOnClickListener(::onStartBillingClick)
        } else {
            // Reached both for subscribed users and for hosts other than MainActivity.
            button.visibility = View.GONE
        }
    }


}
