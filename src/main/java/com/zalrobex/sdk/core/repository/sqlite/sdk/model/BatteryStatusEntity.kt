/*
 * Maps one battery_status row through ORMLite and folds repeated battery snapshots into it for a
 * subscription, time slot and granularity. The (WeplanDate, Int, Int) invoke stamps the key fields
 * and a formatted date. Each updateData call then widens the min/max range, adds the per-state
 * durations, moves the end level forward and replaces the stored cell and SIM data. The start
 * level is taken only while the object has no id yet, so it comes from the first snapshot applied
 * before insertion. Cell data and SIM status are stored as JSON text and parsed again by the
 * getters.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.BatteryStatusData
import com.zalrobex.weplansdk.BatteryStatusInfo
import com.zalrobex.weplansdk.BatteryStatusSnapshot
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.SimConnectionStatus
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "battery_status")
class BatteryStatusEntity:
        BatteryStatusInfo,
        BatteryStatusData.Updater,
        (WeplanDate, Int, Int) -> BatteryStatusEntity {

    object Field {
        const val ID = "_id"
        const val GRANULARITY = "granularity"
        const val TIMESTAMP = "timestamp"
        const val TIMEZONE = "timezone"
        const val DATE = "date"
        const val SUBSCRIPTION_ID = "subscription_id"
        const val BATTERY_START = "battery_start"
        const val BATTERY_END = "battery_end"
        const val MAX_BATTERY = "max_battery"
        const val MIN_BATTERY = "min_battery"
        const val CELL_CHARGING = "cell_charging"
        const val CELL_FULL = "cell_full"
        const val CELL_DISCHARGING = "cell_discharging"
        const val CELL_NOT_CHARGING = "cell_not_charging"
        const val CHARGING_TIME = "charging_time"
        const val FULL_TIME = "full_time"
        const val DISCHARGING_TIME = "discharging_time"
        const val NOT_CHARGING_TIME = "not_charging_time"
        const val DATA_SIM_CONNECTION_STATUS = "data_sim_connection_status"
        const val SDK_VERSION_NAME = "sdk_version_name"
        const val SDK_VERSION = "sdk_version"
    }

    /**
     * This stays 0 until ORMLite assigns a generated key on insert, and isNew depends on that.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = Field.ID)
    var id: Int = 0
        private set

    @DatabaseField(columnName = Field.SDK_VERSION_NAME) override var sdkVersionName: String = "3.5.10"
        private set
    @DatabaseField(columnName = Field.SDK_VERSION) override var sdkVersion: Int = 348
        private set

    @DatabaseField(columnName = Field.SUBSCRIPTION_ID) override var subscriptionId: Int = 0
        private set
    @DatabaseField(columnName = Field.GRANULARITY) override var granularity = 0
        private set

    /**
     * True while id is still the default 0, meaning no key has been assigned to this object yet.
     */
    private fun isNew() = this.id == 0

    @DatabaseField(columnName = Field.BATTERY_START) override var batteryStartPercentageLevel = 0
        private set
    @DatabaseField(columnName = Field.BATTERY_END) override var batteryEndPercentageLevel = 0
        private set

    @DatabaseField(columnName = Field.TIMESTAMP) private var timestamp: Long = 0
    @DatabaseField(columnName = Field.TIMEZONE) private var timeZone: String? = null
    /**
     * Holds the calendar date formatted by WeplanDateUtils next to the raw timestamp and zone;
     * only invoke writes it, and no getter here reads it.
     */
    @DatabaseField(columnName = Field.DATE) private var dateValue: String? = null

    /**
     * Max starts at 0 and min at 100, so the first snapshot replaces both. Example: a snapshot
     * with min 40 and max 85 yields min 40 and max 85.
     */
    @DatabaseField(columnName = Field.MAX_BATTERY) override var maxBatteryPercentageLevel: Int = 0
        private set
    @DatabaseField(columnName = Field.MIN_BATTERY) override var minBatteryPercentageLevel = 100
        private set

    @DatabaseField(columnName = Field.CHARGING_TIME) override var chargingTimeInMillis: Long = 0
        private set
    @DatabaseField(columnName = Field.FULL_TIME) override var fullTimeInMillis: Long = 0
        private set
    @DatabaseField(columnName = Field.DISCHARGING_TIME) override var dischargingTimeInMillis: Long = 0
        private set
    @DatabaseField(columnName = Field.NOT_CHARGING_TIME) override var notChargingTimeInMillis: Long = 0
        private set

    /**
     * JSON text of the cell seen in each battery state; a null column means no cell has been
     * recorded for that state yet.
     */
    @DatabaseField(columnName = Field.CELL_CHARGING) private var cellChargingValue: String? = null
    @DatabaseField(columnName = Field.CELL_DISCHARGING) private var cellDischargingValue: String? = null
    @DatabaseField(columnName = Field.CELL_NOT_CHARGING) private var cellNotChargingValue: String? = null
    @DatabaseField(columnName = Field.CELL_FULL) private var cellFullValue: String? = null

    @DatabaseField(columnName = Field.DATA_SIM_CONNECTION_STATUS) private var dataSimConnectionStatus: String? = null

    /**
     * Sets only the key fields and the formatted date, then returns this; levels, durations and
     * cells keep whatever they held.
     */
    override operator fun invoke(date: WeplanDate, subscriptionId: Int, granularity: Int): BatteryStatusEntity {
        this.subscriptionId = subscriptionId
        this.granularity = granularity
        this.timestamp = date.millis
        this.timeZone = date.timezone
        this.dateValue = WeplanDateUtils.formatDateTime(date.toLocalDate())
        return this
    }

    /**
     * Parsed from JSON on every read, with the nullable column passed straight to
     * CellData.fromJson.
     */
    override val cellCharging: CellData?
        get() = CellData.fromJson(cellChargingValue)
    override val cellDischarging: CellData?
        get() = CellData.fromJson(cellDischargingValue)
    override val cellFull: CellData?
        get() = CellData.fromJson(cellFullValue)
    override val cellNotCharging: CellData?
        get() = CellData.fromJson(cellNotChargingValue)
    override val date: WeplanDate
        get() {
            return WeplanDate(timestamp, timeZone)
        }

    override val simConnectionStatus: SimConnectionStatus
        get() = dataSimConnectionStatus?.let { SimConnectionStatus.fromJson(it) } ?: SimConnectionStatus.Unknown

    /**
     * Merges a snapshot into the running row: levels are merged by min and max, durations are
     * summed and the end level is overwritten. Example: stored min 30, max 70 and chargingTime
     * 1000, plus a snapshot with min 25, max 60 and chargingTime 500, gives min 25, max 70 and
     * chargingTime 1500.
     */
    override fun updateData(batteryStatus: BatteryStatusSnapshot) {

        this.minBatteryPercentageLevel =
                Math.min(this.minBatteryPercentageLevel, batteryStatus.minBatteryPercentageLevel)
        this.maxBatteryPercentageLevel =
                Math.max(this.maxBatteryPercentageLevel, batteryStatus.maxBatteryPercentageLevel)

        this.chargingTimeInMillis += batteryStatus.chargingTimeInMillis
        this.fullTimeInMillis += batteryStatus.fullTimeInMillis
        this.dischargingTimeInMillis += batteryStatus.dischargingTimeInMillis
        this.notChargingTimeInMillis += batteryStatus.notChargingTimeInMillis

        this.batteryEndPercentageLevel = batteryStatus.batteryEndPercentageLevel

        // Only an unsaved object takes the start level, so snapshots applied after insertion keep
        // the first start level.
        if (isNew()) {
            this.batteryStartPercentageLevel = batteryStatus.batteryStartPercentageLevel
        }
        
        // A null cell leaves the earlier JSON in place, so each column keeps the most recent
        // non-null cell for that state.
        batteryStatus.cellCharging?.apply {
            cellChargingValue = this.toJsonString()
        }

        batteryStatus.cellFull?.apply {
            cellFullValue = this.toJsonString()
        }

        batteryStatus.cellDischarging?.apply {
            cellDischargingValue = this.toJsonString()
        }

        batteryStatus.cellNotCharging?.apply {
            cellNotChargingValue = this.toJsonString()
        }

        // Unlike the cells, the SIM status is always replaced with the latest snapshot's value.
        dataSimConnectionStatus = batteryStatus.simConnectionStatus.toJsonString()
    }
}
