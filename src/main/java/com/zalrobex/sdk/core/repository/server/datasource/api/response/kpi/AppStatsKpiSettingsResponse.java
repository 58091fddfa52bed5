package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.AppStatsKpiSettings;

import hf.a_2;
import hf.c_2;

public final class AppStatsKpiSettingsResponse implements AppStatsKpiSettings {
    @a_2
    @c_2("dataMaxDays")
    private final int dataMaxDays;
    @a_2
    @c_2("fineGrain")
    private final boolean fineGrain;
    @a_2
    @c_2("usageMaxDays")
    private final int usageMaxDays;
    @a_2
    @c_2("usageMaxMonths")
    private final int usageMaxMonths;
    @a_2
    @c_2("usageMaxWeeks")
    private final int usageMaxWeeks;

    public AppStatsKpiSettingsResponse() {
        AppStatsKpiSettings.DefaultAppStatsKpiSettings defaultAppStatsKpiSettings = AppStatsKpiSettings.DefaultAppStatsKpiSettings.INSTANCE;
        this.fineGrain = defaultAppStatsKpiSettings.shouldGetFineGrainData();
        this.dataMaxDays = defaultAppStatsKpiSettings.getDataMaxDays();
        this.usageMaxDays = defaultAppStatsKpiSettings.getUsageMaxDays();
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
