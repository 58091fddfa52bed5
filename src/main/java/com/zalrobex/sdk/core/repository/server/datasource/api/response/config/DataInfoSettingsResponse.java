/*
 * Holds the data-retention settings from the "data" section: whether old data may be deleted, and
 * for how many days data counts as valid. Both default to DataInfoSettings.Default.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.DataInfoSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class DataInfoSettingsResponse implements DataInfoSettings {

    @SerializedName(value = "deleteOld")
    @Expose
    private final boolean deleteOldDataEnabled;

    @SerializedName(value = "validDays")
    @Expose
    private final int validDays;

    /**
     * Defaults are set here because Gson builds the object through this constructor, so they
     * remain for any key the JSON omits.
     */
    public DataInfoSettingsResponse() {
        this.deleteOldDataEnabled = DataInfoSettings.Default.INSTANCE.canDeleteOldData();
        this.validDays = DataInfoSettings.Default.INSTANCE.getDaysToConsiderDataValid();
    }

    @Override
    public boolean canDeleteOldData() {
        return deleteOldDataEnabled;
    }

    @Override
    public int getDaysToConsiderDataValid() {
        return validDays;
    }
}
