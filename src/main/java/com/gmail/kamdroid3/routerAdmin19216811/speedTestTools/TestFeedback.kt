/*
 * Callbacks from SpeedTestCoroutine. onTestFailed comes only after every link has errored.
 */
package com.gmail.kamdroid3.routerAdmin19216811.speedTestTools

import fr.bmartel.speedtest.SpeedTestReport

/**
 * Receive download speed data
 */
interface TestFeedback {

    fun onTestCompleted(report: SpeedTestReport?)
    fun onTestProgress(percent: Float, report: SpeedTestReport?)
    fun onTestFailed()
}
