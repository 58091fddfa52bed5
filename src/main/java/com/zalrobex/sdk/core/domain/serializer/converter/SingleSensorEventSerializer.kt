/*
 * Converts a SensorEvent to and from a Gson JsonObject with the keys accuracy, timestamp and
 * values. The float values go through a single Gson instance that the companion builds lazily,
 * using a FloatArray type token. serialize writes an empty array if converting the values throws.
 * Deserializing builds a private SingleSensorEvent that parses all three fields in its
 * constructor, so parsing errors surface during deserialize.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SensorEvent
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SingleSensorEventSerializer: ItemSerializer<SensorEvent> {

    companion object {
        /**
         * Built on the first getGson call and then shared by serialize and every
         * SingleSensorEvent.
         */
        private val gsonProvider = lazy { GsonBuilder().d().create() }
        /**
         * The anonymous TypeToken subclass captures FloatArray so Gson maps the JSON array to a
         * primitive float array.
         */
        private val floatArrayType: Type = object : TypeToken<FloatArray>() {}.type
        private fun getGson(): Gson = gsonProvider.value
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SensorEvent? {
        // Any element that isn't a JsonObject fails this cast with ClassCastException.
        return json?.let { SingleSensorEvent(it as JsonObject) }
    }

    override fun serialize(
        src: SensorEvent?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("accuracy", it.getAccuracy())
                addProperty("timestamp", it.getTimestamp())
                try {
                    add("values", getGson().toJsonTree(it.getValues(), floatArrayType))
                } catch (e: Exception) {
                    // Values that can't be serialized are stored as an empty array
                    add("values", getGson().toJsonTree(floatArrayOf(), floatArrayType))
                }
            }
        }
    }

    private class SingleSensorEvent(json: JsonObject): SensorEvent {

        /**
         * A missing accuracy or timestamp key falls back to 0; the values key has no such default.
         */
        private val accuracy: Int = json["accuracy"]?.asInt ?: 0
        private val timestamp: Long = json["timestamp"]?.asLong ?: 0
        private val values: FloatArray = getGson().fromJson(json.getAsJsonArray("values"), floatArrayType)


        override fun getTimestamp(): Long {
            return timestamp
        }

        override fun getAccuracy(): Int {
            return accuracy
        }

        /**
         * Returns the array parsed in the constructor itself, not a copy, so changes by callers
         * are visible in later calls.
         */
        override fun getValues(): FloatArray {
            return values
        }
    }
}
