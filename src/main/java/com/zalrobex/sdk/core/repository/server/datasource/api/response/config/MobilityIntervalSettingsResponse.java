/*
 * Holds the enable flag and the numeric hints of the mobility interval settings, read by Gson from
 * the "interval" object inside "mobility". The constructor copies every value from
 * MobilityIntervalSettings.Default, and Gson then replaces only the keys it finds. The getters
 * return the stored values unchanged, and toJsonString hands the instance to
 * MobilityIntervalSettings.Serializer.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.MobilityIntervalSettings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class MobilityIntervalSettingsResponse implements MobilityIntervalSettings {

    @SerializedName("enabled")
    @Expose
    private final boolean isEnabled;

    /**
     * Read from "minWindowMobilityChange" but exposed as getMinWindowsForMobilityChange. Because
     * the names differ, searching by the getter name will not find the JSON key.
     */
    @SerializedName("minWindowMobilityChange")
    @Expose
    private final int minWindowMobilityChange;

    /**
     * The key names minutes as the unit; the getter returns the number as stored, with no
     * conversion.
     */
    @SerializedName("hintMaxTimeCellMinutes")
    @Expose
    private final int hintMaxTimeCellMinutes;

    @SerializedName("hintNeighboringCellsMin")
    @Expose
    private final int hintNeighboringCellsMin;

    /**
     * The in-vehicle and still hints are independent integers; nothing here checks how they relate
     * to each other.
     */
    @SerializedName("hintCellsMinForInVehicle")
    @Expose
    private final int hintCellsMinForInVehicle;

    @SerializedName("hintCellsMaxForStill")
    @Expose
    private final int hintCellsMaxForStill;

    @SerializedName("hintConcentratedCellsMinForInVehicle")
    @Expose
    private final int hintConcentratedCellsMinForInVehicle;

    /**
     * The only floating-point value in this class, so a fractional speed in the JSON is kept as
     * sent.
     */
    @SerializedName("triggerLockGpsSpeed")
    @Expose
    private final double triggerLockGpsSpeed;

    /**
     * Whole-number distance read from "unlockStillLocationDistance" and returned unchanged.
     */
    @SerializedName("unlockStillLocationDistance")
    @Expose
    private final int unlockStillLocationDistance;

    /**
     * Seeds all nine fields from MobilityIntervalSettings.Default. Gson runs this constructor
     * first, so any key missing from the "interval" object keeps its default.
     */
    public MobilityIntervalSettingsResponse() {
        this.isEnabled = MobilityIntervalSettings.Default.INSTANCE.isEnabled();
        this.minWindowMobilityChange = MobilityIntervalSettings.Default.INSTANCE.getMinWindowsForMobilityChange();
        this.hintMaxTimeCellMinutes = MobilityIntervalSettings.Default.INSTANCE.getHintMaxTimeCellMinutes();
        this.hintNeighboringCellsMin = MobilityIntervalSettings.Default.INSTANCE.getHintNeighboringCellsMin();
        this.hintCellsMinForInVehicle = MobilityIntervalSettings.Default.INSTANCE.getHintCellsMinForInVehicle();
        this.hintCellsMaxForStill = MobilityIntervalSettings.Default.INSTANCE.getHintCellsMaxForStill();
        this.hintConcentratedCellsMinForInVehicle = MobilityIntervalSettings.Default.INSTANCE.getHintConcentratedCellsMinForInVehicle();
        this.triggerLockGpsSpeed = MobilityIntervalSettings.Default.INSTANCE.getTriggerLockGpsSpeed();
        this.unlockStillLocationDistance = MobilityIntervalSettings.Default.INSTANCE.getUnlockStillLocationDistance();
    }

    @Override
    public int getHintCellsMaxForStill() {
        return hintCellsMaxForStill;
    }

    @Override
    public int getHintCellsMinForInVehicle() {
        return hintCellsMinForInVehicle;
    }

    @Override
    public int getHintConcentratedCellsMinForInVehicle() {
        return hintConcentratedCellsMinForInVehicle;
    }

    @Override
    public int getHintMaxTimeCellMinutes() {
        return hintMaxTimeCellMinutes;
    }

    @Override
    public int getHintNeighboringCellsMin() {
        return hintNeighboringCellsMin;
    }

    @Override
    public int getMinWindowsForMobilityChange() {
        return minWindowMobilityChange;
    }

    @Override
    public double getTriggerLockGpsSpeed() {
        return triggerLockGpsSpeed;
    }

    @Override
    public int getUnlockStillLocationDistance() {
        return unlockStillLocationDistance;
    }

    @Override
    public boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public String toJsonString() {
        // Delegates to MobilityIntervalSettings.Serializer, passing this instance as the settings
        // to write.
        return MobilityIntervalSettings.Serializer.serialize(this);
    }
}
