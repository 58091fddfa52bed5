/*
 * Converts round-trip latency statistics between PingMetricType.Latency and a JSON object with
 * min, max, avg and mDev. Unlike the jitter converter, writing stores the values unrounded and
 * unconditionally. Reading has no defaults: each of the four keys is read in the private wrapper's
 * constructor, so one missing key fails the whole read.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingData.PingMetricType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PingRttSerializer : ItemSerializer<PingMetricType.Latency> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PingMetricType.Latency {
        return PingRttJson(json as JsonObject)
    }

    override fun serialize(
        src: PingMetricType.Latency,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            addProperty("min", src.min)
            addProperty("max", src.max)
            addProperty("avg", src.avg)
            addProperty("mDev", src.mDev)
        }
    }

    /**
     * The wrapper keeps only the four parsed Doubles, not the source object, so it is detached
     * from the JSON once built.
     */
    private class PingRttJson(jsonObject: JsonObject) : PingMetricType.Latency {
        override val min: Double = jsonObject["min"].asDouble
        override val max: Double = jsonObject["max"].asDouble
        override val avg: Double = jsonObject["avg"].asDouble
        override val mDev: Double = jsonObject["mDev"].asDouble
    }
}
