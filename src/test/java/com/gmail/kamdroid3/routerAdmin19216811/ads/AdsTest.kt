package com.gmail.kamdroid3.routerAdmin19216811.ads

import ads.AdManager
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.MainActivity
import com.gmail.kamdroid3.routerAdmin19216811.MyAppClass
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.NoAdsButtonUtils
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SubSharedPrefsHelper
import com.google.android.gms.ads.AdServer
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class AdsTest : AppTest() {

    /**
     * Ad loads answer on the main looper, so it is drained before the test looks.
     */
    private fun startMain() = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun aUserWhoHasNotSubscribedGetsAdLoadsAndTheFallbacksWhenNoneFills() {
        val main = startMain()
        // the native banner fails, so the banner is asked for instead
        assertEquals(listOf(AdsIds.interstitialAdUnit, AdsIds.realNativeTwoId, AdsIds.bannerIDUnit), AdServer.requests)
        // Nothing is supplied at all, so the banner frame stays hidden too.
        assertEquals(View.GONE, main.binding.activityMainContents.bannerFrameLayout.visibility)
        var adNull = false
        // With no interstitial loaded, the callback for a missing ad runs before the call returns.
        main.showInterstitialAdFromMainAct { adNull = true }
        assertTrue(adNull)
    }

    @Test
    fun aSuppliedNativeAdFillsTheHomeBannerAndTheNativeAdLoadersView() {
        AdServer.nativeAd = NativeAd("Fast router", "Body", "Install")
        val main = startMain()
        // A filled native ad stops the fallback, so no banner request follows it.
        assertEquals(listOf(AdsIds.interstitialAdUnit, AdsIds.realNativeTwoId), AdServer.requests)
        val banner = main.binding.activityMainContents.nativeBannerInclude
        assertTrue(banner.root.isShown)
        assertEquals("Fast router", banner.headLine.text)

        var loaded: NativeAdView? = null
        // With true as the second argument the loaded view must show its close button.
        NativeAdLoader(main, true) { ad: NativeAdView? -> loaded = ad }.load()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Install", loaded!!.findViewById<Button>(R.id.callToActionButton)!!.text)
        assertEquals(View.VISIBLE, loaded!!.findViewById<Button>(R.id.closeBtn)!!.visibility)
    }

    @Test
    fun theAppOpenAdIsTheInterstitialAndShowingItLoadsTheNext() {
        val ad = InterstitialAd()
        AdServer.interstitialAd = ad
        val main = startMain()
        // The interstitial loaded at start is the one kept on MainActivity for the app open ad.
        assertSame(ad, MainActivity.myInterstitialAd)
        AdManager.show(main)
        shadowOf(Looper.getMainLooper()).idle()
        // Showing the ad uses it up, so a second interstitial request follows.
        assertEquals(2, AdServer.requests.count { it == AdsIds.interstitialAdUnit })
    }

    @Test
    fun theAppOpenAdGoesToTheMainScreenInFrontWhenTheScreenBehindItCloses() {
        AdServer.interstitialAd = InterstitialAd()
        // This screen opens first and is destroyed while the main screen is in front, and showAd
        // must still reach the main screen.
        val behind = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        startMain()
        behind.pause().stop().destroy()
        (RuntimeEnvironment.getApplication() as MyAppClass).showAd()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, AdServer.requests.count { it == AdsIds.interstitialAdUnit })
    }

    @Test
    fun aSubscribedUserGetsNoAdLoadAndNoNoAdsButton() {
        // Set before start, so not a single ad unit may be requested.
        SubSharedPrefsHelper(RuntimeEnvironment.getApplication()).isSubscribed = true
        AdServer.nativeAd = NativeAd("Fast router", "Body", "Install")
        val main = startMain()
        var loaded: NativeAdView? = null
        NativeAdLoader(main, true) { ad: NativeAdView? -> loaded = ad }.load()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), AdServer.requests)
        // The loader hands back no view for a subscribed user.
        assertNull(loaded)

        val noAdsButton = Button(main)
        NoAdsButtonUtils(main, noAdsButton).doStaff()
        assertEquals(View.GONE, noAdsButton.visibility)
    }
}
