/*
 * Carries one SIM entry read by Gson and exposes it as SimSettings; no field has an initializer,
 * so a key missing from the JSON leaves that value at 0.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.weplansdk.SimSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SimsResponse implements SimSettings {

    /**
     * Accepts either "rlp" or "rlpId"; the next field likewise accepts "rwd" or "rwdId".
     */
    @SerializedName(value = "rlp", alternate = "rlpId")
    @Expose
    private int rlp;

    @SerializedName(value = "rwd", alternate = "rwdId")
    @Expose
    private int rwd;

    /**
     * The slot index is taken from the JSON key "id".
     */
    @SerializedName(value = "id")
    @Expose
    private int slot;

    @Override
    public int getRelationLinePlanId() {
        return this.rlp;
    }

    @Override
    public int getRelationWeplanDeviceId() {
        return this.rwd;
    }

    public final int getRlp() {
        return rlp;
    }

    public final int getRwd() {
        return rwd;
    }

    public final int getSlot() {
        return slot;
    }

    @Override
    public int getSlotIndex() {
        return slot;
    }
}
