/*
 * Maps the two trigger flags of a server config response onto TriggerSettings. With no declared
 * constructor, Gson uses the implicit one, so a flag missing from the JSON stays false.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.TriggerSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TriggerSettingsResponse implements TriggerSettings {
    @Expose
    @SerializedName("badAccuracy")
    private boolean badAccuracy;
    @Expose
    @SerializedName("scanWifi")
    private boolean scanWifi;

    /**
     * Returns the same field as isBadAccuracyTriggerAvailable. Both getters must stay in step if
     * the field changes.
     */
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
