/*
 * Holds the network-device settings of a server KPI response behind DeviceSettings. The
 * constructor seeds timeout and delay from DefaultDeviceSettings, and Gson overwrites whichever
 * keys the JSON sends.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.DeviceSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NetworkDevicesSettingsResponse implements DeviceSettings {
    @Expose
    @SerializedName("banTime")
    private final long rawBanTime;
    @Expose
    @SerializedName("timeout")
    private final int rawTimeout;

    public NetworkDevicesSettingsResponse() {
        DeviceSettings.DefaultDeviceSettings defaultDeviceSettings = DeviceSettings.DefaultDeviceSettings.INSTANCE;
        this.rawTimeout = defaultDeviceSettings.getTimeout();
        this.rawBanTime = defaultDeviceSettings.getDelay();
    }

    public final long getRawBanTime() {
        return this.rawBanTime;
    }

    public final int getRawTimeout() {
        return this.rawTimeout;
    }

    @Override // com.zalrobex.weplansdk.DeviceSettings
    public long getDelay() {
        return this.rawBanTime;
    }

    @Override // com.zalrobex.weplansdk.DeviceSettings
    public int getTimeout() {
        return this.rawTimeout;
    }

    @Override // com.zalrobex.weplansdk.DeviceSettings
    public String toJsonString() {
        // Serializes through the interface helper, passing this instance.
        return DeviceSettings.DeviceSettingsJson.toJson(this);
    }
}
