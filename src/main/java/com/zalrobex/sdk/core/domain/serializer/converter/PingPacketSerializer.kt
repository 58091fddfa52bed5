/*
 * Converts ping packet counters between PingMetricType.PingPacket and a JSON object holding
 * transmitted, received, loss and time. Writing copies all four values unchanged. Reading pulls
 * each key eagerly when the private wrapper is built, so every key is required and a missing one
 * fails the read at once rather than on a later access.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingData.PingMetricType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PingPacketSerializer : ItemSerializer<PingMetricType.PingPacket> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PingMetricType.PingPacket {
        // The cast assumes the element is a JSON object; any other element kind throws
        // ClassCastException here.
        return PingPacketJson(json as JsonObject)
    }

    override fun serialize(
        src: PingMetricType.PingPacket,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            addProperty("transmitted", src.transmitted)
            addProperty("received", src.received)
            addProperty("loss", src.loss)
            addProperty("time", src.time)
        }
    }

    private class PingPacketJson(json: JsonObject) : PingMetricType.PingPacket {
        override val transmitted: Int = json["transmitted"].asInt
        override val received: Int = json["received"].asInt
        override val loss: Double = json["loss"].asDouble
        override val time: Int = json["time"].asInt
    }
}
