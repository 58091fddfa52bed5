// Stand-in for Google Mobile Ads (not served here): a native ad's assets.
package com.google.android.gms.ads.nativead

open class NativeAd(val headline: String?, val body: String?, val callToAction: String?) {

    /**
     * Frees nothing here.
     */
    open fun destroy() {}

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
