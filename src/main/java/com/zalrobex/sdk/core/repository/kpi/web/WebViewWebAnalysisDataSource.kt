/*
 * Loads a URL in an offscreen WebView on the main thread, waits a set time after the page
 * finishes, then injects JavaScript that sends the page's navigation timing JSON back through a
 * JavaScript interface. Gson parses that JSON into a WebTiming, toDelta turns it into per-phase
 * durations, and the result is packaged with the display size and settings into a WebAnalysis for
 * the caller's callback. Load errors and a maximum-wait timeout produce a result that carries an
 * error instead. The flags isJsonLoaded and isPageLoaded, shared by these closures, keep later
 * paths from reporting once one has. Each WebView is destroyed in a later main-thread post after
 * its result is delivered.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.Keep

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.ErrorCode
import com.zalrobex.weplansdk.TimingDelta
import com.zalrobex.weplansdk.WebAnalysis
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.zalrobex.weplansdk.WebResourceErrorInfo
import com.zalrobex.weplansdk.WebTiming

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

/**
 * Needs a Context to build WebViews and to read the window service for the display size.
 */
@Keep
class WebViewWebAnalysisDataSource(private val context: Context) {

    companion object {
        /**
         * Name under which the JavaScript receiver is registered; SCRIPT calls getRawTiming on it,
         * so the two must match.
         */
        private const val SCRIPT_NAME = "WeplanAnalytics"
        private const val SCRIPT = "$SCRIPT_NAME.getRawTiming(JSON.stringify(window.performance.timing.toJSON()));"
    }

