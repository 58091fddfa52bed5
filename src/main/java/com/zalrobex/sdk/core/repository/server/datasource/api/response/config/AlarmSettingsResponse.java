/*
 * Holds the alarm timing settings read by Gson from the "alarm" section. Every field is seeded
 * from AlarmSettings.Default, so any key absent from the JSON keeps its default value.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.AlarmIntervalType;
import com.zalrobex.weplansdk.AlarmSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AlarmSettingsResponse implements AlarmSettings {

    @SerializedName("intervalMinutes")
    @Expose
    private final int alarmIntervalMinutes;

    /**
     * The interval type is kept as its integer value, matching the JSON, and is turned into an
     * AlarmIntervalType only when read.
     */
    @SerializedName("intervalType")
    @Expose
    private final int alarmIntervalTypeValue;

    @SerializedName("syncFirstDelayMillis")
    @Expose
    private final long alarmSyncFirstDelayMillis;

    @SerializedName("syncDefaultDelayMillis")
    @Expose
    private final long alarmSyncDefaultDelayMillis;

    @SerializedName("syncDeadlineMillis")
    @Expose
    private final long alarmSyncDeadlineMillis;

    /**
     * Gson runs this no-argument constructor before setting the fields it finds. That is why these
     * defaults survive for missing keys, even though the fields are final.
     */
    public AlarmSettingsResponse() {
        this.alarmIntervalMinutes = AlarmSettings.Default.INSTANCE.getIntervalAlarmMinutes();
        this.alarmIntervalTypeValue = AlarmSettings.Default.INSTANCE.getIntervalAlarmType().getValue();
        this.alarmSyncFirstDelayMillis = AlarmSettings.Default.INSTANCE.getSyncAlarmFirstDelayMillis();
        this.alarmSyncDefaultDelayMillis = AlarmSettings.Default.INSTANCE.getSyncAlarmDefaultDelayMillis();
        this.alarmSyncDeadlineMillis = AlarmSettings.Default.INSTANCE.getSyncAlarmDeadlineMillis();
    }

    @Override
    public int getIntervalAlarmMinutes() {
        return alarmIntervalMinutes;
    }

    @Override
    public AlarmIntervalType getIntervalAlarmType() {
        // Converts the stored integer through AlarmIntervalType.Companion.from on every call. The
        // constructor stores getValue() of the default type, so an instance Gson left untouched
        // passes that default's integer here.
        return AlarmIntervalType.Companion.from(this.alarmIntervalTypeValue);
    }

    @Override
    public long getSyncAlarmDeadlineMillis() {
        return alarmSyncDeadlineMillis;
    }

    @Override
    public long getSyncAlarmDefaultDelayMillis() {
        return alarmSyncDefaultDelayMillis;
    }

    @Override
    public long getSyncAlarmFirstDelayMillis() {
        return alarmSyncFirstDelayMillis;
    }

    @Override
    public String toJsonString() {
        // Delegates to AlarmSettings.Serializer, passing this instance as the settings to write.
        return AlarmSettings.Serializer.serialize(this);
    }
}
