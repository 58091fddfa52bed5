// Stand-in for Play Billing (not served here): a purchase the store made.
package com.android.billingclient.api

class Purchase(val purchaseToken: String, val purchaseState: Int, val isAcknowledged: Boolean) {

    /**
     * Only PURCHASED here; Play Billing also has PENDING.
     */
    object PurchaseState {
        const val PURCHASED = 1
    }
}
