/*
 * Models each notification setup the SDK can use as a subtype tied to one SdkNotificationType. The
 * companion get maps a type, or a numeric id via SdkNotificationType.fromId, to an instance. Kinds
 * that need caller data (a custom info or a host notification) fall back to Background when that
 * data is absent. Custom builds a full Notification on the "coverage_analytics" channel, whose tap
 * opens that channel's system settings. CustomForeground carries a notification and id supplied by
 * the host app.
 */
package com.zalrobex.sdk.core.domain.notification.controller

import android.app.Notification
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Icon
import android.provider.Settings
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.AppStateChecker
import com.zalrobex.weplansdk.PendingIntentFlags
import com.zalrobex.weplansdk.SdkNotificationInfoHolder
import com.zalrobex.weplansdk.SdkNotificationSource

@Keep
sealed class SdkNotificationKind(internal val type: SdkNotificationType) {

    internal object None : SdkNotificationKind(SdkNotificationType.None)

    internal object Background : SdkNotificationKind(SdkNotificationType.Background)
    internal object CoverageDefault : SdkNotificationKind(SdkNotificationType.CoverageDefault)
    internal object CoverageInfo : SdkNotificationKind(SdkNotificationType.CoverageInfo)
    internal object AdvancedCoverage : SdkNotificationKind(SdkNotificationType.CoverageAdvanced)
    /**
     * Carries only a title and body; its icon is always the default one from
     * SdkNotificationInfo.Default.
     */
    internal class CoverageCustom(
        private val title: String,
        private val body: String
    ) : SdkNotificationKind(SdkNotificationType.CoverageCustom),
        SdkNotificationInfoHolder {

        /**
         * Built once at construction; the getters return the title and body captured by the
         * constructor.
         */
        override val sdkNotificationInfo: SdkNotificationInfo =
            object : SdkNotificationInfo {
                override fun getIconResourceId(): Int =
                    SdkNotificationInfo.Default.iconResourceId

                override fun getTitle(): String = title

                override fun getBody(): String = body

            }
    }

    internal object Start: SdkNotificationKind(SdkNotificationType.Start)

    /**
     * Wraps a host-provided notification and its id unchanged; get builds it only while the app is
     * not in the background.
     */
    class CustomForeground(
        override val notificationId: Int,
        private val notification: Notification,
    ): SdkNotificationKind(SdkNotificationType.CustomForeground), SdkNotificationSource {

        val appHostNotification: Notification
            get() = notification
    }

    class Custom(
        private val context: Context,
        override val sdkNotificationInfo: SdkNotificationInfo
    ) : SdkNotificationKind(SdkNotificationType.Custom),
        SdkNotificationSource,
        SdkNotificationInfoHolder {

        /**
         * Wraps the icon, title and body in an anonymous SdkNotificationInfo so callers need not
         * implement the interface.
         */
        constructor(
            context: Context,
            @DrawableRes iconResId: Int,
            title: String,
            body: String
        ) : this(
            context = context,
            sdkNotificationInfo = object : SdkNotificationInfo {
                override fun getIconResourceId(): Int = iconResId
                override fun getTitle(): String = title
                override fun getBody(): String = body
            }
        )

        /**
         * A fixed literal, identical to the job id that SdkSamplingController uses.
         */
        override val notificationId: Int
            get() = 27071987

        /**
         * The action string is the value of Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS. The
         * extras point it at this package and the "coverage_analytics" channel, and
         * TaskStackBuilder wraps it with request code 0 and the flags from PendingIntentFlags.
         */
        private fun createSettingsPendingIntent(): PendingIntent? =
            Intent("android.settings.CHANNEL_NOTIFICATION_SETTINGS")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    context.packageName
                )
                .putExtra(
                    Settings.EXTRA_CHANNEL_ID,
                    "coverage_analytics"
                )
                .let { intent ->
                    TaskStackBuilder.create(context).run {
                        addNextIntentWithParentStack(intent)
                        getPendingIntent(
                            0,
                            PendingIntentFlags.get(context)
                        )
                    }
                }

