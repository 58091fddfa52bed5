// Stand-in only, no such class in Google Mobile Ads (not served here): the ad server the ad stand-ins ask.
// It has no ads: every load fails with "no fill" unless a test puts an ad here first.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.nativead.NativeAd

object AdServer {

    /** the ad unit ids asked for, in order */
    val requests = mutableListOf<String>()

    /** what a test supplies: banners fill, this native ad, this interstitial ad */
    var fillsBanners = false
    var nativeAd: NativeAd? = null
    var interstitialAd: InterstitialAd? = null

    fun reset() {
        requests.clear()
        fillsBanners = false
        nativeAd = null
        interstitialAd = null
    }

    /** answers a load later on the main thread, as the service does: the ad, or "no fill" */
    internal fun <T : Any> load(adUnitId: String, ad: T?, onLoaded: (T) -> Unit, onFailed: (LoadAdError) -> Unit) {
        requests.add(adUnitId)
        Handler(Looper.getMainLooper()).post {
            if (ad != null) onLoaded(ad) else onFailed(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", AdError.DOMAIN))
        }
    }
}
