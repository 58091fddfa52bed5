/*
 * Loads one native ad from the AdsIds.realNativeTwoId unit for normal users and hands it to the
 * caller, or reports failure. load checks the user, builds an AdLoader with createAdLoader and
 * starts a request. The loader delivers the ad to onLoadedCallback unless the activity has already
 * been destroyed, in which case the ad is destroyed instead.
 */
package com.gmail.kamdroid3.routerAdmin19216811.ads

import android.app.Activity
import android.os.Build
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SubSharedPrefsHelper
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

class BannerNativeAdLoader(private val activity:Activity,private val onLoadedCallback:((nativeAd: NativeAd)->Unit),
private val onAdFailedToLoadCallback:(()->Unit)) {

    private fun logMessage(message: String) {
        MyLogClass.log("banner_na_lo",message)
    }

    private fun createAdLoader(): AdLoader {
        logMessage("get loader called")

        val loader = AdLoader.Builder(activity,AdsIds.realNativeTwoId)
        loader.apply {
            forNativeAd {
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices
                // treat the activity as still alive and always receive the ad.
                val isActClosed = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
                    activity.isDestroyed
                } else false

                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1 && isActClosed)
                {
                    // An ad that arrives after the activity is gone is released rather than
                    // delivered, so the callback is not run for a destroyed activity.
                    it.destroy()
                }
                else{
                    //ok now call the onLoaded callback
                    logMessage("ad loaded")
                    onLoadedCallback(it)
                }
            }

            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError?) {
                    super.onAdFailedToLoad(error)
                    logMessage("ad failed to load $error")
                    // Only the failure path reaches the caller through this listener; success is
                    // delivered by forNativeAd above.
                    onAdFailedToLoadCallback()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    logMessage("ad loaded")
                }
            })

        }

      return loader.build()
    }


    /**
     * loads the ad
     * **/

    fun load() {
        //check if the user is free or no
        val subSharedPrefsHelper = SubSharedPrefsHelper(activity)
        subSharedPrefsHelper.apply {
            if (isNormalUser) {
                val adLoader = createAdLoader()
                val request = AdRequest.Builder().build()
                adLoader.loadAd(request)

            }
        }
    }

}
