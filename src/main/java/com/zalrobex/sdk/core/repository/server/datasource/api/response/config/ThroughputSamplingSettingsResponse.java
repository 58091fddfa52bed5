/*
 * Holds throughput sampling settings from a server config response behind
 * ThroughputSamplingSettings. The constructor seeds sampleCounter, sampleMillis and the connection
 * list from DefaultThroughputSamplingSettings, and Gson then overwrites whatever keys the JSON
 * carries. Connection types are kept as integer codes, the form of connectionTypeList in the JSON,
 * and are turned back into ConnectionType values on each read. Validity checks and JSON output are
 * left to the interface's ThroughputSamplingSettingsJson helper.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.ConnectionType;
import com.zalrobex.weplansdk.ThroughputSamplingSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ThroughputSamplingSettingsResponse implements ThroughputSamplingSettings {
    @Expose
    @SerializedName("sampleCounter")
    private final int sampleCounter;
    @Expose
    @SerializedName("sampleMillis")
    private final long sampleMillis;
    @Expose
    @SerializedName("connectionTypeList")
    private final List<Integer> connectionValues = new ArrayList();

    public ThroughputSamplingSettingsResponse() {
        ThroughputSamplingSettings.DefaultThroughputSamplingSettings defaultThroughputSamplingSettings = ThroughputSamplingSettings.DefaultThroughputSamplingSettings.INSTANCE;
        this.sampleCounter = defaultThroughputSamplingSettings.getSampleCounter();
        this.sampleMillis = defaultThroughputSamplingSettings.getSampleMillis();
        Iterator<ConnectionType> it = defaultThroughputSamplingSettings.getConnectionValues().iterator();
        while (it.hasNext()) {
            this.connectionValues.add(Integer.valueOf(it.next().getValue()));
        }
    }

    @Override // com.zalrobex.weplansdk.ThroughputSamplingSettings
    public List<ConnectionType> getConnectionValues() {
        // Returns a new list on every call, holding one ConnectionType per stored code in the same
        // order. Changing the returned list does not change the stored codes.
        ArrayList arrayList = new ArrayList();
        Iterator<Integer> it = this.connectionValues.iterator();
        while (it.hasNext()) {
            arrayList.add(ConnectionType.Companion.fromValue(it.next().intValue()));
        }
        return arrayList;
    }

    @Override // com.zalrobex.weplansdk.ThroughputSamplingSettings
    public int getSampleCounter() {
        return this.sampleCounter;
    }

    @Override // com.zalrobex.weplansdk.ThroughputSamplingSettings
    public long getSampleMillis() {
        return this.sampleMillis;
    }

    @Override // com.zalrobex.weplansdk.ThroughputSamplingSettings
    public boolean isValid(ConnectionType connectionType) {
        // Delegates to the shared helper with this instance, so the check sees any values the
        // server supplied rather than only the defaults.
        return ThroughputSamplingSettings.ThroughputSamplingSettingsJson.isValid(this, connectionType);
    }

    @Override // com.zalrobex.weplansdk.ThroughputSamplingSettings
    public String toJsonString() {
        return ThroughputSamplingSettings.ThroughputSamplingSettingsJson.toJson(this);
    }
}
