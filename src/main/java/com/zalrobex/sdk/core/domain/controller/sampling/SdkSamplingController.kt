/*
 * Keeps one persisted JobScheduler job under a fixed id and reschedules it after each run or stop.
 * scheduleJob replaces the job, and hasScheduledJob checks whether it is pending. When the job
 * runs, SdkSampleJobService sets the JobScheduler run mode, default params and user properties,
 * then registers a start listener on the SDK core. On the limited path it also posts a timer; when
 * the timer fires, it stops the core, finishes the job and schedules the next one. onStopJob
 * removes that timer before rescheduling.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalrobex.sdk.core.service.SdkRunMode
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.SdkCore
import com.zalrobex.weplansdk.SdkCoreFactory
import com.zalrobex.weplansdk.SdkEnvironment
import com.zalrobex.weplansdk.SdkEvents
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal object SdkSamplingController {

    /**
     * True when any pending job of this app carries the id that scheduleJob uses.
     */
    fun hasScheduledJob(context: Context): Boolean =
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler)
            .allPendingJobs
            .any { it.id == 27071987 }

    fun scheduleJob(context: Context) {
        Logger.info("Start Scheduler")
        val scheduler =
            context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        // Removes any pending job with this id before the new one is scheduled.
        scheduler.cancel(27071987)
        // Linear backoff with a 10000 ms base spaces retries 10 s, 20 s, 30 s and so on after
        // successive failures.
        scheduler.schedule(
            JobInfo.Builder(
                27071987,
                ComponentName(
                    context,
                    SdkSampleJobService::class.java
                )
            ).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setRequiresCharging(false)
                .setBackoffCriteria(10000, JobInfo.BACKOFF_POLICY_LINEAR)
                .build()
        )
    }

    class SdkSampleJobService : JobService() {

        private var jobParameters: JobParameters? = null

        private val sdkCore: SdkCore by lazy { SdkCoreFactory.create(baseContext) }
        private val mainHandler: Handler by lazy(MainHandlerProvider)

        /**
         * Held as a single instance so that onStopJob removes the same Runnable that
         * startLimitedJob posted.
         */
        private val endJobRunnable by lazy {
            Runnable {
                endLimitedJob()
            }
        }

        private fun startUnlimitedJob() {
            sdkCore.addStartListener(UnlimitedStartListener)
        }

        private fun startLimitedJob(jobParameters: JobParameters?) {
            Logger.info("Start Limited Job")
            // Only the limited path stores the parameters, so only endLimitedJob can finish the
            // job.
            this.jobParameters = jobParameters
            // 585000 ms is 9 min 45 s; after that, endLimitedJob runs on the main looper.
            mainHandler.postDelayed(endJobRunnable, 585000L)
            sdkCore.addStartListener(LimitedStartListener)
        }

        private fun endLimitedJob() {
            Logger.info("End Limited Job")
            SdkEvents.Recorder.record(SdkEventType.End)
            // The latch opens when the 5000 ms post runs on the main looper. Off the main thread
            // the caller waits for it, up to 10000 ms. On the main thread, waiting would block the
            // very looper that must count the latch down.
            val latch = CountDownLatch(1)
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    latch.countDown()
                },
                5000L
            )
            if (Looper.myLooper() != Looper.getMainLooper()) {
                latch.await(10000L, TimeUnit.MILLISECONDS)
            }
            sdkCore.stop()
            try {
                jobParameters?.let {
                    // Passing false tells JobScheduler not to retry; the next run comes from the
                    // scheduleJob call below.
                    jobFinished(it, false)
                }
            } catch (e: Exception) {
                Logger.error(e, "Error finishing job")
            }
            scheduleJob(baseContext)
        }

        override fun onStartJob(params: JobParameters?): Boolean {
            Logger.info("Job Started")
            SdkRunMode.setCurrent(SdkRunMode.JobScheduler)
            // Installs the setters that record the JobScheduler work mode in the default params
            // and user properties.
            SdkEnvironment.get(this).settings().apply {
                setDefaultParams(DefaultParamsSetter)
                setUserProperties(UserPropertiesSetter)
            }
            if (ApiLevelChecker.isJobSchedulerSupported()) {
                startUnlimitedJob()
            } else {
                startLimitedJob(params)
            }

            // Returning true keeps the job running after onStartJob returns, until jobFinished is
            // called.
            return true
        }

        override fun onStopJob(params: JobParameters?): Boolean {
            try {
                mainHandler.removeCallbacks(endJobRunnable)
            } catch (e: Exception) {
                Logger.error(e,"Error trying to remove future job end")
            }
            SdkEvents.Recorder.record(SdkEventType.Stop)
            scheduleJob(baseContext)
            // Returning true asks JobScheduler to reschedule the job under its backoff criteria.
            return true
        }
    }
}
