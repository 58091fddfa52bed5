/*
 * Runs at process start as a content provider that serves no data and starts the SDK's background
 * setup. onCreate initializes the date utilities synchronously, then in a doAsync block replaces
 * the periodic heartbeat job, gated by ApiLevelChecker.f(), and enables the SDK through
 * SdkReceiver.c when AutoInitPolicy allows it and no custom foreground notification is configured.
 * The two async steps have separate try blocks, so a scheduling failure does not stop the enable
 * step.
 */
package com.zalrobex.sdk.core.provider

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import com.zalrobex.sdk.core.broadcast.receiver.SdkReceiver
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.AutoInitPolicy
import com.zalrobex.weplansdk.NotificationRepository

class HostProvider: ContentProvider() {

    private companion object {
        private const val FALLIDO = -1
        private const val ONE_SECOND: Long = 1000L
        /**
         * 3,600,000 ms; multiplied by HEARTBEAT_HOURS it gives a 43,200,000 ms period.
         */
        private const val ONE_HOUR_MS: Long = 1000 * 60 * 60L
        private const val HEARTBEAT_HOURS = 12
        /**
         * Fixed job ID, so cancel and schedule always target the same heartbeat job.
         */
        private const val HEARTBEAT_JOB_ID: Int = 87727
    }

    private fun scheduleHeartbeat(context: Context) {
        Logger.info("Start Scheduler")
        (context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).run {
            // Cancelling first drops any pending run, so the 12-hour period restarts from this
            // process start.
            cancel(HEARTBEAT_JOB_ID)
            schedule(JobInfo.Builder(HEARTBEAT_JOB_ID,
                ComponentName(context, HeartbeatProvider.HeartbeatJobService::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setPersisted(true)
                .setRequiresCharging(false)
                .setBackoffCriteria(10*ONE_SECOND, JobInfo.BACKOFF_POLICY_LINEAR)
                .setPeriodic(HEARTBEAT_HOURS * ONE_HOUR_MS).build())
        }
    }

    /**
     * True only when the notification setting is SdkNotificationKind.CustomForeground; in that
     * case onCreate skips auto enabling.
     */
    private fun hasCustomForeground(context: Context): Boolean =
        when (NotificationRepository.a(context).d()) {
            is SdkNotificationKind.CustomForeground -> true
            else -> false
        }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return Uri.parse("")
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
        return null
    }

    override fun onCreate(): Boolean {
        Logger.info("HostProvider Start")
        context?.let {
            try {
                WeplanDateUtils.init(context = it)
            } catch (e: Exception) {
                Logger.error(e, "Error initializing WeplanDateUtils")
            }
            doAsync {
                try {
                    if (ApiLevelChecker.f()) {
                        scheduleHeartbeat(it)
                    }
                } catch (e: Exception) {
                    Logger.error(e, "Error trying to configure heartbeat")
                }

                try {
                    if (AutoInitPolicy.a(it, true) && !hasCustomForeground(it)) {
                        SdkReceiver.c(it)
                        Logger.info("Notify sdk Enable from SdkProvider")
                    } else {
                        Logger.info("Not autoinitializing sdk because conditions are not met")
                    }
                } catch (e: Exception) {
                    Logger.error(e, "Error initializing SDK")
                }
            }
        } ?: Logger.info("HostProvider doesn't has valid context")
        Logger.info("HostProvider End")
        // Returns true whatever happened above; failures in the async block are only logged.
        return true
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = FALLIDO
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = FALLIDO
    override fun getType(uri: Uri) = "host"
}
