// Stand-in for Google Mobile Ads (not served here): loads a native ad for an ad unit.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor(
    private val adUnitId: String,
    private val onNativeAd: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?
) {

    fun loadAd(request: AdRequest) = AdServer.load(adUnitId, AdServer.nativeAd,
        { onNativeAd?.onNativeAdLoaded(it); adListener?.onAdLoaded() }, { adListener?.onAdFailedToLoad(it) })

    /**
     * context is unused in this stub.
     */
    class Builder(context: Context, private val adUnitId: String) {
        private var onNativeAd: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAd = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(adUnitId, onNativeAd, adListener)
    }
}
