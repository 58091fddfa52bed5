/*
 * Tries a list of gateway URLs one at a time in the fragment's WebView until a page loads that
 * counts as a known gateway. loadNext moves the index forward and calls tryGateway, which installs
 * a fresh Client, loads the URL and schedules a five-second timeout. The Client reports status
 * into onStatus and reports SSL text into sslMessage. A success on a known gateway reports through
 * onSuccessLoadingCallback and then shows either a toast or the confirm buttons, while errors move
 * on to the next URL. The index starts at -1, so a caller must call loadNext to begin; running
 * past the end shows a help text instead.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentGatewayBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.containsExact
import com.gmail.kamdroid3.routerAdmin19216811.extensions.runOnUiThread
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog
import java.text.NumberFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class WebViewLoader(
    internal val fragment: Fragment,
    internal val binding: FragmentGatewayBinding?,
    internal val allGateways: List<String>,
    private val savedGatewayUrl: String?,
    private val onSuccessLoadingCallback: (startGateway: Boolean) -> Unit
) {
    /**
     * Filled by the current client's SSL feedback and cleared at the start of each attempt; read
     * only when SSL_ERROR_CANCELLED arrives.
     */
    private var sslMessage: String? = null
    /**
     * Set by any error status and reset by loadNext; while true, a later SUCCESS_LOADING for the
     * same attempt neither shows the page nor checks it as a gateway.
     */
    private var hasError = false
    /**
     * The Client reads this live through its stopSendingFeedback lambda. It becomes true once a
     * known gateway has loaded and false again if the user rejects it.
     */
    internal var awaitingCallback: Boolean = false
    /**
     * Starts at -1 so that the first loadNext reaches index 0.
     */
    private var gatewayIndex = -1
    /**
     * Reset to UNDEFINED before each attempt, then overwritten by every status that onStatus
     * receives.
     */
    internal var lastStatus: Int = WebViewFeedbacks.UNDEFINED

    init {
        logDebug { "initialized" }
        gatewayIndex = -1
    }

    /**
     * stopSendingFeedback is a lambda, not a copied value, so later changes to awaitingCallback
     * reach clients that already exist.
     */
    private fun createClient(
        sslMsgFeedback: (String?) -> Unit,
        statusFeedback: (Int) -> Unit
    ) = Client(
        fragment = fragment,
        sslMsgFeedback = sslMsgFeedback,
        statusFeedback = statusFeedback,
        stopSendingFeedback = { awaitingCallback }
    )

    /**
     * Returns null when the fragment has no context. NumberFormat writes the list numbers in the
     * default locale's digits, and the Wi-Fi note is added only when HelpMethods.isThereWifi
     * reports none.
     */
    private fun buildNoGatewayMessage(): String? {
        val numberFormat = NumberFormat.getInstance()
        val context = fragment.context ?: return null
        return buildString {
            append(context.getString(R.string.no_gateway_title)).append("\n\n\n")
            append(numberFormat.format(1)).append(" - ").append(context.getString(R.string.no_gateway_point_1)).append("\n\n")
            append(numberFormat.format(2)).append(" - ").append(context.getString(R.string.no_gateway_point_2)).append("\n\n")
            append(numberFormat.format(3)).append(" - ").append(context.getString(R.string.no_gateway_point_3)).append("\n\n\n")
            append(context.getString(R.string.no_gateway_point_4))
            if (!HelpMethods.isThereWifi(fragment.context)) append("\n\n").append(context.getString(R.string.noWifiText))
        }
    }

    internal fun isKnownGateway(url: String?): Boolean {
        if (url == null) return false
        val reverseScheme = swapScheme(url)
        logDebug({"is containt $url ? ${allGateways.contains(url)}"})
        logDebug({"is containt $reverseScheme ? ${allGateways.contains(reverseScheme)}"})

        // Check both schemes for the matching domain/path
        return allGateways.contains(url) || allGateways.contains(reverseScheme) || url == savedGatewayUrl
    }

    /**
     * Builds a new Client for every attempt, so feedback from this load goes to onStatus. A null
     * URL does nothing and schedules no timeout.
     */
    private fun tryGateway(url: String?) {
        if (url == null) return
        sslMessage = null
        val webView = binding?.webView
        logDebug({"stop getting callback ? $awaitingCallback"})

        val client = createClient(
            sslMsgFeedback = { sslMsg ->
                sslMessage = sslMsg
            },

            statusFeedback = { status ->
                onStatus(status)
            }
        )

        webView?.webViewClient = client
        webView?.loadUrl(url)

        // The timeout's action is to call loadNext. CheckUrlAction receives the URL and this
        // WebView along with it.
        webView?.scheduleTimeout(url) {
            logDebug({"time out call back received"})
            loadNext()
        }


    }

    internal fun logDebug(msg: () -> String) {
        debugLog(tag = "my_loader", msg = msg)
    }

    private fun WebView.scheduleTimeout(
        url: String,
        onTimeout: () -> Unit
    ) {
        // Waits 5000 ms off the main thread, then switches to the UI thread, because the WebView
        // and the views must be touched there.
        CoroutineScope(Dispatchers.IO).launch {
            delay(5000)
            logDebug(AfterFiveSecondsMessage)
            fragment.runOnUiThread(CheckUrlAction(this@WebViewLoader, onTimeout, url, this@scheduleTimeout))
        }
    }

    private fun onStatus(status: Int) {
        lastStatus = status
        logDebug { "is error bla bla bla $hasError" }
        logDebug { "status received $lastStatus" }
        when (status) {
            WebViewFeedbacks.SUCCESS_LOADING -> {
                // A success that follows an error in the same attempt only hides the progress
                // views below.
                if (!hasError) {
                    logDebug(FeedbackSuccessMessage)
                    binding?.webView?.visibility = View.VISIBLE

                    val url = binding
                        ?.webView
                        ?.url
                    logDebug(SuccessUrlMessage(url))

                    if (isKnownGateway(url)) {
                        logDebug(OriginalUrlMessage)
                        // Set before the callback runs, so the client's stopSendingFeedback
                        // returns true from here on.
                        awaitingCallback = true
                        onSuccessLoadingCallback(true)
                        // The saved gateway opens without asking; any other known gateway waits
                        // for the user's choice.
                        if (url == savedGatewayUrl) {
                            // Automatically start for saved gateway without asking the user
                            logDebug(SavedGatewayMessage)
                            fragment.context.toast(null, R.string.opened_the_default_router, Toast.LENGTH_SHORT)
                        } else {
                            // Rejecting clears the flag, reports false and moves on to the next
                            // URL in the list.
                            showConfirmButtons {
                                awaitingCallback = false
                                onSuccessLoadingCallback(false)
                                loadNext()
                            }
                        }
                    }
                }
                // Runs for every SUCCESS_LOADING, including pages that are unknown or arrive after
                // an error.
                binding?.progressBar?.visibility = View.GONE
                binding?.infoTextToUser?.visibility = View.GONE
            }
            WebViewFeedbacks.ERROR_LOADING -> {
                hasError = true
                logDebug(FeedbackErrorMessage)
                binding?.webView?.visibility = View.GONE
                // If an error occurred, we can try the next URL
                loadNext()
            }
            // Unlike ERROR_LOADING, this does not advance to the next URL. The attempt stops on
            // the message shown.
            WebViewFeedbacks.HTTP_LOGIN_CANCELLED -> {
                hasError = true
                logDebug(HttpAuthCancelMessage)
                binding?.webView?.visibility = View.GONE
                binding?.infoTextToUser?.visibility = View.VISIBLE
                binding?.infoTextToUser?.text = fragment.context?.getString(R.string.http_auth_cancelled_by_user)
            }
            WebViewFeedbacks.SSL_ERROR_CANCELLED -> {
                hasError = true
                binding?.webView?.visibility = View.GONE
                binding?.infoTextToUser?.visibility = View.VISIBLE
                sslMessage.let { logDebug { "received msg $sslMessage" } }
                // If the client sent no SSL text, this fixed English text is shown instead.
                val msg = sslMessage?: "SSL error received, please refresh and accept"
                binding?.infoTextToUser?.text = msg

            }
        }
    }

    private fun loadUrlWhenStarted(url: String) {
        // launchWhenStarted runs SaveGatewayAction only while the view lifecycle is at least
        // STARTED, and suspends it otherwise.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted (SaveGatewayAction(url, this))
    }


    /**
     * Sets new listeners on each call, replacing those set by any earlier call.
     */
    private fun showConfirmButtons(onCancel: () -> Unit) {
        logDebug (StartSavingMessage)
        binding?.gatewayConfirmLayout?.root?.visibility = View.VISIBLE
        val posBtn = binding?.gatewayConfirmLayout?.root?.findViewById<Button>(R.id.posBtn)
        val negBtn = binding?.gatewayConfirmLayout?.root?.findViewById<Button>(R.id.negBtn)

        negBtn?.setOnClickListener {
            binding?.gatewayConfirmLayout?.root?.visibility = View.GONE
            onCancel()
        }
        // Acts only when the WebView has a URL; otherwise the confirm layout stays visible.
        posBtn?.setOnClickListener {
            binding?.let { binding ->
                binding.webView?.url?.let { url ->
                    loadUrlWhenStarted(url)
                    binding.gatewayConfirmLayout.root.visibility = View.GONE
                }
            }
        }
    }


    private fun swapScheme(originalUrl: String): String {
        return when {
            originalUrl.containsExact("http") -> originalUrl.replace("http", "https")
            originalUrl.containsExact("https") -> originalUrl.replace("https", "http")
            else -> originalUrl
        }
    }

    // Function to start loading the next URL
    fun loadNext() {
        // Cleared so that errors from the previous URL do not block success on this one.
        hasError = false
        gatewayIndex++
        when {
            // Each call uses one index; an index at or past the size falls to the exhausted
            // branch.
            gatewayIndex < allGateways.size -> {
                val gatewayUrl = allGateways[gatewayIndex]
                logDebug { "loading index $gatewayIndex, --> $gatewayUrl" }
                // Stops any load still running before the next URL starts.
                binding?.webView?.stopLoading()
                binding?.webView?.visibility = View.GONE
                binding?.progressBar?.visibility = View.VISIBLE
                binding?.infoTextToUser?.visibility = View.VISIBLE
                // The saved gateway gets its own label; other URLs show a 1-based try number, so
                // index 0 shows "1".
                binding?.infoTextToUser?.text = when (gatewayUrl) {
                    savedGatewayUrl -> fragment.context?.getString(R.string.opening_the_saved_default_router)
                    else -> fragment.context?.getString(R.string.loading_try, (gatewayIndex + 1).toString())
                }
                lastStatus = WebViewFeedbacks.UNDEFINED
                tryGateway(gatewayUrl)
            }

            else -> {
                // Every URL has been tried, so the page and progress are hidden and the no-gateway
                // help is shown.
                logDebug(OutOfBoundsMessage)
                binding?.webView?.visibility = View.GONE
                binding?.progressBar?.visibility = View.GONE
                binding?.infoTextToUser?.visibility = View.VISIBLE
                binding?.infoTextToUser?.text = buildNoGatewayMessage()
            }
        }
    }
}
