package com.zalrobex.weplansdk;

import android.app.Notification;

import androidx.annotation.Keep;

import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationKind;

/**
 * Pick one option. Extends ListenerEnabler so that listening can follow directly. The custom and
 * default options return sub-builders that lead back to SdkBuilder; the other three return
 * SdkBuilder at once.
 */
@Keep
public interface NotificationEnabler extends ListenerEnabler {

    /**
     * Custom notification enabler
     *
     * @return {@link NotificationCustomTitleEnabler}
     */
    NotificationCustomTitleEnabler showingCustomNotification();

    /**
     * Enables the service to display one of the predefined notifications
     */
    NotificationDefaultEnabler showingDefaultNotification();

    /**
     * Enables the sdk to be started if an {@link WeplanSdkService} in foreground.
     *
     * @param id identifies the notification shown to the user
     * @param notification the notification to be shown to the user
     */
    SdkBuilder showingForegroundServiceNotification(int id, Notification notification);

    /**
     * Enables the service to display one of the predefined notifications
     */
    SdkBuilder showingNotification(SdkNotificationKind sdkNotificationKind);

    /**
     * Enables the sdk to be started if {@link WeplanSdkService} in background.
     *
     * @return {@link SdkBuilder}
     */
    SdkBuilder withoutNotification();

}
