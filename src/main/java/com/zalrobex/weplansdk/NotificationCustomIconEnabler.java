package com.zalrobex.weplansdk;

import androidx.annotation.Keep;

/**
 * Last step of the custom notification flow: a resource icon or the coverage icon.
 */
@Keep
public interface NotificationCustomIconEnabler {

    /**
     * Enables sdk to use the defined small icon, that will be accompanied by the notification
     *
     * @param iconResId id of the notification small icon
     * @return {@link SdkBuilder}
     */
    SdkBuilder withIcon(int iconResId);

    /**
     * Enables sdk to use the coverage icon as the small icon in the notification.
     *
     * @return {@link SdkBuilder}
     */
    SdkBuilder withCoverageIcon();

}
