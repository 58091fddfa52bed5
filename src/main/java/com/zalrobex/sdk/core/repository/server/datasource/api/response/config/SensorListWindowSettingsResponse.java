/*
 * Holds the sensor-window settings read from a server config response and exposes them through
 * SensorWindowSettings. Gson builds it with the no-argument constructor, so every field starts at
 * the value from DefaultSensorWindowSettings and only keys present in the JSON replace it. Sensor
 * types are kept as raw strings in sensorTypeRawList and are turned into SensorType values each
 * time getSensorTypeList is called. toJsonString hands the object to the interface's JSON helper.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.SensorType;
import com.zalrobex.weplansdk.SensorWindowSettings;

import kotlin.collections.CollectionsKt;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SensorListWindowSettingsResponse implements SensorWindowSettings {
    @Expose
    @SerializedName("windowDurationSeconds")
    private final int windowDurationSeconds;
    @Expose
    @SerializedName("sensorDelay")
    private final int sensorDelayMicroSeconds = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getSensorDelayInMicroSeconds();
    @Expose
    @SerializedName("sensorTypeList")
    private final List<String> sensorTypeRawList = new ArrayList();
    @Expose
    @SerializedName("percentileStrictStill")
    private final double percentileStrictStill = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getStrictStillPercentile();
    @Expose
    @SerializedName("percentileSoftStill")
    private final double percentileSoftStill = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getSoftStillPercentile();
    @Expose
    @SerializedName("percentileWalking")
    private final double percentileWalking = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getWalkingPercentile();

    public SensorListWindowSettingsResponse() {
        int windowDurationInSeconds = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getWindowDurationInSeconds();
        for (SensorType sensorType : SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getSensorTypeList()) {
            // Stores each default type by its string value, the same form the JSON list uses, so
            // defaults and server values go through one conversion path on read.
            this.sensorTypeRawList.add(sensorType.getValue());
        }
        this.windowDurationSeconds = windowDurationInSeconds;
    }

    @Override // com.zalrobex.weplansdk.SensorWindowSettings
    public int getSensorDelayInMicroSeconds() {
        return this.sensorDelayMicroSeconds;
    }

    @Override // com.zalrobex.weplansdk.SensorWindowSettings
    public List<SensorType> getSensorTypeList() {
        // Builds a fresh list on each call, presized to the raw list's size. Entries are converted
        // in order, and repeated strings in the raw list are kept rather than merged.
        ArrayList sensorTypeList = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.sensorTypeRawList, 10));
        for (String str : this.sensorTypeRawList) {
            sensorTypeList.add(SensorType.SensorTypeFactory.fromValue(str));
        }
        return sensorTypeList;
    }

    @Override // com.zalrobex.weplansdk.SensorWindowSettings
    public double getSoftStillPercentile() {
        return this.percentileSoftStill;
    }

    @Override // com.zalrobex.weplansdk.SensorWindowSettings
    public double getStrictStillPercentile() {
        return this.percentileStrictStill;
    }

    @Override // com.zalrobex.weplansdk.SensorWindowSettings
    public double getWalkingPercentile() {
        return this.percentileWalking;
    }

    @Override // com.zalrobex.weplansdk.SensorWindowSettings
    public int getWindowDurationInSeconds() {
        return this.windowDurationSeconds;
    }

    @Override // com.zalrobex.weplansdk.SensorWindowSettings
    public String toJsonString() {
        return SensorWindowSettings.SensorWindowSettingsJson.toJson(this);
    }
}
