/*
 * Processes purchases returned by Play Billing. Any purchase in the PURCHASED state sets the
 * shared-preferences subscribed flag, and each unacknowledged purchase is acknowledged through the
 * BillingClient. The acknowledge callback runs asynchronously and then shows a snackbar on the
 * activity's content view.
 */
package com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SubSharedPrefsHelper
import com.google.android.material.snackbar.Snackbar

class SubscriptionHandlerK(private val activity: Activity, private val billingClient: BillingClient) {

    /**
     * Accepts either a list or a single purchase, and the list wins when both are given. With
     * neither, listOf(null) gives one null entry that the null check skips, so nothing happens.
     */
    fun handleSubscription(purchases: List<Purchase>? = null, purchase: Purchase? = null) {
        val mSubSP = SubSharedPrefsHelper(activity)
        val purchasesList = purchases ?: listOf(purchase)
        for (p in purchasesList) {
            if (p != null) {
                // Other states leave the flag as it was, since the flag is only ever set to true
                // here and never cleared.
                if (p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // Client has paid, mark the user as subscribed
                    mSubSP.isSubscribed = true
                }
                // Set the acknowledgements if not acknowledged
                if (!p.isAcknowledged) {
                    acknowledgeSubscription(p)
                }
            }

        }
    }

    private fun acknowledgeSubscription(p: Purchase) {
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(p.purchaseToken)
            .build()

        // Acknowledge the purchase from the Google play
        billingClient.acknowledgePurchase(acknowledgePurchaseParams) { acknowledgeBillingResult ->
            showAcknowledgeSnackbar(acknowledgeBillingResult)
        }
    }

    /**
     * Called from the acknowledge callback, and it always shows the same string resource.
     */
    private fun showAcknowledgeSnackbar(acknowledgeBillingResult: BillingResult) {
        val snackBar = Snackbar.make(
            activity.findViewById(android.R.id.content),
            activity.getString(R.string.subs_snack_bar_msg),
            Snackbar.LENGTH_LONG
        )
        snackBar.show()
    }


}
