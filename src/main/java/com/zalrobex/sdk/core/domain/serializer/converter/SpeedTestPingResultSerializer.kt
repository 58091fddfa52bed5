/*
 * Converts a ping result to and from a JSON object that holds latency and jitter sub-objects plus
 * the count and success integers. Latency and jitter go through a Gson built by
 * PingResultGsonProvider on first use and shared by every instance, while the two integers are
 * written and read directly.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.PingResult
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SpeedTestPingResultSerializer : ItemSerializer<PingResult> {

    companion object {
        /**
         * Passing the provider object as the lazy initializer delays building the Gson until the
         * first serialize or deserialize. Kotlin's default synchronized mode builds it only once
         * across threads.
         */
        private val lazyGson = lazy(PingResultGsonProvider)

        private val gson: Gson
            get() = lazyGson.value

    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PingResult? {
        return json?.let {
            // A non-object element throws ClassCastException at the cast.
            JsonPingResult(it as JsonObject)
        }
    }

    override fun serialize(src: PingResult?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                add("latency", gson.toJsonTree(it.getLatency(), PingData.PingMetricType.Latency::class.java))
                add("jitter", gson.toJsonTree(it.getJitter(), PingData.PingMetricType.Jitter::class.java))
                addProperty("count", it.getCount())
                addProperty("success", it.getSuccess())
            }
        }
    }

    /**
     * Unlike the config converter, count and success have no default. The object must carry both
     * keys, or construction fails.
     */
    private class JsonPingResult(json: JsonObject): PingResult {

        private val latencyResult: PingData.PingMetricType.Latency =
            gson.fromJson(json.get("latency"), PingData.PingMetricType.Latency::class.java)

        override fun getLatency(): PingData.PingMetricType.Latency {
            return latencyResult
        }

        private val jitterResult: PingData.PingMetricType.Jitter =
            gson.fromJson(json.get("jitter"), PingData.PingMetricType.Jitter::class.java)

        override fun getJitter(): PingData.PingMetricType.Jitter {
            return jitterResult
        }

        private val pingCount = json.get("count").asInt

        override fun getCount(): Int {
            return pingCount
        }

        private val successCount = json.get("success").asInt

        override fun getSuccess(): Int {
            return successCount
        }
    }
}
