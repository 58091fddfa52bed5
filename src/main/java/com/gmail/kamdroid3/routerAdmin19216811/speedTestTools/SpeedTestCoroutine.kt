/*
 * Downloads the given links one at a time with a SpeedTestSocket and passes progress, completion
 * or final failure to TestFeedback. index marks the link being tried, and each error moves on to
 * the next link. Every retry gets a fresh socket that reuses the same listener object. stop() and
 * the retry step both lock this object. If stop comes first, the retry sees stopped and does
 * nothing. If the retry comes first, stop closes the new socket.
 */
package com.gmail.kamdroid3.routerAdmin19216811.speedTestTools

import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog
import fr.bmartel.speedtest.SpeedTestReport
import fr.bmartel.speedtest.SpeedTestSocket
import fr.bmartel.speedtest.inter.ISpeedTestListener
import fr.bmartel.speedtest.model.SpeedTestError

/**
 * handle Speed Test Coroutine
 */
class SpeedTestCoroutine(
        private val links: Array<String>,
        private val testFeedback: TestFeedback
) {

    private var index = 0

    @Volatile
    private var stopped = false    // set by stop(): the test ends, no next link is tried

    var speedTestSocket = SpeedTestSocket()


    /**
     * Returns null once index passes the last link, for example index 9 with 9 links. That null
     * ends the retries.
     */
    private fun currentUrl(): String? {
        logDebug {"current index is $index, "}
        return if (index < links.size) {
            links[index]
        } else null
    }


    private fun logDebug(msg: () -> String) {
        debugLog("sp_te_co", msg)
    }

    fun startTest() {

        speedTestSocket.addSpeedTestListener(object : ISpeedTestListener {
            override fun onCompletion(report: SpeedTestReport?) {
                testFeedback.onTestCompleted(report)
            }

            override fun onError(speedTestError: SpeedTestError?, errorMessage: String?) {
                if (stopped) return    // stop() closed the socket
                // Each error, including one on the first link, raises index by one, so each link
                // is tried at most once.
                index++    // move to next server
                logDebug {"error:  ${speedTestError?.name}"}
                logDebug {"index is $index, size is ${links.size}"}
                logDebug {"url is ${currentUrl()}"}
                val url = currentUrl()
                if (url != null) synchronized(this@SpeedTestCoroutine) {
                    if (stopped) return
                    // the failed socket closes its connection and threads after this call: the next link gets its own
                    speedTestSocket = SpeedTestSocket()
                    speedTestSocket.addSpeedTestListener(this)
                    speedTestSocket.startDownload(url)
                } else {
                    testFeedback.onTestFailed()
                }
            }

            override fun onProgress(percent: Float, report: SpeedTestReport?) {
                testFeedback.onTestProgress(percent,report)

            }
        })
        logDebug {"start url --> ${currentUrl()}"}
        speedTestSocket.startDownload(currentUrl())
    }

    @Synchronized
    fun stop() {
        stopped = true
        speedTestSocket.forceStopTask()
    }
}
