/*
 * Converts the throughput settings, a single saveBytesHistogram flag, between the settings
 * interface and a one-key JSON object. JsonBaseThroughput reads the flag at construction and
 * returns it from its getter. Null input in either direction gives null output.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.BaseThroughput
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class BaseThroughputSerializer : ItemSerializer<BaseThroughput> {

    private class JsonBaseThroughput(json: JsonObject) : BaseThroughput {

        /**
         * Unlike the alarm settings reader, there is no default here. The key must be present,
         * because get returns null for a missing key.
         */
        private val saveBytesHistogram: Boolean = json.get("saveBytesHistogram").asBoolean

        override fun saveBytesHistogram(): Boolean {
            return saveBytesHistogram
        }

        override fun toJsonString(): String {
            return super.toJsonString()
        }
    }

    override fun serialize(
        src: BaseThroughput?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("saveBytesHistogram", it.saveBytesHistogram())
            }
        }
    }

    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): BaseThroughput? {
        return json?.let { JsonBaseThroughput(it as JsonObject) }
    }
}
