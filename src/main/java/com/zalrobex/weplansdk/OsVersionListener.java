package com.zalrobex.weplansdk;

import androidx.annotation.Keep;

/**
 * Extends ListenerEnabler, so listening is reachable at this step too.
 */
@Keep
public interface OsVersionListener extends ListenerEnabler {

    /**
     * Enables sdk to run on android oreo or later.
     * @return {@link SdkBuilder}
     */
    SdkBuilder allowingAndroidOreo();

    /**
     * Enables sdk to run only on android versions before oreo.
     * @return {@link SdkBuilder}
     */
    SdkBuilder withoutAndroidOreo();

}
