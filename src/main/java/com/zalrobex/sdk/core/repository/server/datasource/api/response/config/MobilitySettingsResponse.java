/*
 * Groups the "sensor" and "interval" objects of the "mobility" section. It implements no settings
 * interface itself; SdkConfigResponse reaches the two parts through these getters.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.SensorWindowSettings;
import com.zalrobex.weplansdk.MobilityIntervalSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MobilitySettingsResponse {

    /**
     * Both parts start as default-built objects, so a "mobility" object that lacks either key
     * still yields settings for it.
     */
    @SerializedName("sensor")
    @Expose
    private final SensorListWindowSettingsResponse sensorListWindowSettings = new SensorListWindowSettingsResponse();

    @SerializedName("interval")
    @Expose
    private final MobilityIntervalSettingsResponse mobilityIntervalSettingsResponse = new MobilityIntervalSettingsResponse();

    public final MobilityIntervalSettings getMobilityIntervalSettings() {
        return mobilityIntervalSettingsResponse;
    }

    public final SensorWindowSettings getSensorListWindowSettings() {
        return sensorListWindowSettings;
    }
}
