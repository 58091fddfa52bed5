// Stand-in for Google Mobile Ads (not served here): a banner's size in dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {

    override fun toString() = "${width}x$height"

    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val LARGE_BANNER = AdSize(320, 100)

        /** the full-width banner: the given width, the standard banner height */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, BANNER.height)
    }
}
