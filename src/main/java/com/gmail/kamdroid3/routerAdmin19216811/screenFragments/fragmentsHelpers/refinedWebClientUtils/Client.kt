/*
 * Extends WebViewClient to log page events and turn load outcomes into integer status codes sent
 * through statusFeedback. Every status goes through reportStatus, which drops it whenever
 * stopSendingFeedback returns true at that moment. The HTTP authentication and SSL error callbacks
 * first report WAITING_USER_INPUT. They then pass the WebView's handler to a fragment-bound
 * helper, and only a cancellation there produces a further status.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.Fragment

import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class Client(private val fragment: Fragment,
             private val sslMsgFeedback: (String?) -> Unit,
             private val statusFeedback: (Int) -> Unit,
             private val stopSendingFeedback: () -> Boolean) : WebViewClient()
{
    private fun logDebug(msg: () -> String)
    {
        debugLog("my_client", msg)
    }

    /**
     * The stop check runs on each call rather than once, so the caller can switch status reporting
     * off at any time.
     */
    private fun reportStatus(status: Int)
    {
        if (stopSendingFeedback()) return
        statusFeedback(status)
    }

    override fun onLoadResource(view: WebView?, url: String?)
    {
        logDebug {"on load resources called for $url"}
        super.onLoadResource(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?)
    {
        logDebug { "on page finished for $url" }
        logDebug { "progress: ${view?.progress}" }
        // Success needs progress above 95 on the 0–100 scale: a finish at 100 reports
        // SUCCESS_LOADING, a finish at 90 reports nothing, and a null view reports nothing.
        if (view != null) if (view.progress>95) reportStatus(WebViewFeedbacks.SUCCESS_LOADING)
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    {
        logDebug { "on page started called for $url" }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?)
    {
        logDebug { "on received client cert request for ${view?.url}" }
        super.onReceivedClientCertRequest(view, request)
    }

    override fun onReceivedError(view: WebView?,
                                 request: WebResourceRequest?,
                                 error: WebResourceError?)
    {
        logDebug { "error received" }
        // Only an explicit false is excluded, so a null request counts as main-frame, while
        // sub-resource errors are logged but never reported.
        if (request?.isForMainFrame != false) reportStatus(WebViewFeedbacks.ERROR_LOADING)
        super.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpAuthRequest(view: WebView?,
                                           handler: HttpAuthHandler?,
                                           host: String?,
                                           realm: String?)
    {
        logDebug { "received http auth request for ${view?.url}" }
        reportStatus(WebViewFeedbacks.WAITING_USER_INPUT)
        // super is not called because the default WebViewClient behaviour cancels the request; the
        // helper's dialog decides instead, and a proceed result sends no status.
        HttpAuthRequestHandler().handle(fragment, view, handler) { result ->
            if (result == HttpAuthRequestHandler.Feedback.ON_CANCELLED)
            {
                reportStatus(WebViewFeedbacks.HTTP_LOGIN_CANCELLED)
            }
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest,
                                     errorResponse: WebResourceResponse)
    {
        logDebug { "received http error for ${view.url}" }
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?)
    {
        logDebug { "on received ssl error for ${view?.url} " }
        reportStatus(WebViewFeedbacks.WAITING_USER_INPUT)
        // As with HTTP auth, super is skipped so that the handler stays open for the user's
        // choice.
        SSLErrorHandler(fragment) { result, sslMsg ->
            if (result == SSLErrorHandler.Feedback.ON_CANCELLED)
            {
                logDebug { "status cancel ssl" }
                // The SSL message is sent before the status and is not gated by
                // stopSendingFeedback.
                sslMsgFeedback(sslMsg)
                reportStatus(WebViewFeedbacks.SSL_ERROR_CANCELLED)
            }
        }.handle(view, handler, error)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean
    {
        logDebug { "on render process gone called for ${view?.url}" }
        return super.onRenderProcessGone(view, detail)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean
    {
        logDebug { "should override called for request: $request, and url ${view.url}" }
        // Returning false lets this WebView load each navigated URL itself.
        return false
    }
}
