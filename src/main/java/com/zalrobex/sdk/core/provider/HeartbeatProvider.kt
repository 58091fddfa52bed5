/*
 * Runs at process start as a content provider that serves no data, setting up date utilities and a
 * Firebase app with performance collection off. Its nested HeartbeatJobService is the periodic job
 * HostProvider schedules: it bootstraps through ProviderBootstrap only when PERIOD hours have
 * passed since the stored timestamp, and every path ends in jobFinished.
 */
package com.zalrobex.sdk.core.provider

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkEnvironment
import com.zalrobex.weplansdk.SdkVariant
import com.google.firebase.FirebaseApp
import com.google.firebase.perf.FirebasePerformance

class HeartbeatProvider: ContentProvider() {

    private companion object {
        private const val FALLIDO = -1

        /**
         * Stores the epoch milliseconds of the last heartbeat that bootstrapped; an absent value
         * reads as 0.
         */
        private const val HEARTBEAT_LAST_TIMESTAMP_KEY = "heartbeat_last_timestamp"

        private const val PERIOD: Long = 6
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return Uri.parse("")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun onCreate(): Boolean {
        Logger.info("HeartbeatProvider Start")
        context?.apply {
            try {
                WeplanDateUtils.init(this)
            } catch (e: Exception) {
                Logger.error(e, "Error initializing WeplanDateUtils")
            }

            try {
                // initializeApp throws if the default Firebase app already exists in this process;
                // the catch then also skips the performance flag.
                FirebaseApp.initializeApp(this, SdkVariant.a().c(this))
                FirebasePerformance.getInstance().isPerformanceCollectionEnabled = false
            } catch (e: Exception) {
                //Do nothing
            }
        } ?: Logger.info("HeartbeatProvider doesn't has valid context")
        Logger.info("HeartbeatProvider End")
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = FALLIDO
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = FALLIDO
    override fun getType(uri: Uri) = "heartbeat"

    class HeartbeatJobService : JobService() {
        override fun onStartJob(params: JobParameters): Boolean {
            // Returning true below tells JobScheduler the work continues here, so every branch in
            // this block must reach jobFinished.
            doAsync {
                var shouldInit = false
                try {
                    val repository = SdkEnvironment.a(applicationContext).f0()
                    val lastHeartbeatTimeStamp = repository.getLongPreference(HEARTBEAT_LAST_TIMESTAMP_KEY, 0)
                    // Example: a stored 08:00 plus 6 hours gives 14:00, so a 13:00 run skips and a
                    // 14:30 run proceeds; a stored 0 always proceeds.
                    if (WeplanDate(timestamp = lastHeartbeatTimeStamp).plusHours(PERIOD).isBeforeNow()) {
                        // Saved before bootstrapping, so a failed bootstrap still waits a full
                        // period before the next try.
                        repository.saveLongPreference(HEARTBEAT_LAST_TIMESTAMP_KEY, WeplanDateUtils.nowMillis())
                        shouldInit = true
                    } else {
                        Logger.info("Skipping heartbeat")
                    }
                } catch (e: Exception) {
                    // Do nothing
                }

                uiThread {
                    try {
                        if (shouldInit) {
                            with(applicationContext) {
                                ProviderBootstrap.a(this)
                                // On this path only this lambda finishes the job; a throw from
                                // either call is finished by the catch below.
                                ProviderBootstrap.a(this) { jobFinished(params, false) }
                            }
                        } else {
                            jobFinished(params, false)
                        }
                    } catch (e: Exception) {
                        jobFinished(params, false)
                    }
                }
            }
            return true
        }

        /**
         * False asks JobScheduler not to retry an interrupted run.
         */
        override fun onStopJob(parameters: JobParameters?) = false
    }
}
