// Stand-in for Google Mobile Ads (not served here): a banner view; its load answers through its listener.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {

    var adUnitId: String = ""
    var adListener: AdListener? = null
    var adSize: AdSize? = null
        private set

    /**
     * Resettable here; the real AdView throws if set twice.
     */
    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) = AdServer.load(adUnitId, if (AdServer.fillsBanners) this else null,
        { adListener?.onAdLoaded() }, { adListener?.onAdFailedToLoad(it) })
}
