/*
 * Keeps one interstitial ad loaded for normal users and passes each loaded ad to the listener.
 * loadAd requests an ad; on success it stores the ad, attaches full-screen callbacks and calls the
 * listener. When the ad is shown, the stored reference is cleared and loadAd runs again, so a
 * fresh ad is requested after each display.
 */
package com.gmail.kamdroid3.routerAdmin19216811.ads

import android.content.Context
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SubSharedPrefsHelper
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialAdLoader(private val context: Context, private val listener:((InterstitialAd)->Unit)) {
   private var interstitialAd: InterstitialAd? = null
    /**
     * Fixed at true, so only isNormalUser gates loading.
     */
    private val enabled = true

    

    private fun logMessage(message: String) {
        MyLogClass.log("int_ad_lo",message)
    }

  private fun attachFullScreenCallback(interstitialAd: InterstitialAd?)
   {
       interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
           override fun onAdDismissedFullScreenContent() {
               super.onAdDismissedFullScreenContent()
              logMessage("ad dismissed")

           }

           override fun onAdFailedToShowFullScreenContent(error: AdError?) {
               super.onAdFailedToShowFullScreenContent(error)
               logMessage("ad failed to show")
           }

           // Clearing the reference and reloading here, rather than on dismissal, starts the next
           // request as soon as the current ad is on screen; an ad that fails to show is not
           // replaced.
           override fun onAdShowedFullScreenContent() {
               super.onAdShowedFullScreenContent()
               logMessage("ad has been shown")

               this@InterstitialAdLoader.interstitialAd = null
               loadAd()

           }
       }
   }

    fun loadAd()
    {
        val subSharedPrefsHelper = SubSharedPrefsHelper(context)
        subSharedPrefsHelper.apply {
            if (isNormalUser && enabled) {
                val adRequest = AdRequest.Builder().build()

                InterstitialAd.load(context, AdsIds.interstitialAdUnit, adRequest,
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(err: LoadAdError) {
                                super.onAdFailedToLoad(err)
                                logMessage("ad failed to load ${err.cause}, $err")
                            }

                            override fun onAdLoaded(ad: InterstitialAd) {
                                super.onAdLoaded(ad)
                                logMessage("ad loaded")
                                interstitialAd = ad

                                attachFullScreenCallback(interstitialAd)


                                // The listener gets the same ad object after the callback is
                                // attached, so the caller's reference already has the show and
                                // dismiss handling.
                                listener(ad)

                            }

                        })

            }
        }
    }

}
