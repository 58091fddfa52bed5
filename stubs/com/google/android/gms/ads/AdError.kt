// Stand-in for Google Mobile Ads (not served here): why an ad did not load or show.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String, val cause: AdError? = null) {

    override fun toString() = "{ Code: $code, Message: $message, Domain: $domain, Cause: $cause }"

    companion object {
        const val DOMAIN = "com.google.android.gms.ads"
    }
}

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
