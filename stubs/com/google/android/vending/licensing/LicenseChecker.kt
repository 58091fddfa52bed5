// Stand-in for Google Play's licence server (Play Licensing), which cannot be reached here:
// it always refuses, so the app's licence check stays in force.
package com.google.android.vending.licensing

import android.content.Context

interface LicenseCheckerCallback {
    fun allow(reason: Int)
    fun dontAllow(reason: Int)
    fun applicationError(errorCode: Int)
}

class LicenseChecker(private val context: Context) {

    fun checkAccess(callback: LicenseCheckerCallback) = callback.dontAllow(NOT_LICENSED)

    fun onDestroy() {}

    companion object {
        const val NOT_LICENSED = 0x0231
    }
}
