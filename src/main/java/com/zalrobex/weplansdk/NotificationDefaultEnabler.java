package com.zalrobex.weplansdk;

import androidx.annotation.Keep;

/**
 * Each method picks one predefined notification and returns to the SdkBuilder chain.
 */
@Keep
public interface NotificationDefaultEnabler {

    /**
     * Enables the default notification to be displayed
     */
    SdkBuilder ofTypeBackground();

    /**
     * Enables the default notification to be displayed
     */
    SdkBuilder ofTypeCoverageInfo();

    /**
     * Enables the default notification to be displayed
     */
    SdkBuilder ofTypeThroughput();

}
