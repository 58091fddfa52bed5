package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

import android.webkit.WebView

/**
 * Checks the url currently shown by the loader's web view.
 *
 * @param startUrl is url which was passed on gateway fragment start.
 * @param webView is reference to the web view passed by the caller.
 * @param callback action to run when the current url is a known gateway.
 * */
internal class CheckUrlAction(
    private val loader: WebViewLoader,
    private val callback: () -> Unit,
    private val startUrl: String,
    private val webView: WebView
) : () -> Unit {

    override fun invoke() {
        checkCurrentUrl()
    }

    /**
     * There is internal check is it is a gateway url.
     *
     * If it is valid gateway - execute [callback] immediately.
     * */
    fun checkCurrentUrl() {
        // Reads the URL from the loader's own binding, not the passed web view; this is null once
        // the binding or its web view is gone.
        val currentUrl = loader.binding?.webView?.url
        // Logs both the start URL and the passed web view's URL, because they may differ from the
        // binding's URL.
        loader.logDebug(UrlStatusMessage(startUrl, currentUrl, webView, loader))
        loader.logDebug(StopGettingMessage(loader))
        // The callback runs only if no callback is already awaited, no load status has been
        // recorded yet, and the current URL is a known gateway; otherwise nothing happens.
        if(loader.awaitingCallback.not() && loader.lastStatus == WebViewFeedbacks.UNDEFINED && loader.isKnownGateway(currentUrl)) {
            callback()
        }
    }

    class UrlStatusMessage(
        private val startUrl: String,
        private val currentUrl: String?,
        private val webView: WebView,
        private val loader: WebViewLoader
    ) : () -> String {
        /**
         * The text is built only when invoked, so it shows the status at that moment.
         */
        override fun invoke() = "start url: $startUrl, " +
                "now url $currentUrl, " +
                "are equals ${startUrl == currentUrl}, " +
                "from passed webview: ${webView.url} " +
                "current status ${loader.lastStatus}"
    }
    class StopGettingMessage(private val loader: WebViewLoader) : () -> String {
        override fun invoke(): String = "is stop getting ${loader.awaitingCallback}"
    }
}
