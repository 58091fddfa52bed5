/*
 * Converts jitter metrics between PingMetricType.Jitter and a JSON object with min, max and avg
 * keys. Writing emits the three values rounded to three decimals only when none of them equals the
 * -1.0 sentinel; otherwise it emits an empty object. Reading wraps the object in a private
 * implementation that reads each key once, at construction. That implementation uses -1.0 for an
 * absent key or for a value whose text does not parse as a number, so an empty object read back
 * gives a jitter that isValid rejects.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingData.PingMetricType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type
import java.util.Locale

class PingJitterSerializer : ItemSerializer<PingMetricType.Jitter> {

    companion object {
        // Some locales format decimals with a comma; -1.0 marks a value that could not be rounded
        private fun Double.roundTo(decimals: Int = 3): Double {
            return try {
                // Example: 12.34567 with decimals 3 is formatted with the template "%.3f" to
                // "12.346" and parsed back as 12.346, while decimals 1 builds "%.1f" instead.
                String.format(Locale.ENGLISH, "%.${decimals}f", this).replace(",", ".").toDouble()
            } catch (e: Exception) {
                -1.0
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PingMetricType.Jitter {
        return PingJitterJson(json as JsonObject)
    }

    override fun serialize(
        src: PingMetricType.Jitter,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            if (src.isValid()) {
                addProperty("min", src.min.roundTo())
                addProperty("max", src.max.roundTo())
                addProperty("avg", src.avg.roundTo())
            }
        }
    }

    private fun PingMetricType.Jitter.isValid(): Boolean {
        return this.min != -1.0 && this.max != -1.0 && this.avg != -1.0
    }

    private class PingJitterJson(json: JsonObject) : PingMetricType.Jitter {
        override val min: Double = readDouble(json, "min")
        override val max: Double = readDouble(json, "max")
        override val avg: Double = readDouble(json, "avg")

        private fun readDouble(json: JsonObject, key: String): Double = try {
            if (json.has(key)) {
                json[key].asDouble
            } else {
                -1.0
            }
        } catch (e: NumberFormatException) {
            -1.0
        }
    }
}
