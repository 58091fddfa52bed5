package com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PlayStore
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.MainActivity
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SubSharedPrefsHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class NoAdsSubscriptionTest : AppTest() {

    /** starts the main screen and clicks its "no ads" button */
    private fun clickNoAds(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val noAdsButton = Button(main)
        // The helper gives the plain button its click handler.
        NoAdsButtonUtils(main, noAdsButton).doStaff()
        noAdsButton.performClick()
        // The store's answers arrive on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    @Test
    fun withTheStoreOfferingNoPlansTheUserIsToldTheyCouldNotBeFetched() {
        val main = clickNoAds()
        // The store lists no plans, so a toast says they could not be fetched.
        assertEquals(main.getString(R.string.SKU_details_fetch_fail), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPurchaseIsAcknowledgedAndMarksTheUserSubscribed() {
        PlayStore.skuDetails.add(
            SkuDetails(ProductsIDs.YEAR_SUBS, BillingClient.SkuType.SUBS, "No ads for a year (Router Admin)", "5 €", 5_000_000)
        )
        // Not yet acknowledged, so the app has to acknowledge its token.
        PlayStore.flowPurchase = Purchase("token-1", Purchase.PurchaseState.PURCHASED, isAcknowledged = false)
        val main = clickNoAds()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog drops the bracketed part of the plan's title and appends the price.
        assertEquals("No ads for a year: 5 €", dialog.listView.adapter.getItem(0))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("token-1"), PlayStore.acknowledged)
        // The flag that the ad checks read is now set.
        assertTrue(SubSharedPrefsHelper(main).isSubscribed)
    }
}
