package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.CellSettings;

import hf.a_2;
import hf.c_2;

public final class LocationCellSettingsResponse implements CellSettings {
    @a_2
    @c_2("cellBanTime")
    private final long rawCellBanTime;
    @a_2
    @c_2("locationGeohashLevel")
    private final int rawGeohashLevel;
    @a_2
    @c_2("locationMaxElapsedTime")
    private final int rawLocationMaxElapsedTime;
    @a_2
    @c_2("locationMinAccuracy")
    private final int rawLocationMinAccuracy;

    public LocationCellSettingsResponse() {
        CellSettings.DefaultCellSettings defaultCellSettings = CellSettings.DefaultCellSettings.INSTANCE;
        this.rawLocationMinAccuracy = defaultCellSettings.getLocationMinAccuracy();
        this.rawLocationMaxElapsedTime = defaultCellSettings.getLocationMaxTimeElapsedMillis();
        this.rawGeohashLevel = defaultCellSettings.getLocationGeohashLevel();
        this.rawCellBanTime = defaultCellSettings.getCellBanTime();
    }

    public final long getRawCellBanTime() {
        return this.rawCellBanTime;
    }

    public final int getRawGeohashLevel() {
        return this.rawGeohashLevel;
    }

    public final int getRawLocationMaxElapsedTime() {
        return this.rawLocationMaxElapsedTime;
    }

    public final int getRawLocationMinAccuracy() {
        return this.rawLocationMinAccuracy;
    }

    @Override // com.zalrobex.weplansdk.CellSettings
    public long getCellBanTime() {
        return this.rawCellBanTime;
    }

    @Override // com.zalrobex.weplansdk.CellSettings
    public int getLocationGeohashLevel() {
        return this.rawGeohashLevel;
    }

    @Override // com.zalrobex.weplansdk.CellSettings
    public int getLocationMaxTimeElapsedMillis() {
        return this.rawLocationMaxElapsedTime;
    }

    @Override // com.zalrobex.weplansdk.CellSettings
    public int getLocationMinAccuracy() {
        return this.rawLocationMinAccuracy;
    }

    @Override // com.zalrobex.weplansdk.CellSettings
    public String toJsonString() {
        return CellSettings.CellSettingsJson.toJson(this);
    }
}
