/*
 * Holds the indoor KPI settings of a server response as two nested JSON objects, wifi and
 * sensorSettings, each parsed into its own static nested class. Both are created with defaults at
 * construction, so a fully defaulted nested object remains when its key is absent. Gson builds a
 * present nested object through its own constructor, so any key missing inside it also keeps its
 * default. IndoorKpiSettings is served by wrapping the Wi-Fi part in an IndoorKpiBaseSettings
 * adapter, while the sensor part implements SensorSettings directly.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.IndoorKpiBaseSettings;
import com.zalrobex.weplansdk.IndoorKpiSettings;
import com.zalrobex.weplansdk.SensorSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IndoorSettingsResponse implements IndoorKpiSettings {
    @Expose
    @SerializedName("wifi")
    private final WifiSettingsResponse wifiResponse = new WifiSettingsResponse();
    @Expose
    @SerializedName("sensorSettings")
    private final SensorSettingsResponse sensorSettings = new SensorSettingsResponse();

    public static final class SensorSettingsResponse implements SensorSettings {
        @Expose
        @SerializedName("sensorTypeList")
        private final List<String> rawSensorTypeList;
        @Expose
        @SerializedName("waitTime")
        private final long rawWaitTime;
        @Expose
        @SerializedName("lockTime")
        private final long rawLockTime;

        public SensorSettingsResponse() {
            SensorSettings.DefaultSensorSettings defaultSensorSettings = SensorSettings.DefaultSensorSettings.INSTANCE;
            this.rawSensorTypeList = defaultSensorSettings.getSensorTypeList();
            this.rawWaitTime = defaultSensorSettings.getWaitTimeInMillis();
            this.rawLockTime = defaultSensorSettings.getLockTimeInMillis();
        }

        @Override // com.zalrobex.weplansdk.SensorSettings
        public long getLockTimeInMillis() {
            return this.rawLockTime;
        }

        /**
         * The getRaw* methods return the same fields as the interface getters, so either name
         * reads the same value.
         */
        public final long getRawLockTime() {
            return this.rawLockTime;
        }

        public final List<String> getRawSensorTypeList() {
            return this.rawSensorTypeList;
        }

        public final long getRawWaitTime() {
            return this.rawWaitTime;
        }

        @Override // com.zalrobex.weplansdk.SensorSettings
        public List<String> getSensorTypeList() {
            return this.rawSensorTypeList;
        }

        @Override // com.zalrobex.weplansdk.SensorSettings
        public long getWaitTimeInMillis() {
            return this.rawWaitTime;
        }

        @Override // com.zalrobex.weplansdk.SensorSettings
        public String toJsonString() {
            return SensorSettings.SensorSettingsJson.toJson(this);
        }
    }

    public static final class WifiSettingsResponse {
        @Expose
        @SerializedName("wifiScanBanTime")
        private final long wifiScanBanTimeInMillis = IndoorKpiBaseSettings.DefaultIndoorKpiBaseSettings.INSTANCE.getWifiScanBanTime();

        public final long getWifiScanBanTimeInMillis() {
            return this.wifiScanBanTimeInMillis;
        }
    }

    public final SensorSettingsResponse getSensorSettings() {
        return this.sensorSettings;
    }

    @Override // com.zalrobex.weplansdk.IndoorKpiSettings
    public IndoorKpiBaseSettings getIndoorSettings() {
        // Returns a new adapter on each call. The adapter reads getWifiResponse when
        // getWifiScanBanTime is called, not when it is made, so it reports the value this object
        // holds at that moment.
        return new IndoorKpiBaseSettings() {
            @Override // com.zalrobex.weplansdk.IndoorKpiBaseSettings
            public long getWifiScanBanTime() {
                return IndoorSettingsResponse.this.getWifiResponse().getWifiScanBanTimeInMillis();
            }
        };
    }

    public final WifiSettingsResponse getWifiResponse() {
        return this.wifiResponse;
    }
}
