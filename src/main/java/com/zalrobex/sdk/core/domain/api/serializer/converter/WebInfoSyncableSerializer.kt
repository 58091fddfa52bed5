/*
 * Writes a WebInfo as JSON in the same way as the video serializer. EventualDatableKpiSerializer
 * gives the base object, then host test id, origin and the web analysis are added, with the
 * analysis going through a lazily built Gson from WebInfoGsonFactory that all instances share. A
 * null source or a null base object gives null.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.WebAnalysis
import com.zalrobex.weplansdk.WebInfo

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class WebInfoSyncableSerializer : JsonSerializer<WebInfo?> {

    companion object {
        private val kpiSerializer: EventualDatableKpiSerializer = EventualDatableKpiSerializer()
        private val gsonDelegate: Lazy<Gson> = lazy(WebInfoGsonFactory)

        private val gson: Gson get() = gsonDelegate.value
    }

    override fun serialize(src: WebInfo?,
                           type: Type,
                           context: JsonSerializationContext): JsonElement? = src?.run {
        (kpiSerializer.serialize(this, type, context) as JsonObject?)?.apply {
            // Only a non-empty host test id is written.
            if (hostTestId.isNotEmpty()) {
                addProperty("hostTestId", hostTestId)
            }
            addProperty("origin", origin.getValue())
            add("webAnalysis", gson.toJsonTree(webAnalysis, WebAnalysis::class.java))
        }
    }
}
