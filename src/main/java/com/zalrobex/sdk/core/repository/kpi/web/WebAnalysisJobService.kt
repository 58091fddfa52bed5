package com.zalrobex.sdk.core.repository.kpi.web

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.WebAnalysis
import com.zalrobex.weplansdk.WebAnalysisSettings

/**
 * Runs a single web analysis in the background through JobScheduler. schedule replaces any pending
 * job with a non-persisted one that carries the URL and the settings JSON in its extras. When the
 * system starts the job, onStartJob reads these extras back and runs WebViewWebAnalysisDataSource
 * in a doAsync task. It then passes any result to WebAnalysisSender and calls jobFinished without
 * rescheduling. Exceptions raised while scheduling, analysing or sending are caught and discarded.
 */
class WebAnalysisJobService : JobService() {

    companion object {
        fun schedule(context: Context, url: String, analysisSettings: WebAnalysisSettings) {
            try {
                val jobScheduler =
                    context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

                // Because every job shares JOB_ID, only the latest call survives: a new schedule
                // drops an earlier job that has not started.
                jobScheduler.cancel(JOB_ID)

                // The job waits until some network is available and is not kept across a reboot.
                val jobInfoBuilder = JobInfo.Builder(JOB_ID, ComponentName(context, WebAnalysisJobService::class.java))
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPersisted(false)
                    .setRequiresCharging(false)

                val extrasBundle = PersistableBundle()
                extrasBundle.putString(PARAM_URL, url)
                // The settings are sent as a JSON string because a PersistableBundle holds only
                // simple types. readAnalysisSettings reverses this with fromJsonString.
                extrasBundle.putString(PARAM_ANALYSIS_SETTINGS, analysisSettings.toJsonString())

                jobScheduler.schedule(
                    jobInfoBuilder
                        .setExtras(extrasBundle)
                        .build()
                )
            } catch (e: Exception) {
            }
        }

        private const val JOB_ID = 3011

        private const val PARAM_URL = "WebUrl"
        private const val PARAM_ANALYSIS_SETTINGS = "WebAnalysisSettings"
    }

    /**
     * A missing extra gives WebAnalysisSettings.default.
     */
    private fun JobParameters.readAnalysisSettings(): WebAnalysisSettings {
        val json = extras.getString(PARAM_ANALYSIS_SETTINGS)
        return json?.let {
            WebAnalysisSettings.fromJsonString(it)
        } ?: WebAnalysisSettings.default
    }

    /**
     * A missing URL gives "", which onStartJob treats as nothing to run.
     */
    private fun JobParameters.readUrl(): String =
        extras.getString(PARAM_URL, "")

    private fun sendResult(result: WebAnalysis) {
        try {
            WebAnalysisSender.send(this, result)
        } catch (e: Exception) {
        }
    }

    private fun startAnalysis(url: String, settings: WebAnalysisSettings, onResult: (WebAnalysis?) -> Unit) {
        try {
            WebViewWebAnalysisDataSource(this)
                .doAnalysis(url, settings) {
                    onResult(it)
                }
        } catch (e: Exception) {
        }
    }

    /**
     * Returning true tells the system that work continues on another thread until jobFinished is
     * called. The method returns false when params is null, the URL is empty or an exception is
     * thrown.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        try {
            Logger.info("StartWeb Analysis Job")
            params?.apply {

                val url = readUrl()
                val settings = readAnalysisSettings()

                if (url.isNotEmpty()) {

                    this@WebAnalysisJobService.doAsync {
                        startAnalysis(url, settings) { result ->
                            result?.apply { sendResult(this) }
                            // This is called whether or not a result came back, and false means
                            // the job is not retried.
                            jobFinished(params, false)
                        }
                    }

                    return true
                }
            }
        } catch (e: Exception) {
        }
        return false
    }

    /**
     * Returning true asks the system to reschedule a job that is stopped before jobFinished.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return true
    }
}
