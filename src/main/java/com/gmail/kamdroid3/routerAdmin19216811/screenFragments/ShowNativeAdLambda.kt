/*
 * Callback that logs the interstitial-null message and then shows a native ad in the fragment's
 * nativeAdView.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import com.gmail.kamdroid3.routerAdmin19216811.ads.showNativeAd

internal class ShowNativeAdLambda(private val fragment: SpeedTestFragmentKT) : () -> Unit {
	override fun invoke() {
		fragment.logDebug(InterstitialNullLog)
		fragment.context.showNativeAd(fragment.nativeAdView)
	}
}
