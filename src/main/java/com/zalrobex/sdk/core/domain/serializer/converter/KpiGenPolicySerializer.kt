/*
 * Converts GenPolicy to and from Gson JSON objects with the keys enabled, granularity and
 * georeferenceFilter, mapping null input to null in both directions. serializePolicy holds the
 * writing logic and is public, so it can be called without Gson. The deserialized view reads each
 * key lazily on first use.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.GenPolicy
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class KpiGenPolicySerializer: JsonDeserializer<GenPolicy>, JsonSerializer<GenPolicy> {
    
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): GenPolicy? {
        return json?.run {
            // Non-object input fails here with ClassCastException.
            KpiGenPolicy(this as JsonObject)
        }
    }

    override fun serialize(src: GenPolicy?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return serializePolicy(src, typeOfSrc, context)
    }

    /**
     * typeOfSrc and context are ignored, and a null src gives null.
     */
    fun serializePolicy(src: GenPolicy?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let { 
            JsonObject().apply { 
                addProperty("enabled", it.isEnabled())
                addProperty("granularity", it.getGranularityInMinutes())
                addProperty("georeferenceFilter", it.applyGeoReferenceFilter())
            }
        }
    }

    private class KpiGenPolicy(json: JsonObject): GenPolicy {

        private val enabled: Boolean by lazy {
            // enabled and granularity are required. Because the fields are lazy, a missing key
            // throws on the first getter call, not at construction.
            json.get("enabled").asBoolean
        }

        private val granularity: Int by lazy {
            json.get("granularity").asInt
        }

        private val georeferenceFilter: Boolean by lazy {
            // A missing georeferenceFilter key means false.
            json.get("georeferenceFilter")?.asBoolean ?: false
        }

        override fun isEnabled(): Boolean = enabled

        override fun getGranularityInMinutes(): Int = granularity
        override fun applyGeoReferenceFilter(): Boolean = georeferenceFilter
    }


}
