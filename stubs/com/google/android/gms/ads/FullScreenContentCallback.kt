// Stand-in for Google Mobile Ads (not served here): told what a full-screen ad does when shown.
package com.google.android.gms.ads

/**
 * Lacks onAdClicked and onAdImpression.
 */
abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError?) {}
}
