/*
 * Turns a battery status snapshot into a JSON object for syncing. The shared DatableKpiSerializer
 * first builds the base object with timestamp, timezone and uuid. Battery percentages, the time
 * spent in each charging state, granularity and the cell seen in each state are then added to that
 * object. A null snapshot yields null instead of an object. Cell data goes through a separate,
 * lazily built Gson rather than the incoming context.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.BatteryStatusSyncable
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.addLong
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class BatteryStatusSyncableSerializer : JsonSerializer<BatteryStatusSyncable?> {
    companion object {
        private val kpiSerializer = DatableKpiSerializer()

        /**
         * Created on first use and shared by every instance. It is requested from
         * SerializerFactory with CellData as its only listed class, the same class each cell field
         * below is serialized against.
         */
        private val serializer: Gson by lazy {
            SerializerFactory.get(
                listOf(CellData::class.java)
            )
        }
    }

    override fun serialize(
        src: BatteryStatusSyncable?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return serializeStatus(src, typeOfSrc, context)
    }

    private fun serializeStatus(
        batteryStatus: BatteryStatusSyncable?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (batteryStatus == null) {
            return null
        }

        // The cast holds because serializeDatableKpi returns a fresh JsonObject for any non-null
        // snapshot, and the null check above rules out null.
        val jsonObject = kpiSerializer.serializeDatableKpi(batteryStatus, typeOfSrc, context) as JsonObject

        with(jsonObject) {
            addProperty("minBattery", batteryStatus.minBatteryPercentageLevel)
            addProperty("maxBattery", batteryStatus.maxBatteryPercentageLevel)
            addProperty("batteryStart", batteryStatus.batteryStartPercentageLevel)
            addProperty("batteryEnd", batteryStatus.batteryEndPercentageLevel)
            // Percentages, durations and granularity are written on every call. The four cell
            // entries below appear only when their cell is non-null.
            addLong("chargingTime", batteryStatus.chargingTimeInMillis)
            addLong("fullTime", batteryStatus.fullTimeInMillis)
            addLong("dischargingTime", batteryStatus.dischargingTimeInMillis)
            addLong("notChargingTime", batteryStatus.notChargingTimeInMillis)
            addProperty("granularity", batteryStatus.granularity)

            // A missing cell is left out rather than written as JSON null, so a reader must treat
            // an absent key as no cell for that state.
            batteryStatus.cellCharging?.let {
                add("cellCharging", serializer.toJsonTree(it, CellData::class.java))
            }
            batteryStatus.cellFull?.let {
                add("cellFull", serializer.toJsonTree(it, CellData::class.java))
            }
            batteryStatus.cellDischarging?.let {
                add("cellDischarging", serializer.toJsonTree(it, CellData::class.java))
            }
            batteryStatus.cellNotCharging?.let {
                add("cellNotCharging", serializer.toJsonTree(it, CellData::class.java))
            }
        }

        return jsonObject
    }
}
