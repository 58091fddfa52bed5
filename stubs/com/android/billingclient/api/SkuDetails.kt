// Stand-in for Play Billing (not served here): a product the store offers.
package com.android.billingclient.api

/**
 * Built from fields here, not from JSON as in Play Billing.
 */
class SkuDetails(
    val sku: String,
    val type: String,
    val title: String,
    val price: String,
    val originalPriceAmountMicros: Long
)
