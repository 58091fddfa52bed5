package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.SensorType;
import com.zalrobex.weplansdk.SensorWindowSettings;

import eg.q_2;

import hf.a_2;
import hf.c_2;

import java.util.ArrayList;
import java.util.List;

public final class SensorListWindowSettingsResponse implements SensorWindowSettings {
    @a_2
    @c_2("windowDurationSeconds")
    private final int windowDurationSeconds;
    @a_2
    @c_2("sensorDelay")
    private final int sensorDelayMicroSeconds = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getSensorDelayInMicroSeconds();
    @a_2
    @c_2("sensorTypeList")
    private final List<String> sensorTypeRawList = new ArrayList();
    @a_2
    @c_2("percentileStrictStill")
    private final double percentileStrictStill = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getStrictStillPercentile();
    @a_2
    @c_2("percentileSoftStill")
    private final double percentileSoftStill = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getSoftStillPercentile();
    @a_2
    @c_2("percentileWalking")
    private final double percentileWalking = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getWalkingPercentile();

    public SensorListWindowSettingsResponse() {
        int windowDurationInSeconds = SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getWindowDurationInSeconds();
        for (SensorType sensorType : SensorWindowSettings.DefaultSensorWindowSettings.INSTANCE.getSensorTypeList()) {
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
        List<String> arrayList = this.sensorTypeRawList;
        ArrayList arrayList2 = new ArrayList(q_2.v(arrayList, 10));
        for (String str : arrayList) {
            arrayList2.add(SensorType.SensorTypeFactory.fromValue(str));
        }
        return arrayList2;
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
