/*
 * Maps the "asn" and "asn_org" keys of a JSON reply onto two strings and exposes them through
 * WifiProviderInfo as the provider ASN and the provider name.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.weplansdk.WifiProviderInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class EchoResponse implements WifiProviderInfo {

    @SerializedName("asn")
    @Expose
    private final String asnRaw;

    @SerializedName("asn_org")
    @Expose
    private final String asnOrg;

    /**
     * Both fields start as empty strings, so when a key is missing from the JSON the getters
     * return an empty string instead of null.
     */
    public EchoResponse() {
        this.asnRaw = "";
        this.asnOrg = "";
    }

    public final String getAsnOrg() {
        return this.asnOrg;
    }

    public final String getAsnRaw() {
        return this.asnRaw;
    }

    @Override
    public String getWifiProviderAsn() {
        return this.asnRaw;
    }

    @Override
    public String getWifiProviderName() {
        return this.asnOrg;
    }

    @Override
    public boolean hasWifiProviderInfo() {
        return WifiProviderInfo.DefaultImpls.hasWifiProviderInfo(this);
    }
}
