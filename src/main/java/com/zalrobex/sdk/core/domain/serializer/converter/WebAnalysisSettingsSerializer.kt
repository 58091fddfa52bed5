/*
 * Converts the two wait-time settings to and from JSON. Serialization writes them under
 * loadWaitMillis and maxWaitMillis, which differ from the property names. Deserialization reads
 * those same keys into a private implementation and takes each missing one from
 * WebAnalysisSettings.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class WebAnalysisSettingsSerializer: ItemSerializer<WebAnalysisSettings> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): WebAnalysisSettings? {
        // Only null input returns null; a non-object element fails the cast.
        return if (json == null) null else WebAnalysisSettingsImpl(json as JsonObject)
    }

    override fun serialize(src: WebAnalysisSettings?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val result = JsonObject()
        // A null source gives an empty object, which reads back with both values taken from
        // Default.
        if (src == null) return result

        result.addProperty("loadWaitMillis", src.loadWaitTimeMillis)
        result.addProperty("maxWaitMillis", src.maxWaitTimeMillis)

        return result
    }

    private class WebAnalysisSettingsImpl(json: JsonObject): WebAnalysisSettings {
        /**
         * The JSON keys must stay identical to those written in serialize, or values would
         * silently fall back to Default.
         */
        override val loadWaitTimeMillis: Long =
            json["loadWaitMillis"]?.asLong ?: WebAnalysisSettings.Default.loadWaitTimeMillis
        override val maxWaitTimeMillis: Long =
            json["maxWaitMillis"]?.asLong ?: WebAnalysisSettings.Default.maxWaitTimeMillis

        override fun toJsonString(): String =
            WebAnalysisSettings.JsonConverter.toJsonString(this)

    }
}
