/*
 * Builds and loads banner ads only for users the preferences helper marks as normal users, and
 * skips all work otherwise. loadHomeBanner sizes an adaptive banner from the container or screen
 * width, while loadDHCPDialogBanner uses the fixed standard size. Both add the new AdView to the
 * optional container, reveal the container on load and then call the optional callback.
 * getRecyclerBanner instead returns an unattached large banner, or null, for the caller to place.
 */
package com.gmail.kamdroid3.routerAdmin19216811.ads

import android.app.Activity
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SubSharedPrefsHelper
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

class BannerLoader(private val context: Context, private val adContainer: FrameLayout? = null,
private val onAdLoadedCallback:(()->Unit)?=null){
    /**
     * Returns an anchored adaptive size only when the context is an Activity and a container was
     * given; otherwise it returns the standard banner size.
     */
    private fun computeAdSize():AdSize
    {
        if (context is Activity)
        {
            val display = context.windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density
            //adContainer can be null sometimes so make it as a first preference
            var adWidthPixels = adContainer?.width?.toFloat()
            // A null width (no container) skips this branch and later falls back to AdSize.BANNER;
            // a zero width means the container has not been laid out yet, so the screen width is
            // used.
            if (adWidthPixels == 0f) {
                // If the ad hasn't been laid out, default to the full screen width.
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }

            if (adWidthPixels!=null)
            {
                // The adaptive API takes width in dp: 1080 px at density 2.75 gives 392.7, which
                // is truncated to 392.
                val adWidth = (adWidthPixels / density).toInt()
                 return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
            }

            //else return the default banner ad size

           return AdSize.BANNER
        }
        else{

            //return the default banner ad size

            return AdSize.BANNER
        }



    }


    /**
     * When the container is null the AdView is still built and loaded; only the add and the
     * visibility change are skipped.
     */
    private fun loadBanner(adUnit:String,adSize: AdSize)
    {
        val subSharedPrefsHelper = SubSharedPrefsHelper(context)
        subSharedPrefsHelper.apply {
            if (isNormalUser) {
                //it is a normal user
                //show the banner

                val adView = AdView(context)
                val adRequest = AdRequest.Builder().build()
                adContainer?.apply {
                    addView(adView)
                }
                adView.apply {
                    adUnitId = adUnit
                    setAdSize(adSize)
                    loadAd(adRequest)
                    adListener = object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError?) {
                            super.onAdFailedToLoad(error)
                            logMessage("ad failed to load error: $error")
                        }

                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            logMessage("ad loaded with adSize $adSize")
                            // The container is shown only after a successful load, so a failed
                            // load leaves its visibility as the caller set it.
                            adContainer?.visibility = View.VISIBLE
                            onAdLoadedCallback?.invoke()

                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike loadBanner, this leaves the view unattached and logs no failure; null means the user
     * is not a normal user.
     */
    private fun createAdView(adUnit:String,adSize: AdSize):AdView?
    {
        val subSharedPrefsHelper = SubSharedPrefsHelper(context)
        subSharedPrefsHelper.apply {
            if (isNormalUser) {
                //it is a normal user
                //show the banner

                val adView = AdView(context)
                val adRequest = AdRequest.Builder().build()
                adView.apply {
                    adUnitId = adUnit
                    setAdSize(adSize)
                    loadAd(adRequest)
                    adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            logMessage("ad loaded with adSize $adSize")

                        }
                    }
                }

                return adView
            }
        }
        return null
    }

    private fun logMessage(message: String) {
        MyLogClass.log("ad_b_l",message)
    }

   fun loadHomeBanner()
   {
       val adUnit = AdsIds.bannerIDUnit
       val size = computeAdSize()
       return loadBanner(adUnit,size)
   }

    fun loadDHCPDialogBanner()
    {
        val adUnit = AdsIds.DHCPDialogBannerID
        val size = AdSize.BANNER
        return loadBanner(adUnit,size)
    }

    fun getRecyclerBanner():AdView?
    {
        val adUnit = AdsIds.recyclerViewBannerId
        val size = AdSize.LARGE_BANNER
        return createAdView(adUnit,size)
    }



    

}
