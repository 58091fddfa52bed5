/*
 * Carries the temporal-id settings from a server config response. The constructor fills both
 * fields from DefaultTemporalIdSettings, and Gson builds the object through that constructor. It
 * then overwrites only the keys the JSON contains, so validDays and realAccountInfoEnabled fall
 * back to the defaults when they are absent.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.TemporalIdSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TemporalIdSettingsResponse implements TemporalIdSettings {
    @Expose
    @SerializedName("realAccountInfoEnabled")
    private final boolean realAccountInfoEnabled;
    @Expose
    @SerializedName("validDays")
    private final int validDays;

    public TemporalIdSettingsResponse() {
        TemporalIdSettings.DefaultTemporalIdSettings defaultTemporalIdSettings = TemporalIdSettings.DefaultTemporalIdSettings.INSTANCE;
        this.validDays = defaultTemporalIdSettings.getValidDays();
        this.realAccountInfoEnabled = defaultTemporalIdSettings.isRealAccountInfoEnabled();
    }

    @Override // com.zalrobex.weplansdk.TemporalIdSettings
    public int getValidDays() {
        return this.validDays;
    }

    @Override // com.zalrobex.weplansdk.TemporalIdSettings
    public boolean isRealAccountInfoEnabled() {
        return this.realAccountInfoEnabled;
    }
}
