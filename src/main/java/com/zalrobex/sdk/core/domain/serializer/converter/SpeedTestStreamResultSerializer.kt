/*
 * Converts a stream result, made of optional stats and an optional error, to and from a JSON
 * object with "stats" and "error" keys. Both parts are encoded by one Gson from
 * StreamResultGsonProvider, which is built lazily on first use and shared by all instances.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.StreamError
import com.zalrobex.weplansdk.StreamResult
import com.zalrobex.weplansdk.StreamStats
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SpeedTestStreamResultSerializer : ItemSerializer<StreamResult> {

    companion object {
        private val lazyGson = lazy(StreamResultGsonProvider)

        private val gson: Gson
            get() = lazyGson.value
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StreamResult? {
        return json?.let {
            JsonStreamResult(it as JsonObject)
        }
    }

    /**
     * A null part is left out rather than written as JSON null. A result with only an error
     * serializes to an object holding just "error", and deserializing that object gives null
     * stats.
     */
    override fun serialize(src: StreamResult?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                it.getStats()?.let { stats ->
                    add("stats", gson.toJsonTree(stats, StreamStats::class.java))
                }
                it.getError()?.let { error ->
                    add("error", gson.toJsonTree(error, StreamError::class.java))
                }
            }
        }
    }

    /**
     * Each part is decoded at construction and only when its key is present. An absent key leaves
     * its getter returning null.
     */
    private class JsonStreamResult(json: JsonObject): StreamResult {

        private val streamStats = json.get("stats")?.asJsonObject?.let { gson.fromJson(it, StreamStats::class.java) }
        override fun getStats(): StreamStats? {
            return streamStats
        }

        private val streamError = json.get("error")?.asJsonObject?.let { gson.fromJson(it, StreamError::class.java) }
        override fun getError(): StreamError? {
            return streamError
        }
    }
}
