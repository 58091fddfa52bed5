/*
 * Writes a SpeedTestInfo as JSON. EventualDatableKpiSerializer gives the base object, then host
 * test id, origin, test point, config and whichever ping, ICMP ping, download and upload results
 * exist are added, with nested values going through SpeedTestGsonFactory's lazily built Gson. A
 * null source or a null base object gives null.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.PingResult
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.SpeedTestInfo
import com.zalrobex.weplansdk.StreamResult
import com.zalrobex.weplansdk.TestPoint

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class SpeedTestInfoSyncableSerializer : JsonSerializer<SpeedTestInfo?> {
    companion object {
        private val kpiSerializer: EventualDatableKpiSerializer = EventualDatableKpiSerializer()
        private val gsonDelegate: Lazy<Gson> = lazy(SpeedTestGsonFactory)

        private val gson: Gson get() = gsonDelegate.value
    }

    override fun serialize(src: SpeedTestInfo?,
                           type: Type,
                           context: JsonSerializationContext): JsonElement? = src?.run {
        (kpiSerializer.serialize(this, type, context) as JsonObject?)?.run {
            // Bare names such as hostTestId resolve to the SpeedTestInfo, since JsonObject has no
            // such members, and an empty id is left out.
            if (hostTestId.isNotEmpty()) {
                addProperty("hostTestId", hostTestId)
            }
            addProperty("origin", origin.getValue())
            add("testPoint", gson.toJsonTree(testPoint, TestPoint::class.java))
            add("config", gson.toJsonTree(config, SpeedTestConfig::class.java))
            speedTest.pingResult?.let {
                add("ping", gson.toJsonTree(it, PingResult::class.java))
            }
            if (pingIcmpResult != null) {
                add("pingIcmp", gson.toJsonTree(pingIcmpResult, PingData::class.java))
            }
            speedTest.downloadResult?.let {
                add("download", gson.toJsonTree(it, StreamResult::class.java))
            }
            speedTest.uploadResult?.let {
                add("upload", gson.toJsonTree(it, StreamResult::class.java))
            }
            // run returns its last expression, so the object is returned explicitly; without this
            // line the block would end on the upload let.
            this
        }
    }
}
