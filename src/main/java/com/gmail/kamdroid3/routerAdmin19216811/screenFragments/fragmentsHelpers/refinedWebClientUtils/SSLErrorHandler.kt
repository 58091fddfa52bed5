package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.SSLErrorDialog
import com.gmail.kamdroid3.routerAdmin19216811.extensions.showDialog
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.webViewUtils.SSLErrorUtils
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.SSLDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog
import kotlinx.coroutines.launch

/**
 * This class is responsible to manage SSL Errors. It first checks whether a decision for the faulty URL
 * was stored before and proceeds or cancels accordingly; otherwise it displays a Dialog to inform the user
 * on the SSL Error and gives him the possibility to "proceed" or "cancel" it.
 */
class SSLErrorHandler(
    private val fragment: Fragment,
    internal val feedback: (feedbackValue: Int, feedbackString: String?) -> Unit
) {
    /**
     * Codes passed as the first feedback argument; a cancel also sends an error message, a proceed
     * sends null.
     */
    companion object Feedback {
        const val UNDEFINED = -1
        const val ON_CANCELLED = 1
        const val ON_PROCEEDED = 2
    }

    internal fun logDebug(msg: () -> String) {
        debugLog("ss_err_h", msg)
    }

    internal fun showSslDialog(view: WebView?, handler: SslErrorHandler?, error: SslError?) {

        val context = fragment.context
        val sslErrorUtils = SSLErrorUtils(context, error)

        // Prefers the URL reported with the error and falls back to the WebView's current URL when
        // the error is null.
        val theFaultyUrl = error?.url ?: view?.url

        val dialog = SSLErrorDialog.newInstance(
            error,
            theFaultyUrl,
            onCancel = {
                handler?.cancel()
                feedback(ON_CANCELLED, sslErrorUtils.getSslErrorMsg())
            },
            onContinue = {
                handler?.proceed()
                logDebug { "proceed clicked" }
                feedback(ON_PROCEEDED, null)
            })
        fragment.showDialog(SSLErrorDialog.DIALOG_TAG, dialog)

    }

    fun handle(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        val context = fragment.context
        val sslErrorUtils = SSLErrorUtils(context, error)

        if (context != null && error != null) {
            // The stored decision is looked up in the fragment's lifecycle scope, so the handler
            // is answered only after that lookup completes.
            fragment.lifecycleScope.launch {
                run {
                    val SSLDao = SSLDBAccess(context)
                    val sslError = SSLDao.getErrorByUrl(error.url)

                    // A stored decision for this exact URL answers the handler without asking the
                    // user again.
                    if (sslError != null) // in case we found a stored decision in database
                    {
                        if (sslError.isAgree) // if it's previously agreed, we proceed
                        {
                            handler?.proceed()
                            feedback(ON_PROCEEDED, null)
                        } else { // if error was cancelled
                            handler?.cancel()
                            // The cancel message is built from the stored record rather than from
                            // the current error.
                            feedback(ON_CANCELLED, sslErrorUtils.getSslErrorMsg(sslError))
                        }
                    } else {

                        /** now we ask user to input a decision if not set */
                        showSslDialog(view, handler, error)
                    }
                }
            }

        }
    }


}
