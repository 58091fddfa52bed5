/*
 * Holds the cell and location settings of a server KPI response behind CellSettings. The
 * constructor copies the four values from DefaultCellSettings, and Gson overwrites those present
 * in the JSON. Each value has a getRaw* getter and an interface getter that return the same field.
 * toJsonString passes the object to the interface's CellSettingsJson helper.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.CellSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LocationCellSettingsResponse implements CellSettings {
    @Expose
    @SerializedName("cellBanTime")
    private final long rawCellBanTime;
    @Expose
    @SerializedName("locationGeohashLevel")
    private final int rawGeohashLevel;
    @Expose
    @SerializedName("locationMaxElapsedTime")
    private final int rawLocationMaxElapsedTime;
    @Expose
    @SerializedName("locationMinAccuracy")
    private final int rawLocationMinAccuracy;

    public LocationCellSettingsResponse() {
        CellSettings.DefaultCellSettings defaultCellSettings = CellSettings.DefaultCellSettings.INSTANCE;
        this.rawLocationMinAccuracy = defaultCellSettings.getLocationMinAccuracy();
        this.rawLocationMaxElapsedTime = defaultCellSettings.getLocationMaxTimeElapsedMillis();
        this.rawGeohashLevel = defaultCellSettings.getLocationGeohashLevel();
        // The order of these four assignments does not matter, since each reads a separate
        // default.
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
