/*
 * Holds the location-grouping settings of a server KPI response behind LocationGroupKpiSettings.
 * Its six defaults are fixed numbers set in the constructor instead of coming from a defaults
 * object, and Gson overwrites those whose keys the JSON contains. Three JSON keys differ from the
 * interface method that reads them, as noted at those fields. Every getter is a direct field read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.LocationGroupKpiSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocationGroupSettingsResponse implements LocationGroupKpiSettings {
    /**
     * The JSON key maxDistance is read by both getGroupDistanceLimit and getMaxDistance.
     */
    @Expose
    @SerializedName("maxDistance")
    private final int maxDistance;
    @Expose
    @SerializedName("maxAccuracy")
    private final int rawAccuracy;
    @Expose
    @SerializedName("minWifiRssi")
    private final int rawMinWifiRssi;
    /**
     * The JSON key maxWifi is read by both getWifiLimit and getRawWifi.
     */
    @Expose
    @SerializedName("maxWifi")
    private final int rawWifi;
    @Expose
    @SerializedName("minTimeTriggerWifiScan")
    private final long rawMinTimeTriggerWifiScan;
    /**
     * The JSON key maxTimeGroupByWifiScan is read by getMaxTimeToGroupByWifiScan, whose name adds
     * To.
     */
    @Expose
    @SerializedName("maxTimeGroupByWifiScan")
    private final long rawMaxTimeGroupByWifiScan;

    // Defaults are set here rather than at the declarations so deserialized values are not hidden by inlined constants
    public LocationGroupSettingsResponse() {
        this.maxDistance = 20;
        this.rawAccuracy = 100;
        // This is the only negative default. A server value replaces it as given, with no range
        // check.
        this.rawMinWifiRssi = -65;
        this.rawWifi = 5;
        // Both time defaults are longs, 180000 and 30000, and nothing here orders them against
        // each other.
        this.rawMinTimeTriggerWifiScan = 180000L;
        this.rawMaxTimeGroupByWifiScan = 30000L;
    }

    public final int getMaxDistance() {
        return this.maxDistance;
    }

    public final int getRawAccuracy() {
        return this.rawAccuracy;
    }

    public final long getRawMaxTimeGroupByWifiScan() {
        return this.rawMaxTimeGroupByWifiScan;
    }

    public final long getRawMinTimeTriggerWifiScan() {
        return this.rawMinTimeTriggerWifiScan;
    }

    public final int getRawMinWifiRssi() {
        return this.rawMinWifiRssi;
    }

    public final int getRawWifi() {
        return this.rawWifi;
    }

    @Override // com.zalrobex.weplansdk.LocationGroupKpiSettings
    public int getGroupDistanceLimit() {
        return this.maxDistance;
    }

    @Override // com.zalrobex.weplansdk.LocationGroupKpiSettings
    public int getMaxAccuracy() {
        return this.rawAccuracy;
    }

    @Override // com.zalrobex.weplansdk.LocationGroupKpiSettings
    public long getMaxTimeToGroupByWifiScan() {
        return this.rawMaxTimeGroupByWifiScan;
    }

    @Override // com.zalrobex.weplansdk.LocationGroupKpiSettings
    public long getMinTimeTriggerWifiScan() {
        return this.rawMinTimeTriggerWifiScan;
    }

    @Override // com.zalrobex.weplansdk.LocationGroupKpiSettings
    public int getMinWifiRssi() {
        return this.rawMinWifiRssi;
    }

    @Override // com.zalrobex.weplansdk.LocationGroupKpiSettings
    public int getWifiLimit() {
        return this.rawWifi;
    }
}
