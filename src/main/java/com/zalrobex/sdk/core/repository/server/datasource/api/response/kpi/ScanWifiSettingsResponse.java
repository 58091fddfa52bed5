/*
 * Carries Wi-Fi scan limits from a server response and returns them through the
 * ScanWifiKpiSettings getters. The no-arg constructor sets fallback values, which stay in place
 * for any key the JSON omits when Gson builds the object.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.ScanWifiKpiSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ScanWifiSettingsResponse implements ScanWifiKpiSettings {

    @Expose
    @SerializedName("maxWifi")
    private final int rawLimit;

    @Expose
    @SerializedName("banTime")
    private final long rawBanTime;

    @Expose
    @SerializedName("forceScanBanTime")
    private final long rawForceScanBanTime;

    @Expose
    @SerializedName("minWifiRssi")
    private final int rawMinWifiRssi;

    /**
     * Defaults are at most 5 networks, both ban times of 600000 ms (10 minutes), and a minimum
     * RSSI of -65.
     */
    public ScanWifiSettingsResponse() {
        this.rawLimit = 5;
        this.rawBanTime = 600000L;
        this.rawForceScanBanTime = 600000L;
        this.rawMinWifiRssi = -65;
    }

    @Override
    public long getBanTimeInMillis() {
        return this.rawBanTime;
    }

    @Override
    public long getForceScanWifiBanTimeInMillis() {
        return this.rawForceScanBanTime;
    }

    @Override
    public int getLimit() {
        return this.rawLimit;
    }

    @Override
    public int getMinRssi() {
        return this.rawMinWifiRssi;
    }

    public final long getRawBanTime() {
        return this.rawBanTime;
    }

    public final long getRawForceScanBanTime() {
        return this.rawForceScanBanTime;
    }

    public final int getRawLimit() {
        return this.rawLimit;
    }

    public final int getRawMinWifiRssi() {
        return this.rawMinWifiRssi;
    }
}
