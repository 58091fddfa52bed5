/*
 * Converts sensor window settings to and from Gson JSON objects. Deserializing wraps the JSON
 * object in a view whose values are each read on first access. Serializing writes the same keys
 * that view reads. Both directions share one Gson instance and one list type, which turn the
 * sensor type list into string arrays and back.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SensorType
import com.zalrobex.weplansdk.SensorWindowSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SensorListWindowSettingsSerializer : ItemSerializer<SensorWindowSettings> {

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): SensorWindowSettings? =
        if (json == null) null
        else JsonSensorWindowSettings(json as JsonObject)

    private class JsonSensorWindowSettings(json: JsonObject) : SensorWindowSettings {

        // Each value falls back to the default settings when its key is missing
        private val windowDuration: Int by lazy {
            json.get("windowDuration")?.asInt ?: SensorWindowSettings.DefaultSensorWindowSettings.getWindowDurationInSeconds()
        }

        private val sensorDelay: Int by lazy {
            json.get("sensorDelay")?.asInt ?: SensorWindowSettings.DefaultSensorWindowSettings.getSensorDelayInMicroSeconds()
        }

        private val sensorTypeList: List<SensorType> by lazy {
            // A missing key makes getAsJsonArray return null, and Gson turns a null element into
            // null, so the defaults apply; otherwise each string becomes one SensorType through
            // the factory, e.g. a two-name array gives a two-item list.
            gson.fromJson<List<String>?>(json.getAsJsonArray("sensorTypeList"), sensorListType)?.map { typeName ->
                SensorType.SensorTypeFactory.get(typeName)
            } ?: SensorWindowSettings.DefaultSensorWindowSettings.getSensorTypeList()
        }

        private val strictStillPercentile: Double by lazy {
            // The percentile keys put "percentile" first while the getters put it last; serialize
            // writes these same keys, so a round trip keeps the values.
            json.get("percentileStrictStill")?.asDouble ?: SensorWindowSettings.DefaultSensorWindowSettings.getStrictStillPercentile()
        }

        private val softStillPercentile: Double by lazy {
            json.get("percentileSoftStill")?.asDouble ?: SensorWindowSettings.DefaultSensorWindowSettings.getSoftStillPercentile()
        }

        private val walkingPercentile: Double by lazy {
            json.get("percentileWalking")?.asDouble ?: SensorWindowSettings.DefaultSensorWindowSettings.getWalkingPercentile()
        }

        override fun getWindowDurationInSeconds(): Int = windowDuration

        override fun getSensorDelayInMicroSeconds(): Int = sensorDelay

        override fun getSensorTypeList(): List<SensorType> = sensorTypeList

        override fun getStrictStillPercentile(): Double = strictStillPercentile

        override fun getSoftStillPercentile(): Double = softStillPercentile

        override fun getWalkingPercentile(): Double = walkingPercentile
    }

    override fun serialize(src: SensorWindowSettings?, type: Type?, context: JsonSerializationContext?): JsonElement? {

        if (src == null) return null

        return JsonObject().apply {

            addProperty("windowDuration", src.getWindowDurationInSeconds())
            addProperty("sensorDelay", src.getSensorDelayInMicroSeconds())

            // Sensor types are stored by their getValue strings, which the deserializer passes
            // back to the factory.
            val typeList = src.getSensorTypeList().map {
                it.getValue()
            }

            add("sensorTypeList", gson.toJsonTree(typeList, sensorListType))

            addProperty("percentileStrictStill", src.getStrictStillPercentile())
            addProperty("percentileSoftStill", src.getSoftStillPercentile())
            addProperty("percentileWalking", src.getWalkingPercentile())
        }
    }

    companion object {
        /**
         * The Gson instance is built on first use and shared by every instance of this class.
         */
        private val gsonLazy: Lazy<Gson> = lazy {
            GsonBuilder().create()
        }

        private val gson: Gson by gsonLazy

        /**
         * The TypeToken keeps the String element type, which a plain List class would lose to
         * erasure.
         */
        private val sensorListType: Type = object : TypeToken<List<String>>() {}.type
    }
}
