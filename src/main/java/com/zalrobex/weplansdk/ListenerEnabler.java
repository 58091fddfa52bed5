package com.zalrobex.weplansdk;

import androidx.annotation.Keep;

/**
 * Returns SdkBuilder, so the chain continues after the callback is set.
 */
@Keep
public interface ListenerEnabler {

    /**
     * Enables the sdk to use the defined listener as the interface between app and sdk.
     *
     * @param callback interface for delivering events to the implementing apps
     * @return {@link SdkBuilder}
     */
    SdkBuilder listening(WeplanSdkCallback callback);

}
