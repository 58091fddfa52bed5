/*
 * Holds two timing values from the "settings" section. The class sets no defaults, so a missing
 * key leaves its value at 0.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.RemoteSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RemoteSettingsResponse implements RemoteSettings {

    @SerializedName("cellIdentitySampleTime")
    @Expose
    private long cellIdentitySampleTime;

    /**
     * The JSON key "minSendTime" fills remoteSettingsDelay, which getRemoteSettingsDelay returns.
     */
    @SerializedName("minSendTime")
    @Expose
    private long remoteSettingsDelay;

    @Override
    public long getCellIdentitySampleTime() {
        return cellIdentitySampleTime;
    }

    @Override
    public long getRemoteSettingsDelay() {
        return remoteSettingsDelay;
    }
}
