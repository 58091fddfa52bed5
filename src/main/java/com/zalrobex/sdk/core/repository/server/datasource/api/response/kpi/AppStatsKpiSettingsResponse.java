/*
 * Carries the app-usage statistics settings from a server KPI response behind AppStatsKpiSettings.
 * The constructor loads all five values from DefaultAppStatsKpiSettings, and Gson replaces only
 * those whose keys appear in the JSON, so a partial response still yields complete settings. Every
 * interface method is a plain read of one field.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.AppStatsKpiSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AppStatsKpiSettingsResponse implements AppStatsKpiSettings {
    @Expose
    @SerializedName("dataMaxDays")
    private final int dataMaxDays;
    @Expose
    @SerializedName("fineGrain")
    private final boolean fineGrain;
    @Expose
    @SerializedName("usageMaxDays")
    private final int usageMaxDays;
    @Expose
    @SerializedName("usageMaxMonths")
    private final int usageMaxMonths;
    @Expose
    @SerializedName("usageMaxWeeks")
    private final int usageMaxWeeks;

    public AppStatsKpiSettingsResponse() {
        AppStatsKpiSettings.DefaultAppStatsKpiSettings defaultAppStatsKpiSettings = AppStatsKpiSettings.DefaultAppStatsKpiSettings.INSTANCE;
        this.fineGrain = defaultAppStatsKpiSettings.shouldGetFineGrainData();
        this.dataMaxDays = defaultAppStatsKpiSettings.getDataMaxDays();
        this.usageMaxDays = defaultAppStatsKpiSettings.getUsageMaxDays();
        // The day, week and month usage limits are independent values. Nothing here checks that
        // they agree with each other.
        this.usageMaxWeeks = defaultAppStatsKpiSettings.getUsageMaxWeeks();
        this.usageMaxMonths = defaultAppStatsKpiSettings.getUsageMaxMonths();
    }

    @Override // com.zalrobex.weplansdk.AppStatsKpiSettings
    public int getDataMaxDays() {
        return this.dataMaxDays;
    }

    @Override // com.zalrobex.weplansdk.AppStatsKpiSettings
    public int getUsageMaxDays() {
        return this.usageMaxDays;
    }

    @Override // com.zalrobex.weplansdk.AppStatsKpiSettings
    public int getUsageMaxMonths() {
        return this.usageMaxMonths;
    }

    @Override // com.zalrobex.weplansdk.AppStatsKpiSettings
    public int getUsageMaxWeeks() {
        return this.usageMaxWeeks;
    }

    @Override // com.zalrobex.weplansdk.AppStatsKpiSettings
    public boolean shouldGetFineGrainData() {
        return this.fineGrain;
    }
}
