/*
 * Connects page JavaScript to Kotlin: a page call to getRawTiming logs the timing string and
 * forwards it to the callback.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.zalrobex.utils.logger.Logger

@Keep
internal class WebAnalysisJavascriptReceiver(
    private val callback: (String) -> Unit
) {
    @JavascriptInterface
    fun getRawTiming(timing: String) {
        Logger.info("TIMING: $timing")
        callback(timing)
    }
}
