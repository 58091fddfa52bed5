/*
 * Maps a JSON object of per-KPI entries, each an endpoint and region pair, onto one field per key.
 * There are three groups of keys: a base set, a parallel set suffixed "_v2", and two keys with no
 * version. The constructor gives every field an empty EndpointResponse, so a key missing from the
 * JSON still leaves a non-null object, and the getters return those objects directly. The fields
 * are final and have no setters, so callers can only read an instance once it is parsed.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KpiEndpointResponse {

    @SerializedName("app_cell_traffic")
    @Expose
    private final EndpointResponse appCellTraffic;

    @SerializedName("global_throughput")
    @Expose
    private final EndpointResponse globalThroughput;

    @SerializedName("app_usage")
    @Expose
    private final EndpointResponse appUsage;

    @SerializedName("battery_usage")
    @Expose
    private final EndpointResponse batteryUsage;

    @SerializedName("cell_data")
    @Expose
    private final EndpointResponse cellData;

    /**
     * Several field names differ from their JSON keys: scanWifi reads "wifi_scan", locationGroup
     * reads "location", ping reads "latency" and indoor reads "indoor_outdoor". Match on the key,
     * not the field name, when tracing a payload.
     */
    @SerializedName("wifi_scan")
    @Expose
    private final EndpointResponse scanWifi;

    @SerializedName("location")
    @Expose
    private final EndpointResponse locationGroup;

    /**
     * The "call" key is separate from "phone_call" and has no _v2 counterpart; the two are exposed
     * by getCall and getPhoneCall.
     */
    @SerializedName("call")
    @Expose
    private final EndpointResponse call;

    @SerializedName("phone_call")
    @Expose
    private final EndpointResponse phoneCall;

    @SerializedName("latency")
    @Expose
    private final EndpointResponse ping;

    @SerializedName("indoor_outdoor")
    @Expose
    private final EndpointResponse indoor;

    @SerializedName("network_devices")
    @Expose
    private final EndpointResponse networkDevices;

    @SerializedName("app_stats")
    @Expose
    private final EndpointResponse appStats;

    @SerializedName("location_cell")
    @Expose
    private final EndpointResponse locationCell;

    /**
     * The base set has no web or speed test key; those KPIs appear only in the _v2 group.
     */
    @SerializedName("video_performance")
    @Expose
    private final EndpointResponse video;

    // v2
    @SerializedName("app_cell_traffic_v2")
    @Expose
    private final EndpointResponse appCellTrafficV2;

    /**
     * Most base keys have a _v2 twin, such as "global_throughput" and "global_throughput_v2". Each
     * is parsed on its own, so one can be filled while the other keeps its empty default.
     */
    @SerializedName("global_throughput_v2")
    @Expose
    private final EndpointResponse globalThroughputV2;

    @SerializedName("app_usage_v2")
    @Expose
    private final EndpointResponse appUsageV2;

    @SerializedName("battery_usage_v2")
    @Expose
    private final EndpointResponse batteryUsageV2;

    @SerializedName("cell_data_v2")
    @Expose
    private final EndpointResponse cellDataV2;

    @SerializedName("wifi_scan_v2")
    @Expose
    private final EndpointResponse scanWifiV2;

    @SerializedName("location_v2")
    @Expose
    private final EndpointResponse locationGroupV2;

    @SerializedName("phone_call_v2")
    @Expose
    private final EndpointResponse phoneCallV2;

    @SerializedName("latency_v2")
    @Expose
    private final EndpointResponse pingV2;

    @SerializedName("indoor_outdoor_v2")
    @Expose
    private final EndpointResponse indoorV2;

    @SerializedName("network_devices_v2")
    @Expose
    private final EndpointResponse networkDevicesV2;

    @SerializedName("app_stats_v2")
    @Expose
    private final EndpointResponse appStatsV2;

    @SerializedName("location_cell_v2")
    @Expose
    private final EndpointResponse locationCellV2;

    @SerializedName("video_performance_v2")
    @Expose
    private final EndpointResponse videoV2;

    @SerializedName("web_performance_v2")
    @Expose
    private final EndpointResponse webV2;

    /**
     * The web and speed test entries exist only as _v2 keys, and the speed test key includes
     * "_tput": "speedtest_tput_v2".
     */
    @SerializedName("speedtest_tput_v2")
    @Expose
    private final EndpointResponse speedTestV2;
    // end v2

    @SerializedName("sensor_list_window")
    @Expose
    private final EndpointResponse sensorListWindow;

    /**
     * "sensor_list_window" and "mobility_interval" have no _v2 form and use the same
     * EndpointResponse type, so each holds an endpoint and region pair like every other field.
     */
    @SerializedName("mobility_interval")
    @Expose
    private final EndpointResponse mobilityInterval;

    /**
     * Gson builds the object with this no-argument constructor and then overwrites only the fields
     * whose keys appear. Absent keys therefore keep these empty defaults. If an initialiser is
     * removed here, the matching getter returns null for payloads that lack that key.
     */
    public KpiEndpointResponse() {
        this.appCellTraffic = new EndpointResponse();
        this.globalThroughput = new EndpointResponse();
        this.appUsage = new EndpointResponse();
        this.batteryUsage = new EndpointResponse();
        this.cellData = new EndpointResponse();
        this.scanWifi = new EndpointResponse();
        this.locationGroup = new EndpointResponse();
        this.call = new EndpointResponse();
        this.phoneCall = new EndpointResponse();
        this.ping = new EndpointResponse();
        this.indoor = new EndpointResponse();
        this.networkDevices = new EndpointResponse();
        this.appStats = new EndpointResponse();
        this.locationCell = new EndpointResponse();
        this.video = new EndpointResponse();

        // V2
        this.appCellTrafficV2 = new EndpointResponse();
        this.globalThroughputV2 = new EndpointResponse();
        this.appUsageV2 = new EndpointResponse();
        this.batteryUsageV2 = new EndpointResponse();
        this.cellDataV2 = new EndpointResponse();
        this.scanWifiV2 = new EndpointResponse();
        this.locationGroupV2 = new EndpointResponse();
        this.phoneCallV2 = new EndpointResponse();
        this.pingV2 = new EndpointResponse();
        this.indoorV2 = new EndpointResponse();
        this.networkDevicesV2 = new EndpointResponse();
        this.appStatsV2 = new EndpointResponse();
        this.locationCellV2 = new EndpointResponse();
        this.videoV2 = new EndpointResponse();
        this.webV2 = new EndpointResponse();
        this.speedTestV2 = new EndpointResponse();
        // End V2

        this.sensorListWindow = new EndpointResponse();
        this.mobilityInterval = new EndpointResponse();
    }

    /**
     * Getters return the stored objects directly; EndpointResponse has no setters, so callers
     * cannot change them through these references.
     */
    public final EndpointResponse getAppCellTraffic() {
        return this.appCellTraffic;
    }

    public final EndpointResponse getAppCellTrafficV2() {
        return this.appCellTrafficV2;
    }

    public final EndpointResponse getAppStats() {
        return this.appStats;
    }

    public final EndpointResponse getAppStatsV2() {
        return this.appStatsV2;
    }

    public final EndpointResponse getAppUsage() {
        return this.appUsage;
    }

    public final EndpointResponse getAppUsageV2() {
        return this.appUsageV2;
    }

    public final EndpointResponse getBatteryUsage() {
        return this.batteryUsage;
    }

    public final EndpointResponse getBatteryUsageV2() {
        return this.batteryUsageV2;
    }

    public final EndpointResponse getCall() {
        return this.call;
    }

    public final EndpointResponse getCellData() {
        return this.cellData;
    }

    public final EndpointResponse getCellDataV2() {
        return this.cellDataV2;
    }

    public final EndpointResponse getGlobalThroughput() {
        return this.globalThroughput;
    }

    public final EndpointResponse getGlobalThroughputV2() {
        return this.globalThroughputV2;
    }

    public final EndpointResponse getIndoor() {
        return this.indoor;
    }

    public final EndpointResponse getIndoorV2() {
        return this.indoorV2;
    }

    public final EndpointResponse getLocationCell() {
        return this.locationCell;
    }

    public final EndpointResponse getLocationCellV2() {
        return this.locationCellV2;
    }

    public final EndpointResponse getLocationGroup() {
        return this.locationGroup;
    }

    public final EndpointResponse getLocationGroupV2() {
        return this.locationGroupV2;
    }

    public final EndpointResponse getMobilityInterval() {
        return this.mobilityInterval;
    }

    public final EndpointResponse getNetworkDevices() {
        return this.networkDevices;
    }

    public final EndpointResponse getNetworkDevicesV2() {
        return this.networkDevicesV2;
    }

    public final EndpointResponse getPhoneCall() {
        return this.phoneCall;
    }

    public final EndpointResponse getPhoneCallV2() {
        return this.phoneCallV2;
    }

    public final EndpointResponse getPing() {
        return this.ping;
    }

    public final EndpointResponse getPingV2() {
        return this.pingV2;
    }

    public final EndpointResponse getScanWifi() {
        return this.scanWifi;
    }

    public final EndpointResponse getScanWifiV2() {
        return this.scanWifiV2;
    }

    public final EndpointResponse getSensorListWindow() {
        return this.sensorListWindow;
    }

    public final EndpointResponse getSpeedTestV2() {
        return this.speedTestV2;
    }

    public final EndpointResponse getVideo() {
        return this.video;
    }

    public final EndpointResponse getVideoV2() {
        return this.videoV2;
    }

    public final EndpointResponse getWebV2() {
        return this.webV2;
    }

    /**
     * A single endpoint entry: the "endpoint" and "region" strings from one KPI's JSON object,
     * both final and read-only after parsing.
     */
    public static final class EndpointResponse {

        @SerializedName("endpoint")
        @Expose
        private final String endpoint;

        @SerializedName("region")
        @Expose
        private final String region;

        /**
         * With empty-string defaults, a KPI object missing "endpoint" or "region" yields "" rather
         * than null. The placeholders made by the outer constructor therefore return empty strings
         * from both getters.
         */
        public EndpointResponse() {
            this.endpoint = "";
            this.region = "";
        }

        public final String getEndpoint() {
            return this.endpoint;
        }

        public final String getRegion() {
            return this.region;
        }
    }
}
