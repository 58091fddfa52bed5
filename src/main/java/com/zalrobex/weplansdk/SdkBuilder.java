package com.zalrobex.weplansdk;

import androidx.annotation.Keep;

/**
 * SDK BUILDER FLOW
 *
 * {@link SdkBuilder} |=== {@link OsVersionListener} |=== {@link NotificationEnabler} |=== {@link LocationEnabler} |=== {@link ListenerEnabler} |=== {@link SdkEnabler}
 *
 * NOTIFICATION FLOW
 * {@link NotificationEnabler} |=== {@link NotificationCustomTitleEnabler} |=== {@link NotificationCustomContentEnabler} |=== {@link NotificationCustomIconEnabler}
 */
@Keep
public interface SdkBuilder extends OsVersionListener, NotificationEnabler, LocationEnabler, ListenerEnabler, SdkEnabler {

}
