// Stand-in for Play Billing (not served here): connects at once and asks PlayStore, which sells nothing
// and grants nothing unless a test sets it. Answers come later on the main thread, as the real client's do.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    private val main = Handler(Looper.getMainLooper())

    fun startConnection(stateListener: BillingClientStateListener) {
        main.post { stateListener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun isFeatureSupported(feature: String) = BillingResult(BillingResponseCode.OK)

    fun querySkuDetailsAsync(params: SkuDetailsParams, responseListener: SkuDetailsResponseListener) {
        val details = PlayStore.skuDetails.filter { it.sku in params.skusList && it.type == params.skuType }
        main.post { responseListener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    /** the flow ends with the purchase PlayStore holds, or the user cancels */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = PlayStore.flowPurchase
        main.post {
            if (purchase != null) listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase))
            else listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, responseListener: AcknowledgePurchaseResponseListener) {
        PlayStore.acknowledged.add(params.purchaseToken)
        main.post { responseListener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK)) }
    }

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun enablePendingPurchases() = this

        fun build() = BillingClient(listener!!)
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
    }

    object SkuType {
        const val SUBS = "subs"
    }

    object FeatureType {
        const val SUBSCRIPTIONS = "subscriptions"
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)
    }
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: List<SkuDetails>?)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}
