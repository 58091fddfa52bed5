package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.TemporalIdSettings;

import hf.a_2;
import hf.c_2;

public final class TemporalIdSettingsResponse implements TemporalIdSettings {
    @a_2
    @c_2("realAccountInfoEnabled")
    private final boolean realAccountInfoEnabled;
    @a_2
    @c_2("validDays")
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
