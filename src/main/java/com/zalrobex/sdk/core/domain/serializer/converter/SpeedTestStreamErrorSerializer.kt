/*
 * Converts a stream error's snapshot time, byte count and progress to and from a flat JSON object,
 * using the same three keys in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.StreamError
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SpeedTestStreamErrorSerializer : ItemSerializer<StreamError> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StreamError? {
        return json?.let {
            // A non-object element throws ClassCastException at the cast.
            JsonStreamError(it as JsonObject)
        }
    }

    /**
     * Every value is written, zeros included, so a serialized error always carries all three keys.
     */
    override fun serialize(src: StreamError?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("snapshotMillis", it.getSnapshotMillis())
                addProperty("snapshotBytes", it.getSnapshotBytes())
                addProperty("progress", it.getProgress())
            }
        }
    }

    /**
     * A missing key reads as zero instead of failing. For example, an object holding only
     * "progress": 0.5 gives 0 millis, 0 bytes and progress 0.5.
     */
    private class JsonStreamError(json: JsonObject): StreamError {

        private val snapshotMillis = json.get("snapshotMillis")?.asLong ?: 0L
        override fun getSnapshotMillis(): Long {
            return snapshotMillis
        }

        private val snapshotBytes = json.get("snapshotBytes")?.asLong ?: 0L
        override fun getSnapshotBytes(): Long {
            return snapshotBytes
        }

        private val progress = json.get("progress")?.asDouble ?: 0.0
        override fun getProgress(): Double {
            return progress
        }
    }
}
