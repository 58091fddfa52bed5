package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.WifiProviderSettings;

import hf.a_2;
import hf.c_2;

import java.util.List;

public final class WifiProviderSettingsResponse implements WifiProviderSettings {
    @a_2
    @c_2("databaseUpdateMillis")
    private final long databaseUpdateMillis;
    @a_2
    @c_2("serviceList")
    private final List<String> serviceList;
    @a_2
    @c_2("ssidInfoEnabled")
    private final boolean ssidInfoEnabled;
    @a_2
    @c_2("unknownWifiValidDays")
    private final int unknownValidDays;

    public WifiProviderSettingsResponse() {
        WifiProviderSettings.DefaultWifiProviderSettings defaultWifiProviderSettings = WifiProviderSettings.DefaultWifiProviderSettings.INSTANCE;
        this.ssidInfoEnabled = defaultWifiProviderSettings.isSsidInfoEnabled();
        this.serviceList = defaultWifiProviderSettings.getIpProviderUrlList();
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
