package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.DeviceSettings;

import hf.a_2;
import hf.c_2;

public final class NetworkDevicesSettingsResponse implements DeviceSettings {
    @a_2
    @c_2("banTime")
    private final long rawBanTime;
    @a_2
    @c_2("timeout")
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
        return DeviceSettings.DeviceSettingsJson.toJson(this);
    }
}
