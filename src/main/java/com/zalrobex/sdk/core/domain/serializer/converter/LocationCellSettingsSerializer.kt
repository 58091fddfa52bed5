/*
 * Converts CellSettings to and from a Gson JsonObject of four keys. Deserializing wraps the object
 * in a lazy view. Each property parses its key on first read and falls back to the matching
 * CellSettings.Default value when the key is absent, so partial JSON still yields complete
 * settings.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class LocationCellSettingsSerializer: ItemSerializer<CellSettings> {

    companion object


    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CellSettings? {
        // Null input gives null; non-null input must be a JsonObject.
        return json?.let { JsonCellSettings(it as JsonObject) }
    }

    override fun serialize(
        src: CellSettings?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let { settings ->
            JsonObject().apply {
                addProperty("locationMinAccuracy", settings.locationMinAccuracy)
                // The key name differs from the property name. JsonCellSettings reads the same
                // key, so rename both together or stored data stops round-tripping.
                addProperty("locationMaxElapsedTime", settings.locationMaxTimeElapsedMillis)
                addProperty("geohashLevel", settings.locationGeohashLevel)
                addProperty("cellBanTime", settings.cellBanTime)
            }
        }
    }

    private class JsonCellSettings(json: JsonObject) : CellSettings {

        override val locationMinAccuracy: Int by lazy {
            json["locationMinAccuracy"]?.asInt ?: CellSettings.Default.locationMinAccuracy
        }
        override val locationMaxTimeElapsedMillis: Int by lazy {
            json["locationMaxElapsedTime"]?.asInt
                ?: CellSettings.Default.locationMaxTimeElapsedMillis
        }
        override val locationGeohashLevel: Int by lazy {
            json["geohashLevel"]?.asInt
                ?: CellSettings.Default.locationGeohashLevel
        }

        /**
         * This is read as a Long, unlike the three Int fields above; the default applies only when
         * the key is missing.
         */
        override val cellBanTime: Long by lazy {
            json["cellBanTime"]?.asLong
                ?: CellSettings.Default.cellBanTime
        }
    }

}
