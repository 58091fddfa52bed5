// Stand-in for Google Mobile Ads (not served here): the view that holds a native ad.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** the views that show the ad's assets, and the ad they show */
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var mediaView: MediaView? = null
    var nativeAd: NativeAd? = null
        private set

    /**
     * Only stores the ad; no click or impression tracking.
     */
    fun setNativeAd(ad: NativeAd) {
        nativeAd = ad
    }
}
