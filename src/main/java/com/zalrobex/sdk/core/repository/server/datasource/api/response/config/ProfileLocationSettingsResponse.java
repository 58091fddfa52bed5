/*
 * Holds the location profile configuration from the "profileMobilityLocation" section. It pairs a
 * mapping from app, coverage and movement conditions to profile names with one set of location
 * request settings for each of five profiles. ConfigResponse stores each condition's profile as
 * the string sent in the JSON and converts it to a ProfileState on every read.
 * LocationSettingsResponse stores request intervals, limits and a priority code. The outer class
 * returns these objects through the MobilityLocationSettings interface, and leaves choosing a
 * profile for a given mobility, coverage and app state to the interface's DefaultImpls, passing
 * this instance along.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings;
import com.zalrobex.weplansdk.AppState;
import com.zalrobex.weplansdk.CoverageState;
import com.zalrobex.weplansdk.MobilityStatus;
import com.zalrobex.weplansdk.ProfileSettings;
import com.zalrobex.weplansdk.ProfileState;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ProfileLocationSettingsResponse implements ProfileSettings.MobilityLocationSettings {

    /**
     * Its defaults come from ProfileSettings.ProfileConfig.Default and are set in the
     * ConfigResponse constructor.
     */
    @SerializedName("config")
    @Expose
    private final ConfigResponse config = new ConfigResponse();

    /**
     * The five profiles are separate instances built by the same constructor. Any profile the JSON
     * omits therefore gets the identical default settings, including the BalancedPowerAccuracy
     * priority.
     */
    @SerializedName("none")
    @Expose
    private final LocationSettingsResponse none = new LocationSettingsResponse();
    @SerializedName("low")
    @Expose
    private final LocationSettingsResponse low = new LocationSettingsResponse();
    @SerializedName("balanced")
    @Expose
    private final LocationSettingsResponse balanced = new LocationSettingsResponse();
    @SerializedName("high")
    @Expose
    private final LocationSettingsResponse high = new LocationSettingsResponse();
    @SerializedName("intense")
    @Expose
    private final LocationSettingsResponse intense = new LocationSettingsResponse();

    /**
     * Maps each condition to a profile name kept as a string. Each interface getter parses the
     * string anew with ProfileState.Companion.from, and a matching plain getter returns the
     * unparsed string.
     */
    public static final class ConfigResponse implements ProfileSettings.ProfileConfig {

        /**
         * Stored as the raw JSON string, so Gson accepts any name while parsing the response; the
         * name reaches ProfileState.Companion.from only when a getter is called.
         */
        @SerializedName("appForeground")
        @Expose
        private final String appForeground;

        @SerializedName("coverageOff")
        @Expose
        private final String coverageOff;

        @SerializedName("coverageLimited")
        @Expose
        private final String coverageLimited;

        @SerializedName("coverageNull")
        @Expose
        private final String coverageNull;

        @SerializedName("onFoot")
        @Expose
        private final String onFoot;

        @SerializedName("walking")
        @Expose
        private final String walking;

        @SerializedName("running")
        @Expose
        private final String running;

        @SerializedName("inVehicle")
        @Expose
        private final String inVehicle;

        /**
         * The JSON key is "onBicycle", while the field and its raw getter keep the spelling
         * onBycicle; only the annotation decides what Gson reads.
         */
        @SerializedName("onBicycle")
        @Expose
        private final String onBycicle;

        @SerializedName("still")
        @Expose
        private final String still;

        @SerializedName("tilting")
        @Expose
        private final String tilting;

        @SerializedName("unknown")
        @Expose
        private final String unknown;

        /**
         * Stores getValue() of each default ProfileState. Fields left untouched by Gson thus hold
         * the default state's value, in the string form the getters pass to
         * ProfileState.Companion.from.
         */
        public ConfigResponse() {
            this.appForeground = ProfileSettings.ProfileConfig.Default.INSTANCE.getAppForeground().getValue();
            this.coverageOff = ProfileSettings.ProfileConfig.Default.INSTANCE.getCoverageOff().getValue();
            this.coverageLimited = ProfileSettings.ProfileConfig.Default.INSTANCE.getCoverageLimited().getValue();
            this.coverageNull = ProfileSettings.ProfileConfig.Default.INSTANCE.getCoverageNull().getValue();
            this.onFoot = ProfileSettings.ProfileConfig.Default.INSTANCE.getOnFootProfile().getValue();
            this.walking = ProfileSettings.ProfileConfig.Default.INSTANCE.getWalkingProfile().getValue();
            this.running = ProfileSettings.ProfileConfig.Default.INSTANCE.getRunningProfile().getValue();
            this.inVehicle = ProfileSettings.ProfileConfig.Default.INSTANCE.getInVehicleProfile().getValue();
            this.onBycicle = ProfileSettings.ProfileConfig.Default.INSTANCE.getOnBicycleProfile().getValue();
            this.still = ProfileSettings.ProfileConfig.Default.INSTANCE.getStillProfile().getValue();
            this.tilting = ProfileSettings.ProfileConfig.Default.INSTANCE.getTiltingProfile().getValue();
            this.unknown = ProfileSettings.ProfileConfig.Default.INSTANCE.getUnknownProfile().getValue();
        }

        @Override
        public ProfileState getAppForeground() {
            // Parses on each call; nothing is cached, so repeated calls repeat the lookup.
            return ProfileState.Companion.from(this.appForeground);
        }

        @Override
        public ProfileState getCoverageLimited() {
            return ProfileState.Companion.from(this.coverageLimited);
        }

        @Override
        public ProfileState getCoverageNull() {
            return ProfileState.Companion.from(this.coverageNull);
        }

        @Override
        public ProfileState getCoverageOff() {
            return ProfileState.Companion.from(this.coverageOff);
        }

        /**
         * The *Raw getters, and the plain name getters further down such as getInVehicle and
         * getOnFoot, return the stored strings unparsed, unlike the ProfileState getters.
         */
        public final String getAppForegroundRaw() {
            return appForeground;
        }

        public final String getCoverageLimitedRaw() {
            return coverageLimited;
        }

        public final String getCoverageNullRaw() {
            return coverageNull;
        }

        public final String getCoverageOffRaw() {
            return coverageOff;
        }

        public final String getInVehicle() {
            return inVehicle;
        }

        @Override
        public ProfileState getInVehicleProfile() {
            return ProfileState.Companion.from(this.inVehicle);
        }

        @Override
        public ProfileState getOnBicycleProfile() {
            return ProfileState.Companion.from(this.onBycicle);
        }

        public final String getOnBycicle() {
            return onBycicle;
        }

        public final String getOnFoot() {
            return onFoot;
        }

        @Override
        public ProfileState getOnFootProfile() {
            return ProfileState.Companion.from(this.onFoot);
        }

        public final String getRunning() {
            return running;
        }

        @Override
        public ProfileState getRunningProfile() {
            return ProfileState.Companion.from(this.running);
        }

        public final String getStill() {
            return still;
        }

        @Override
        public ProfileState getStillProfile() {
            return ProfileState.Companion.from(this.still);
        }

        public final String getTilting() {
            return tilting;
        }

        @Override
        public ProfileState getTiltingProfile() {
            return ProfileState.Companion.from(this.tilting);
        }

        public final String getUnknown() {
            return unknown;
        }

        @Override
        public ProfileState getUnknownProfile() {
            return ProfileState.Companion.from(this.unknown);
        }

        public final String getWalking() {
            return walking;
        }

        @Override
        public ProfileState getWalkingProfile() {
            return ProfileState.Companion.from(this.walking);
        }

    }

    /**
     * Location request settings for one profile. The priority is held as its integer code and
     * mapped to a LocationPriority on read. The other numbers are returned as stored, several of
     * them through two getters each; for example, getInterval and getIntervalInMillis both return
     * interval.
     */
    public static final class LocationSettingsResponse implements WeplanLocationSettings {

        @SerializedName("priority")
        @Expose
        private final int rawLocationPriority;

        @SerializedName("interval")
        @Expose
        private final long interval;

        @SerializedName("minInterval")
        @Expose
        private final long minInterval;

        /**
         * The JSON key "maxInterval" fills the field named maxWait; getMaxIntervalInMillis and
         * getMaxWait both return it.
         */
        @SerializedName("maxInterval")
        @Expose
        private final long maxWait;

        /**
         * The raw* fields are returned unchanged by both their interface getters and their getRaw*
         * getters.
         */
        @SerializedName("expirationDuration")
        @Expose
        private final long rawExpirationDurationInMillis;

        @SerializedName("maxEvents")
        @Expose
        private final int rawMaxEvents;

        @SerializedName("sdkMaxElapsedTime")
        @Expose
        private final long rawSdkMaxElapsedTime;

        /**
         * Unlike the other fields, the priority default is BalancedPowerAccuracy, taken directly
         * from the LocationPriority enum rather than from WeplanLocationSettings.Default.
         */
        public LocationSettingsResponse() {
            this.rawLocationPriority = WeplanLocationSettings.LocationPriority.BalancedPowerAccuracy.getValue();
            this.interval = WeplanLocationSettings.Default.INSTANCE.getIntervalInMillis();
            this.minInterval = WeplanLocationSettings.Default.INSTANCE.getMinIntervalInMillis();
            this.maxWait = WeplanLocationSettings.Default.INSTANCE.getMaxIntervalInMillis();
            this.rawExpirationDurationInMillis = WeplanLocationSettings.Default.INSTANCE.getExpirationDurationInMillis();
            this.rawMaxEvents = WeplanLocationSettings.Default.INSTANCE.getMaxEvents();
            this.rawSdkMaxElapsedTime = WeplanLocationSettings.Default.INSTANCE.getMaxElapsedTime();
        }

        @Override
        public boolean areEventsUnlimited() {
            // Delegated to WeplanLocationSettings.DefaultImpls with this instance; no field here
            // records the answer separately.
            return WeplanLocationSettings.DefaultImpls.areEventsUnlimited(this);
        }

        @Override
        public long getExpirationDurationInMillis() {
            return rawExpirationDurationInMillis;
        }

        public final long getInterval() {
            return interval;
        }

        @Override
        public long getIntervalInMillis() {
            return interval;
        }

        @Override
        public long getMaxElapsedTime() {
            return rawSdkMaxElapsedTime;
        }

        @Override
        public int getMaxEvents() {
            return rawMaxEvents;
        }

        @Override
        public long getMaxIntervalInMillis() {
            return maxWait;
        }

        public final long getMaxWait() {
            return maxWait;
        }

        public final long getMinInterval() {
            return minInterval;
        }

        @Override
        public long getMinIntervalInMillis() {
            return minInterval;
        }

        @Override
        public WeplanLocationSettings.LocationPriority getPriority() {
            // Maps the stored code through LocationPriority.Companion.get on every call, so a code
            // from the JSON reaches this lookup without any check in this class.
            return WeplanLocationSettings.LocationPriority.Companion.get(rawLocationPriority);
        }

        public final long getRawExpirationDurationInMillis() {
            return rawExpirationDurationInMillis;
        }

        public final int getRawLocationPriority() {
            return rawLocationPriority;
        }

        public final int getRawMaxEvents() {
            return rawMaxEvents;
        }

        public final long getRawSdkMaxElapsedTime() {
            return rawSdkMaxElapsedTime;
        }

        @Override
        public String toJsonString() {
            // Delegates to WeplanLocationSettings.DefaultImpls.toJsonString with this instance.
            return WeplanLocationSettings.DefaultImpls.toJsonString(this);
        }
    }

    /**
     * Plain getters such as getConfig, getBalanced and getHigh return the concrete response types;
     * the *Profile overrides return the same objects typed as WeplanLocationSettings.
     */
    public final ConfigResponse getConfig() {
        return config;
    }

    public final LocationSettingsResponse getBalanced() {
        return balanced;
    }

    @Override
    public WeplanLocationSettings getBalancedProfile() {
        return balanced;
    }

    public final LocationSettingsResponse getHigh() {
        return high;
    }

    @Override
    public WeplanLocationSettings getHighProfile() {
        return high;
    }

    public final LocationSettingsResponse getIntense() {
        return intense;
    }

    @Override
    public WeplanLocationSettings getIntenseProfile() {
        return intense;
    }

    @Override
    public ProfileState getLocationProfile(MobilityStatus mobilityStatus, CoverageState coverageState, AppState appState) {
        // Profile choice for a mobility, coverage and app state is delegated to the interface's
        // DefaultImpls with this instance; this class holds no selection logic of its own.
        return ProfileSettings.MobilityLocationSettings.DefaultImpls.getLocationProfile(this, mobilityStatus, coverageState, appState);
    }

    public final LocationSettingsResponse getLow() {
        return low;
    }

    @Override
    public WeplanLocationSettings getLowProfile() {
        return low;
    }

    public final LocationSettingsResponse getNone() {
        return none;
    }

    @Override
    public WeplanLocationSettings getNoneProfile() {
        return none;
    }

    @Override
    public ProfileSettings.Profile getProfile(MobilityStatus mobilityStatus, CoverageState coverageState, AppState appState) {
        // Like getLocationProfile, this is delegated to DefaultImpls with this instance and the
        // same three states, but it returns a ProfileSettings.Profile rather than a ProfileState.
        return ProfileSettings.MobilityLocationSettings.DefaultImpls.getProfile(this, mobilityStatus, coverageState, appState);
    }
}
