package com.zalrobex.weplansdk;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Both methods return SdkBuilder, so the country choice is one step in the chained builder flow.
 */
@Keep
public interface CountryEnabler {

    /**
     * Enables sdk to run only if sim card/network operator countries are in the restricted list of countries.
     *
     * @param countries list of iso of restricted countries
     * @return {@link SdkBuilder}
     */
    SdkBuilder withLimitedCountries(List<String> countries);

    /**
     * Enables sdk to run at any location, ignoring sim card/network operator country iso.
     *
     * @return {@link SdkBuilder}
     */
    SdkBuilder withoutLimitedCountries();
}
