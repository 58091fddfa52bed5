// Stand-in for Google Mobile Ads (not served here): what the initialisation hands back.
package com.google.android.gms.ads.initialization

/**
 * Holds no adapter statuses here.
 */
class InitializationStatus

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
