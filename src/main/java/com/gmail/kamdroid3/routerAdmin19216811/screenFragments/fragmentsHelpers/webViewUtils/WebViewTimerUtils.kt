/*
 * Makes a TimerTask that, when fired, switches to the UI thread and runs action if the web view is
 * still on its starting page and not yet mostly loaded. The flag is read through a lambda at run
 * time, so it reflects its current value.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.webViewUtils

import android.webkit.WebView
import com.gmail.kamdroid3.routerAdmin19216811.extensions.runOnUiThread
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.GateWayFragment
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog
import java.util.TimerTask

class WebViewTimerUtils(private val fragment: GateWayFragment) {

    private fun logDebug(msg: () -> String) {
        debugLog("we_t_t", msg)
    }

    fun getTimerTask(webView: WebView, getFlagRef: () -> Boolean, action: () -> Unit): TimerTask  {

        // Captured once at creation; a null URL makes every run do nothing.
        val startUrl: String? = webView.url

        logDebug { "starting url $startUrl" }

        return object : TimerTask() {

            override fun run() {

                fragment.runOnUiThread {

                    val timeFlag = getFlagRef()

                    logDebug { "time flag value $timeFlag" }

                    if (timeFlag) {

                        startUrl?.let {

                            logDebug { "check url now ${webView.url}" }

                            // Progress runs 0 to 100: still on the start URL at 45 triggers
                            // action, but at 80 or after navigating away it does not.
                            if(webView.url == startUrl && webView.progress < 80) {
                                logDebug { "should reload another one" }
                                action()
                            }
                        }
                    }
                }
            }
        }

    }
}
