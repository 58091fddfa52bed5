/*
 * Fixed message supplier, which ShowNativeAdLambda passes to the fragment's logDebug.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object InterstitialNullLog : () -> String {
	override fun invoke(): String = "interstitial is null"
}
