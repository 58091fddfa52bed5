/*
 * Converts SensorInfo descriptions to and from Gson JSON objects with one key per property.
 * Deserializing wraps the object in a view whose getters look up their key on every access, with
 * no caching. Serializing copies all thirteen properties into a new object. The two enum-typed
 * properties travel as integers: serialize writes their value, and the view maps the integer back
 * through fromValue.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SensorInfo
import com.zalrobex.weplansdk.SensorReportingMode
import com.zalrobex.weplansdk.SensorType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SensorInfoSerializer: ItemSerializer<SensorInfo> {

    /**
     * Json to SensorInfo
     * Lazy loading of item properties. Parsed when ask for.
     */
    private class JsonSensorInfo(private val json: JsonObject) : SensorInfo {
        /**
         * No default applies here. A missing key makes json[key] null and the asInt call throws,
         * and it throws again on each access because nothing is cached.
         */
        override val fifoMaxEventCount: Int
            get() = json["fifoMaxEventCount"].asInt
        /**
         * Example: a stored reportingMode of 2 is converted by SensorReportingMode.fromValue
         * afresh each time the property is read.
         */
        override val reportingMode: SensorReportingMode
            get() = SensorReportingMode.fromValue(json["reportingMode"].asInt)
        override val fifoReservedEventCount: Int
            get() = json["fifoReservedEventCount"].asInt
        override val typeName: String
            get() = json["typeName"].asString
        override val power: Float
            get() = json["power"].asFloat
        override val vendor: String
            get() = json["vendor"].asString
        override val name: String
            get() = json["name"].asString
        override val maximumRange: Float
            get() = json["maximumRange"].asFloat
        override val resolution: Float
            get() = json["resolution"].asFloat
        override val maxDelay: Int
            get() = json["maxDelay"].asInt
        override val minDelay: Int
            get() = json["minDelay"].asInt
        override val type: SensorType
            get() = SensorType.fromValue(json["type"].asInt)
        override val version: Int
            get() = json["version"].asInt
    }

    /**
     * Returns null for a null element; a non-object element fails the cast.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SensorInfo? = json?.let { JsonSensorInfo(it as JsonObject) }

    /**
     * Unlike the other serializers, src is non-null here, so there is no null branch and the
     * result is never null.
     */
    override fun serialize(
        src: SensorInfo,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            addProperty("fifoMaxEventCount", src.fifoMaxEventCount)
            addProperty("fifoReservedEventCount", src.fifoReservedEventCount)
            addProperty("maxDelay", src.maxDelay)
            addProperty("maximumRange", src.maximumRange)
            addProperty("minDelay", src.minDelay)
            addProperty("name", src.name)
            addProperty("power", src.power)
            addProperty("reportingMode", src.reportingMode.value)
            addProperty("resolution", src.resolution)
            addProperty("type", src.type.value)
            addProperty("typeName", src.typeName)
            addProperty("vendor", src.vendor)
            addProperty("version", src.version)
        }
    }
}
