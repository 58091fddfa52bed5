/*
 * Converts Location to and from a Gson JsonObject. Latitude, longitude, elapsed time, timestamp,
 * validity and client are always written. Altitude, speed, accuracy, bearing, bearing accuracy and
 * vertical accuracy are written only when their has-flag is set, and provider only when it is
 * non-null. JsonLocation reverses this by deriving each has-flag from whether its key is present,
 * so the flags survive a round trip and missing numbers read as zero.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.location.domain.model.WeplanLocationSettings
import com.zalrobex.weplansdk.ClientType
import com.zalrobex.weplansdk.Location
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class LocationSerializer: ItemSerializer<Location> {

    override fun serialize(
        src: Location?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("latitude", it.latitude)
                addProperty("longitude", it.longitude)
                addProperty("elapsedTime", it.elapsedTime)
                // The date is stored as its millis value and rebuilt with WeplanDate(millis) on
                // read.
                addProperty("timestamp", it.date.millis)

                // Skipping the key, instead of writing zero, is what lets the reader tell absent
                // from zero. A location with hasAltitude false produces no altitude key and reads
                // back with hasAltitude false and altitude 0.0.
                if (it.hasAltitude) {
                    addProperty("altitude", it.altitude)
                }

                if (it.hasSpeed) {
                    addProperty("speed", it.speed)
                }

                if (it.hasAccuracy) {
                    addProperty("accuracy", it.accuracy)
                }

                it.provider?.also { provider ->
                    addProperty("provider", provider)
                }

                if (it.hasBearing) {
                    addProperty("bearing", it.bearing)
                }

                if (it.hasBearingAccuracy) {
                    addProperty("bearingAccuracy", it.bearingAccuracy)
                }

                if (it.hasVerticalAccuracy) {
                    addProperty("verticalAccuracy", it.verticalAccuracy)
                }

                addProperty("isValid", it.isValid)

                addProperty("client", it.client.value)
            }
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Location {
        // This requires a JsonObject. Every field is read eagerly in the constructor, so a
        // malformed value fails during this call.
        return JsonLocation(json as JsonObject)
    }

    private class JsonLocation(jsonObject: JsonObject): Location {
        override val latitude: Double = jsonObject["latitude"]?.asDouble ?: 0.0
        override val longitude: Double = jsonObject["longitude"]?.asDouble ?: 0.0

        override val hasAltitude: Boolean = jsonObject.has("altitude")
        override val altitude: Double = jsonObject["altitude"]?.asDouble ?: 0.0
        override val hasSpeed: Boolean = jsonObject.has("speed")
        override val speed: Float = jsonObject["speed"]?.asFloat ?: 0f
        override val hasAccuracy: Boolean = jsonObject.has("accuracy")
        override val accuracy: Float = jsonObject["accuracy"]?.asFloat ?: 0f

        /**
         * A missing elapsedTime reads as 0, and a missing timestamp gives WeplanDate(0).
         */
        override val elapsedTime: Long = jsonObject["elapsedTime"]?.asLong ?: 0
        override val date: WeplanDate = WeplanDate(jsonObject["timestamp"]?.asLong ?: 0)
        override val provider: String? = jsonObject["provider"]?.asString
        override val bearing: Float = jsonObject["bearing"]?.asFloat ?: 0f
        override val hasBearing: Boolean = jsonObject.has("bearing")
        override val hasBearingAccuracy: Boolean = jsonObject.has("bearingAccuracy")
        override val bearingAccuracy: Float = jsonObject["bearingAccuracy"]?.asFloat ?: 0f
        override val hasVerticalAccuracy: Boolean = jsonObject.has("verticalAccuracy")
        override val verticalAccuracy: Float = jsonObject["verticalAccuracy"]?.asFloat ?: 0f

        /**
         * This must stay after elapsedTime, because initializers run in declaration order and this
         * fallback reads it. When isValid is absent, validity is computed as elapsedTime below
         * WeplanLocationSettings.Default.maxElapsedTime, so an object with no elapsedTime is
         * judged with elapsed time 0.
         */
        override val isValid: Boolean = jsonObject["isValid"]?.asBoolean ?: (elapsedTime < WeplanLocationSettings.Default.maxElapsedTime)

        /**
         * The client is read as a string and converted with ClientType.fromString; a missing key
         * gives ClientType.Unknown.
         */
        override val client: ClientType = jsonObject["client"]?.asString?.let { clientType ->
            ClientType.fromString(clientType)
        } ?: ClientType.Unknown

    }
}
