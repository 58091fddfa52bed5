// Stand-in for Google Mobile Ads (not served here): told how a banner or native ad load ended.
package com.google.android.gms.ads

/**
 * Lacks onAdClicked, onAdOpened and onAdClosed of the real class.
 */
abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError?) {}
}
