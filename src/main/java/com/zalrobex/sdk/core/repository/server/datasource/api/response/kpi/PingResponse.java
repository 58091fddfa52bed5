package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.PingKpiSettings;

import hf.a_2;
import hf.c_2;

import java.util.ArrayList;
import java.util.List;

public final class PingResponse implements PingKpiSettings {
    @a_2
    @c_2("banTime")
    private final int rawBanTimeInMillis;
    @a_2
    @c_2("count")
    private final int rawCount;
    @a_2
    @c_2("interval")
    private final int rawIntervalInMillis;
    @a_2
    @c_2("saveRecords")
    private final boolean rawSaveRecords;
    @a_2
    @c_2("urlList")
    private final List<String> rawUrlList = new ArrayList();

    // Defaults are set here rather than at the declarations so deserialized values are not hidden by inlined constants
    public PingResponse() {
        this.rawCount = 4;
        this.rawIntervalInMillis = 400;
        this.rawBanTimeInMillis = 300000;
        this.rawSaveRecords = PingKpiSettings.DefaultPingKpiSettings.INSTANCE.saveRecords();
    }

    public final int getRawBanTimeInMillis() {
        return this.rawBanTimeInMillis;
    }

    public final int getRawCount() {
        return this.rawCount;
    }

    public final int getRawIntervalInMillis() {
        return this.rawIntervalInMillis;
    }

    public final boolean getRawSaveRecords() {
        return this.rawSaveRecords;
    }

    public final List<String> getRawUrlList() {
        return this.rawUrlList;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public int getBanTimeInMinutes() {
        return (this.rawBanTimeInMillis / 1000) / 60;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public int getCount() {
        return this.rawCount;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public double getIntervalInSeconds() {
        return (double) this.rawIntervalInMillis / 1000;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public String getRandomUrl() {
        return PingKpiSettings.Helper.getRandomUrl(this);
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public List<String> getUrlList() {
        return this.rawUrlList;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public boolean saveRecords() {
        return this.rawSaveRecords;
    }
}
