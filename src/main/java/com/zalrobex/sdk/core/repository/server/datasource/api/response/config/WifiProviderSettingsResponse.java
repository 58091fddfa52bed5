/*
 * Holds Wi-Fi provider settings from a server config response behind WifiProviderSettings. The
 * constructor copies each value from DefaultWifiProviderSettings, and Gson overwrites those whose
 * keys are in the JSON. The remote database date is kept as the millisecond value in
 * databaseUpdateMillis and is wrapped in a WeplanDate on every read. canUseWifiIdentityInfo is
 * decided by the interface's Helper, which is given this object.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.WifiProviderSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WifiProviderSettingsResponse implements WifiProviderSettings {
    @Expose
    @SerializedName("databaseUpdateMillis")
    private final long databaseUpdateMillis;
    @Expose
    @SerializedName("serviceList")
    private final List<String> serviceList;
    @Expose
    @SerializedName("ssidInfoEnabled")
    private final boolean ssidInfoEnabled;
    @Expose
    @SerializedName("unknownWifiValidDays")
    private final int unknownValidDays;

    public WifiProviderSettingsResponse() {
        WifiProviderSettings.DefaultWifiProviderSettings defaultWifiProviderSettings = WifiProviderSettings.DefaultWifiProviderSettings.INSTANCE;
        this.ssidInfoEnabled = defaultWifiProviderSettings.isSsidInfoEnabled();
        this.serviceList = defaultWifiProviderSettings.getIpProviderUrlList();
        // Stores the default date as its millisecond value, so it has the same plain long form as
        // the JSON field.
        this.databaseUpdateMillis = defaultWifiProviderSettings.getRemoteDatabaseDate().getMillis();
        this.unknownValidDays = defaultWifiProviderSettings.getValidDaysForUnknownWifi();
    }

    @Override // com.zalrobex.weplansdk.WifiProviderSettings
    public boolean canUseWifiIdentityInfo() {
        return WifiProviderSettings.Helper.canUseWifiIdentityInfo(this);
    }

    @Override // com.zalrobex.weplansdk.WifiProviderSettings
    public List<String> getIpProviderUrlList() {
        return this.serviceList;
    }

    @Override // com.zalrobex.weplansdk.WifiProviderSettings
    public WeplanDate getRemoteDatabaseDate() {
        // Creates a new WeplanDate from the stored millis on each call rather than caching one.
        return new WeplanDate(Long.valueOf(this.databaseUpdateMillis), null, 2, null);
    }

    @Override // com.zalrobex.weplansdk.WifiProviderSettings
    public int getValidDaysForUnknownWifi() {
        return this.unknownValidDays;
    }

    @Override // com.zalrobex.weplansdk.WifiProviderSettings
    public boolean isSsidInfoEnabled() {
        return this.ssidInfoEnabled;
    }
}