    /**
     * WebTiming is built by TimingDeserializer rather than by reflection, so every field comes
     * from TimingJson with absent keys defaulted.
     */
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(WebTiming::class.java, TimingDeserializer())
            .create()
    }

    /**
     * Computed once, on first use, and shared by init (WebView layout size) and every result
     * (getWidth/getHeight).
     */
    private val displayInfo: DisplayInfo by lazy {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val point = Point()
        display.getSize(point)
        DisplayInfo(point.x, point.y)
    }

    /**
     * All WebView work is posted to the main looper. The callback gets null only if setup or
     * starting the load throws inside that post; otherwise it gets a result holding either timing
     * and delta or an error.
     */
    fun doAnalysis(url: String, settings: WebAnalysisSettings, callback: (WebAnalysis?) -> Unit) {
        val mainExecutor: Handler = Handler(Looper.getMainLooper())

        mainExecutor.post {
            try {
                val webView = init(WebView(context))

                loadAnalyzedUrl(
                    view = webView,
                    url = url,
                    settings = settings,
                    onSuccess = { timing ->
                        val result = WebAnalysisResult(
                            url = url,
                            displayInfo = displayInfo,
                            settings = settings,
                            timing = timing,
                            delta = timing.toDelta(),
                            snapshot = takeSnapshot(webView)
                        )
                        callback(result)
                        mainExecutor.post { webView.destroy() }
                    },
                    onError = { error ->
                        val result = WebAnalysisResult(
                            url = url,
                            displayInfo = displayInfo,
                            settings = settings,
                            error = error
                        )
                        callback(result)
                        mainExecutor.post { webView.destroy() }
                    }
                )
            } catch (error: Exception) {
                // Only exceptions thrown synchronously in this block reach here; failures inside
                // later WebView or timer callbacks are not caught by it.
                callback(null)
            }
        }
    }

    /**
     * Starts the load and arms three completion paths: the JS timing callback, WebViewClient
     * errors and the max-wait timer. Exactly one of onSuccess or onError is meant to fire for the
     * first path that completes.
     */
    private fun loadAnalyzedUrl(view: WebView,
                                url: String,
                                settings: WebAnalysisSettings,
                                onSuccess: (WebTiming) -> Unit,
                                onError: (WebResourceErrorInfo) -> Unit) {

        Logger.info("Loading URL: $url")

        // Passing true also clears disk-cached files, so the measured timing reflects a fresh
        // fetch.
        view.clearCache(true)

        // Set by whichever path reports first; every path checks it before reporting.
        var isJsonLoaded = false

        // Only the first payload is used. An empty string, or Gson returning null, becomes
        // WebAnalysisError.Empty.
        view.addJavascriptInterface(WebAnalysisJavascriptReceiver {
            if (!isJsonLoaded) {
                if (it.isNotEmpty()) {
                    gson.fromJson(it, WebTiming::class.java)?.let(onSuccess)
                            ?: onError(WebAnalysisError.Empty)
                } else {
                    onError(WebAnalysisError.Empty)
                }
            }
            isJsonLoaded = true
        }, SCRIPT_NAME)

        // Taken before loadUrl, so the logged time in onPageStarted covers the delay until the
        // page starts.
        val startLoad = WeplanDateUtils.nowMillis()
        var isPageLoaded = false

        view.webViewClient = object : WebViewClient() {

            // Lazy, so it captures the time of the first onPageStarted or onPageFinished call;
            // later calls, as on redirects, reuse that first value.
            private val pageStartMillis: Long by lazy {
                WeplanDateUtils.nowMillis()
            }

            // Legacy callback, only handled below API 23
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                // Before API 23 only this overload reports errors; from API 23 it is ignored so
                // the same failure is not reported twice.
                if (!ApiLevelChecker.isMarshmallowOrAbove()) {
                    reportError(errorCode, description)
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                // Only main-frame failures count, so a failing image or script does not end the
                // analysis.
                if (ApiLevelChecker.isMarshmallowOrAbove() && error != null && request?.isForMainFrame == true) {
                    reportError(error.errorCode, error.description.toString())
                }
            }

            private fun reportError(errorCode: Int, description: String?) {
                // Setting isPageLoaded first disarms the timeout even when another path has
                // already reported.
                isPageLoaded = true
                if (isJsonLoaded) return
                isJsonLoaded = true
                onError(WebError(
                    code = ErrorCode.fromCode(errorCode),
                    description = description
                ))
            }

            private fun injectScript(view: WebView) {
                // Marks the page as loaded, which stops the max-wait timer from reporting a
                // timeout.
                isPageLoaded = true
                loadScript(view, SCRIPT)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                val webMillis = WeplanDateUtils.nowMillis() - pageStartMillis
                Logger.info("Web loaded in ${webMillis}ms")

                // Navigation timing leaves loadEventEnd at 0 until the load event completes, so
                // the script runs loadWaitTimeMillis later. Every onPageFinished schedules an
                // injection, but only the first JSON payload is used.
                Handler(Looper.getMainLooper()).postDelayed({ injectScript(view) }, settings.loadWaitTimeMillis)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                val webLoadTime = pageStartMillis - startLoad
                Logger.info("Web shown in ${webLoadTime}ms")
            }
        }

        view.loadUrl(url)

        // Fires maxWaitTimeMillis after loadUrl. For example, with maxWait 10000 and loadWait
        // 3000, a page that finishes at 8000 would inject at 11000; at 10000 isPageLoaded is still
        // false, so Timeout is reported and the later JSON is ignored.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isPageLoaded) {
                isJsonLoaded = true
                onError(WebAnalysisError.Timeout)
            }
        }, settings.maxWaitTimeMillis)

    }

    /**
     * The WebView is never attached to a window, so it is measured and laid out at the display
     * size by hand. JavaScript is enabled for the injected script, and file-URL access is turned
     * off.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun init(view: WebView): WebView {
        val display = displayInfo

        view.isDrawingCacheEnabled = true

        view.measure(display.width, display.height)
        view.layout(0, 0, display.width, display.height)

        val settings = view.settings
        settings.javaScriptEnabled = true

        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false

        return view
    }

    /**
     * Wraps the script in an immediately invoked function and runs it through a javascript: URL in
     * the current page.
     */
    private fun loadScript(view: WebView, script: String) {
        view.loadUrl("javascript:(function() { ${script} })()")
    }

    private fun takeSnapshot(view: WebView): Bitmap? {
        return null
    }

    /**
     * Each delta is the end minus the start of one phase in epoch milliseconds. For example,
     * requestStart 1000 and responseStart 1250 give a waitTime of 250. A phase whose fields are
     * both 0, such as no redirect, gives 0, while a phase with only its end at 0 gives a negative
     * value.
     */
    private fun WebTiming.toDelta(): TimingDelta {
        return object : TimingDelta {
            override val redirectTime: Long = this@toDelta.redirectEnd.millis - this@toDelta.redirectStart.millis
            override val lookupDelay: Long = this@toDelta.domainLookupStart.millis - this@toDelta.fetchStart.millis
            override val dnsTime: Long = this@toDelta.domainLookupEnd.millis - this@toDelta.domainLookupStart.millis
            override val connectTime: Long = this@toDelta.connectEnd.millis - this@toDelta.connectStart.millis
            override val waitTime: Long = this@toDelta.responseStart.millis - this@toDelta.requestStart.millis
            override val responseTime: Long = this@toDelta.responseEnd.millis - this@toDelta.responseStart.millis
            override val unloadTime: Long = this@toDelta.unloadEventEnd.millis - this@toDelta.unloadEventStart.millis
            override val domProcessingTime: Long = this@toDelta.loadEventStart.millis - this@toDelta.domLoading.millis
            override val domContentLoadedTime: Long = this@toDelta.domContentLoadedEventEnd.millis - this@toDelta.domContentLoadedEventStart.millis
            override val loadTime: Long = this@toDelta.loadEventEnd.millis - this@toDelta.loadEventStart.millis
        }
    }

    /**
     * Success results set timing and delta, and error results set error; width and height come
     * from the shared display size.
     */
    private class WebAnalysisResult(override val url: String,
                                    private val displayInfo: DisplayInfo,
                                    override val settings: WebAnalysisSettings,
                                    override val timing: WebTiming? = null,
                                    override val delta: TimingDelta? = null,
                                    override val error: WebResourceErrorInfo? = null,
                                    override val snapshot: Bitmap? = null): WebAnalysis {
        override fun getHeight(): Int = displayInfo.height

        override fun getWidth(): Int = displayInfo.width
    }

    /**
     * Size in pixels from Display.getSize.
     */
    private class DisplayInfo(val width: Int, val height: Int)

    /**
     * Wraps a WebView error code, mapped through ErrorCode.fromCode, with its description.
     */
    private class WebError(override val code: ErrorCode, override val description: String?): WebResourceErrorInfo

    private class TimingDeserializer: JsonDeserializer<WebTiming?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): WebTiming? {
            // A null element gives null; any element that is not a JSON object fails the cast and
            // throws.
            return json?.let {
                TimingJson(it as JsonObject)
            }
        }

        /**
         * Reads each navigation-timing field as epoch milliseconds; a missing key becomes 0,
         * matching how the browser reports events that did not occur.
         */
        private class TimingJson(json: JsonObject): WebTiming {
            override val connectStart: WeplanDate = WeplanDate(json.get("connectStart")?.asLong ?: 0)
            override val navigationStart: WeplanDate = WeplanDate(json.get("navigationStart")?.asLong ?: 0)
            override val loadEventEnd: WeplanDate = WeplanDate(json.get("loadEventEnd")?.asLong ?: 0)
            override val domLoading: WeplanDate = WeplanDate(json.get("domLoading")?.asLong ?: 0)
            override val secureConnectionStart: WeplanDate = WeplanDate(json.get("secureConnectionStart")?.asLong ?: 0)
            override val fetchStart: WeplanDate = WeplanDate(json.get("fetchStart")?.asLong ?: 0)
            override val domContentLoadedEventStart: WeplanDate = WeplanDate(json.get("domContentLoadedEventStart")?.asLong ?: 0)
            override val responseStart: WeplanDate = WeplanDate(json.get("responseStart")?.asLong ?: 0)
            override val responseEnd: WeplanDate = WeplanDate(json.get("responseEnd")?.asLong ?: 0)
            override val domInteractive: WeplanDate = WeplanDate(json.get("domInteractive")?.asLong ?: 0)
            override val domainLookupEnd: WeplanDate = WeplanDate(json.get("domainLookupEnd")?.asLong ?: 0)
            override val redirectStart: WeplanDate = WeplanDate(json.get("redirectStart")?.asLong ?: 0)
            override val requestStart: WeplanDate = WeplanDate(json.get("requestStart")?.asLong ?: 0)
            override val unloadEventEnd: WeplanDate = WeplanDate(json.get("unloadEventEnd")?.asLong ?: 0)
            override val unloadEventStart: WeplanDate = WeplanDate(json.get("unloadEventStart")?.asLong ?: 0)
            override val domComplete: WeplanDate = WeplanDate(json.get("domComplete")?.asLong ?: 0)
            override val domainLookupStart: WeplanDate = WeplanDate(json.get("domainLookupStart")?.asLong ?: 0)
            override val loadEventStart: WeplanDate = WeplanDate(json.get("loadEventStart")?.asLong ?: 0)
            override val domContentLoadedEventEnd: WeplanDate = WeplanDate(json.get("domContentLoadedEventEnd")?.asLong ?: 0)
            override val redirectEnd: WeplanDate = WeplanDate(json.get("redirectEnd")?.asLong ?: 0)
            override val connectEnd: WeplanDate = WeplanDate(json.get("connectEnd")?.asLong ?: 0)
        }
    }
}
