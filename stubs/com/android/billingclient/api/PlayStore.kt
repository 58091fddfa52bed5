// Stand-in only, no such class in Play Billing (not served here): the store the billing stand-in asks.
// It sells nothing and grants nothing: no products, no purchases, unless a test puts them here first.
package com.android.billingclient.api

object PlayStore {

    /** the products the store offers */
    val skuDetails = mutableListOf<SkuDetails>()

    /** what the next purchase flow ends with; null: the user cancels it */
    var flowPurchase: Purchase? = null

    /** the purchase tokens acknowledged, in order */
    val acknowledged = mutableListOf<String>()

    fun reset() {
        skuDetails.clear()
        flowPurchase = null
        acknowledged.clear()
    }
}