        @Suppress("DEPRECATION")
        fun getAppHostNotification(): Notification =
            try {
                // If resolving the icon throws, the catch branch uses the default icon resource
                // instead.
                var icon = Icon.createWithResource(context, sdkNotificationInfo.iconResourceId)
                if (icon == null) {
                    icon = Icon.createWithResource(context, SdkNotificationInfo.Default.iconResourceId)
                }
                icon
            } catch (e: Exception) {
                Icon.createWithResource(
                    context,
                    SdkNotificationInfo.Default.iconResourceId
                )
            }.run {
                // InboxStyle shows the body as summary text and the title as the expanded title.
                // VISIBILITY_SECRET hides the notification on the lock screen, and PRIORITY_MIN
                // ranks it lowest on builders that honour priority.
                Notification.Builder(
                    context,
                    "coverage_analytics"
                ).setStyle(
                    Notification.InboxStyle()
                        .setSummaryText(sdkNotificationInfo.body)
                        .setBigContentTitle(sdkNotificationInfo.title)
                ).setSmallIcon(this)
                    .setChannelId("coverage_analytics")
                    .setVisibility(Notification.VISIBILITY_SECRET)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setPriority(Notification.PRIORITY_MIN)
                    .setChannelId("coverage_analytics")
                    .apply {
                        // The content intent is set only when a PendingIntent was created.
                        createSettingsPendingIntent()?.run {
                            setContentIntent(this)
                        }
                    }
                    .run {
                        // FOREGROUND_SERVICE_IMMEDIATE asks the system to show the notification at
                        // once rather than applying its display delay for foreground services.
                        if (ApiLevelChecker.isForegroundServiceBehaviorSupported()) {
                            setForegroundServiceBehavior(Notification.FOREGROUND_SERVICE_IMMEDIATE)
                        }
                        build()
                    }
            }

    }

    internal object Throughput : SdkNotificationKind(SdkNotificationType.Throughput)

    internal companion object {
        /**
         * Converts the id with SdkNotificationType.fromId, then resolves it through the type
         * overload with the same arguments.
         */
        internal fun get(
            context: Context,
            sdkNotificationTypeId: Int,
            foregroundNotification: Notification? = null,
            foregroundNotificationId: Int = -1,
            customNotificationInfo: SdkNotificationInfo? = null
        ): SdkNotificationKind =
            get(
                context = context,
                sdkNotificationType = SdkNotificationType.fromId(sdkNotificationTypeId),
                foregroundNotification = foregroundNotification,
                foregroundNotificationId = foregroundNotificationId,
                customNotificationInfo = customNotificationInfo
            )

        /**
         * Types without extra data map to their singletons. For example, get(context,
         * CoverageCustom) with no customNotificationInfo returns Background, not a CoverageCustom.
         */
        internal fun get(
            context: Context,
            sdkNotificationType: SdkNotificationType,
            foregroundNotification: Notification? = null,
            foregroundNotificationId: Int = -1,
            customNotificationInfo: SdkNotificationInfo? = null
        ): SdkNotificationKind = when (sdkNotificationType) {
            SdkNotificationType.None -> None
            SdkNotificationType.Background -> Background
            SdkNotificationType.CoverageDefault -> CoverageDefault
            SdkNotificationType.CoverageInfo -> CoverageInfo
            SdkNotificationType.CoverageAdvanced -> AdvancedCoverage
            // Inside run, title and body refer to those of customNotificationInfo.
            SdkNotificationType.CoverageCustom -> customNotificationInfo?.run {
                CoverageCustom(
                    title = title,
                    body = body
                )
            } ?: Background
            SdkNotificationType.Start -> Start
            // The given info is wrapped with the context; when it is null, the result is
            // Background.
            SdkNotificationType.Custom -> customNotificationInfo?.run {
                Custom(
                    context = context,
                    sdkNotificationInfo = this
                )
            } ?: Background
            // Needs a notification. Even with one, the result is Background when AppStateChecker
            // reports the app in the background. Otherwise the id is used as given, which is -1
            // when the caller omits it.
            SdkNotificationType.CustomForeground -> foregroundNotification?.run {
                when {
                    AppStateChecker.isBackground(context) -> Background
                    else -> {
                        CustomForeground(
                            notificationId = foregroundNotificationId,
                            notification = this
                        )
                    }
                }
            } ?: Background
            SdkNotificationType.Throughput -> Throughput
        }
    }
}
