/*
 * Turns each billing-connection failure callback into a localized message and passes it to the
 * caller's onError lambda, so the caller decides how to show it.
 */
package com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.R

class ConnectionFeedbackImp(
    private val context: Context,
    private val onError: (msg: String) -> Unit
) : BillingConnectionFeedback {

    override fun onBillingSetupCodeNotOk() {
        onError(context.getString(R.string.billing_disconnected))
    }

    override fun onSKUDetailsNotOk() {
        onError(context.getString(R.string.SKU_details_fetch_fail))
    }

    /**
     * Setup failure and a dropped connection share the billing_disconnected text, so the receiver
     * cannot tell them apart by message alone.
     */
    override fun onBillingConnectionDisconnected() {
        onError(context.getString(R.string.billing_disconnected))
    }

    override fun onFeatureNotSupported() {
        onError(context.getString(R.string.subscription_feature_notSupported))
    }

    override fun onNoInternetConnection() {
        onError(context.getString(R.string.no_internet_msg))
    }
}
