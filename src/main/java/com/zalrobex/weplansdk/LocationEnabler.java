package com.zalrobex.weplansdk;

import androidx.annotation.Keep;

/**
 * The two methods are alternatives; each returns SdkBuilder to continue the chain.
 */
@Keep
public interface LocationEnabler {

    /**
     * Enables the location restriction.
     *
     * @return {@link SdkBuilder}
     */
    SdkBuilder withLocationRestriction();

    /**
     * Disables the location restriction.
     *
     * @return {@link SdkBuilder}
     */
    SdkBuilder withoutLocationRestriction();

}
