/*
 * Converts battery power readings between PowerInfo and JSON, passing null through unchanged in
 * both directions. Writing stores all six fields, with the battery status written as its integer
 * value. Reading builds a private wrapper that reads each key once, defaulting absent numeric keys
 * to zero and an absent status to BatteryStatus.UNKNOWN. A round trip therefore keeps every value
 * except a status that fromValue cannot map back.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.BatteryStatus
import com.zalrobex.weplansdk.PowerInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PowerInfoSerializer : ItemSerializer<PowerInfo> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PowerInfo? {
        return json?.let { PowerInfoJson(it as JsonObject) }
    }

    override fun serialize(
        src: PowerInfo?,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("chargeCounter", it.chargeCounter)
                addProperty("currentNow", it.currentNow)
                addProperty("currentAverage", it.currentAverage)
                addProperty("capacity", it.capacity)
                addProperty("energyCounter", it.energyCounter)
                addProperty("batteryStatus", it.batteryStatus.value)
            }
        }
    }

    private class PowerInfoJson(json: JsonObject) : PowerInfo {
        override val chargeCounter: Int = if (json.has("chargeCounter")) {
            json["chargeCounter"].asInt
        } else {
            0
        }
        override val currentNow: Int = if (json.has("currentNow")) {
            json["currentNow"].asInt
        } else { 0 }
        override val currentAverage: Int = if (json.has("currentAverage")) {
            json["currentAverage"].asInt
        } else {
            0
        }
        override val capacity: Int = if (json.has("capacity")) {
            json["capacity"].asInt
        } else {
            0
        }
        override val batteryStatus: BatteryStatus = if (json.has("batteryStatus")) {
            // If fromValue returns null for an integer it does not know, the property falls back
            // to UNKNOWN, so stored data with an unmapped status still loads.
            BatteryStatus.fromValue(json["batteryStatus"].asInt) ?: BatteryStatus.UNKNOWN
        } else {
            BatteryStatus.UNKNOWN
        }
        override val energyCounter: Long = if (json.has("energyCounter")) {
            // Read as Long because energyCounter is the one 64-bit field here; the other four
            // counters are Ints.
            json["energyCounter"].asLong
        } else {
            0
        }
    }
}
