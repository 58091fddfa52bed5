/*
 * Holds the ping KPI settings of a server response behind PingKpiSettings. Count, interval and ban
 * time get fixed defaults in the constructor, saveRecords comes from DefaultPingKpiSettings, and
 * the URL list starts empty. Gson then replaces any value whose key is in the JSON. The raw values
 * are kept in milliseconds and converted to the interface's units only when read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.PingKpiSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class PingResponse implements PingKpiSettings {
    @Expose
    @SerializedName("banTime")
    private final int rawBanTimeInMillis;
    @Expose
    @SerializedName("count")
    private final int rawCount;
    @Expose
    @SerializedName("interval")
    private final int rawIntervalInMillis;
    @Expose
    @SerializedName("saveRecords")
    private final boolean rawSaveRecords;
    @Expose
    @SerializedName("urlList")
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
        // Integer division truncates at each step. The default 300000 gives 300 and then 5
        // minutes, while 90000 gives 90 and then 1.
        return (this.rawBanTimeInMillis / 1000) / 60;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public int getCount() {
        return this.rawCount;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public double getIntervalInSeconds() {
        // The cast comes before the division, so 400 yields 0.4 rather than the 0 an int division
        // would give.
        return (double) this.rawIntervalInMillis / 1000;
    }

    @Override // com.zalrobex.weplansdk.PingKpiSettings
    public String getRandomUrl() {
        // Delegates to the shared helper with this instance. The stored URL list stays empty
        // unless the JSON supplies urlList.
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
