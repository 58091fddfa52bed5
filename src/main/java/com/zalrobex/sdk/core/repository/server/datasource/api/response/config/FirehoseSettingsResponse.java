/*
 * Holds two Firehose switches from the "firehose" section: whether syncing may use mobile data,
 * and whether a login trigger may be streamed.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.FirehoseSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class FirehoseSettingsResponse implements FirehoseSettings {

    @SerializedName("mobileSync")
    @Expose
    private final boolean mobileSync;

    @SerializedName("loginTrigger")
    @Expose
    private final boolean firehoseLoginTrigger;

    /**
     * Both switches default to true, so a response lacking these keys leaves them enabled.
     */
    public FirehoseSettingsResponse() {
        this.mobileSync = true;
        this.firehoseLoginTrigger = true;
    }

    @Override
    public boolean canStreamTriggerLogin() {
        return firehoseLoginTrigger;
    }

    @Override
    public boolean canSyncToFirehoseWithMobileData() {
        return mobileSync;
    }
}
