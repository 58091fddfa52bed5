/*
 * Builds the localized message shown after an SSL certificate problem was refused, using a stored
 * MySSLError record when given, else the live SslError. getSslErrorMsg gathers date, error text
 * and URL and fills them, with fixed resource fragments, into one combined string.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.webViewUtils

import android.content.Context
import android.net.http.SslError
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError
import java.text.SimpleDateFormat
import java.util.Locale

class SSLErrorUtils(
    private val context: Context?,
    private val sslError: SslError?
){

    /**
     * Day-month-year and 24-hour time in the device locale; used only when no stored date is
     * available.
     */
    private fun formatCurrentDate() =
        SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(System.currentTimeMillis())



    /**
     * An unlisted or null code gives the generic text.
     */
    private fun describeError(errorCode: Int?) = when (errorCode) {

        SslError.SSL_DATE_INVALID -> "SSL_DATE_INVALID"
        SslError.SSL_EXPIRED -> "SSL_EXPIRED"
        SslError.SSL_IDMISMATCH -> "SSL_IDMISMATCH"
        SslError.SSL_INVALID -> "SSL_INVALID"
        SslError.SSL_UNTRUSTED -> "SSL_UNTRUSTED"
        SslError.SSL_NOTYETVALID -> "SSL_NOTYETVALID"

        else -> "SSL Certificate error"
    }


    /**
     * Returns null without a context. Each value comes from mySSLError when non-null, else from
     * sslError or the clock.
     */
    fun getSslErrorMsg(mySSLError: MySSLError? = null): String? {
        val date = mySSLError?.date ?: formatCurrentDate()
        val errorText = mySSLError?.errorText ?: describeError(sslError?.primaryError)
        val url = mySSLError?.url ?: sslError?.url

        context?.run {
            val msg1 = getString(R.string.ssl_refusal_by_user_msg_1)
            val msg2 = getString(R.string.ssl_refusal_by_user_msg_2)
            val msg3 = getString(R.string.ssl_refusal_by_user_msg_3)
            val rememberedMsg = getString(R.string.ssl_refusal_by_user_msg_4)
            val askAgainMsg = getString(R.string.ssl_refusal_by_user_msg_44)

            // Argument order must match the combined resource's placeholders; the last slot reads
            // as remembered when a record was passed, otherwise as ask-again.
            return getString(R.string.ssl_refusal_by_user_msg_combined,
                msg1, errorText, msg2, url, msg3, date, if (mySSLError == null) askAgainMsg else rememberedMsg)
        }

        return null
    }
}
