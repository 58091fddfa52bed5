/*
 * Exposes the build's partner settings through one shared INSTANCE, with each getter reading a
 * BuildConfig constant fixed at build time.
 */
package com.zalrobex.sdk.profile;

import java.util.List;

import kotlin.text.StringsKt;

public final class SdkPartnerProfile {
    public static final SdkPartnerProfile INSTANCE = new SdkPartnerProfile();

    private SdkPartnerProfile() {
    }

    public final String getProfileName() {
        return BuildConfig.FLAVOR;
    }

    public final boolean isAnonymousLocalModeEnabled() {
        return BuildConfig.ANONYMIZE_LOCAL;
    }

    public final boolean isLocationLessInitEnabled() {
        return BuildConfig.LOCATIONLESS_INIT;
    }

    public final PartnerNotification getDefaultNotification() {
        // The notification type string is turned into a PartnerNotification by its companion
        // lookup.
        return PartnerNotification.Companion.get(BuildConfig.NOTIFICATION_TYPE);
    }

    public final boolean isCountryIsoListEnabled() {
        return BuildConfig.COUNTRY_ISO_LIST_ENABLED;
    }

    public final List<String> getLimitedCountryIsoList() {
        // Splits on commas without trimming, so "ES,PT" yields ES and PT, while "ES, PT" keeps the
        // space before PT.
        return StringsKt.split$default(BuildConfig.COUNTRY_ISO_LIST_LIMIT, new String[]{","}, false, 0, 6, null);
    }
}
