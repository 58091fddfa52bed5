package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.TriggerSettings;

import hf.a_2;
import hf.c_2;

public final class TriggerSettingsResponse implements TriggerSettings {
    @a_2
    @c_2("badAccuracy")
    private boolean badAccuracy;
    @a_2
    @c_2("scanWifi")
    private boolean scanWifi;

    public final boolean getBadAccuracy() {
        return this.badAccuracy;
    }

    public final boolean getScanWifi() {
        return this.scanWifi;
    }

    @Override // com.zalrobex.weplansdk.TriggerSettings
    public boolean isBadAccuracyTriggerAvailable() {
        return this.badAccuracy;
    }

    @Override // com.zalrobex.weplansdk.TriggerSettings
    public boolean isScanWifiTriggerAvailable() {
        return this.scanWifi;
    }
}
