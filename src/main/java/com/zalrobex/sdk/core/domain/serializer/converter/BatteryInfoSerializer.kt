/*
 * Converts battery snapshots to and from five-key JSON objects. serialize writes status, health
 * and plugged status as their int value codes, next to the raw temperature and the percentage.
 * JsonBatteryInfo maps the codes back through each enum's fromValue when constructed, so the
 * stored form holds only numbers. Reading applies no defaults, so all five keys must be present.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.BatteryHealth
import com.zalrobex.weplansdk.BatteryInfo
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.PluggedStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class BatteryInfoSerializer : ItemSerializer<BatteryInfo> {

    override fun serialize(src: BatteryInfo, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonObject().apply {
            addProperty("status", src.getStatus().value)
            addProperty("temperatureRaw", src.getTemperatureRaw())
            addProperty("health", src.getHealth().value)
            addProperty("pluggedStatus", src.getPluggedStatus().value)
            addProperty("percentage", src.getPercentage())
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BatteryInfo? {
        // The element must be a non-null JsonObject; a null or non-object input makes the cast
        // throw.
        return JsonBatteryInfo(json as JsonObject)
    }

    private class JsonBatteryInfo(json: JsonObject): BatteryInfo {

        private val status: BatteryStatus =
            BatteryStatus.fromValue(json.get("status").asInt)
        private val temperatureRaw: Int = json.get("temperatureRaw").asInt
        /**
         * percentage is read as Float, matching the Float getter that serialize writes, so a
         * fractional value such as 57.5 survives the round trip.
         */
        private val percentage: Float = json.get("percentage").asFloat
        private val health: BatteryHealth =
            BatteryHealth.fromValue(json.get("health").asInt)
        private val pluggedStatus: PluggedStatus =
            PluggedStatus.fromValue(json.get("pluggedStatus").asInt)

        override fun getStatus(): BatteryStatus {
            return status
        }

        /**
         * isCharging keeps the BatteryInfo default rather than a stored value, and it is not among
         * the serialized keys.
         */
        override fun isCharging(): Boolean {
            return super.isCharging()
        }

        override fun getTemperatureRaw(): Int {
            return temperatureRaw
        }

        override fun getPercentage(): Float {
            return percentage
        }

        override fun getHealth(): BatteryHealth {
            return health
        }

        override fun getPluggedStatus(): PluggedStatus {
            return pluggedStatus
        }

        override fun toJsonString(): String {
            return super.toJsonString()
        }
    }

}
