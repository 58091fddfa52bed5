/*
 * Converts ping test results to and from Gson JSON objects. Scalar fields are written by hand,
 * while packet, latency, jitter and each ping record go through one Gson built lazily from
 * SerializerFactory. On the way back, JsonPingInfo parses every field at construction. It rebuilds
 * a PingStatistics for getMetricType only when all three metric objects are present. The key
 * strings appear in both serialize and the reader, so a change to one must be matched in the
 * other.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.PingExitStatus
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class PingInfoSerializer: ItemSerializer<PingData> {

    companion object {
        /**
         * Created on first use and shared by all instances through the companion object. It is
         * passed the four classes that are converted through it.
         */
        private val gson: Gson by lazy {
            SerializerFactory.createGson(
                    listOf(
                            PingData.PingMetricType.PingPacket::class.java,
                            PingData.PingMetricType.Latency::class.java,
                            PingData.PingMetricType.Jitter::class.java,
                            PingData.PingRecord::class.java
                    )
            )
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PingData {
        // The cast throws for anything but a JsonObject. The constructor reads url, ip, interval
        // and count at once, so a missing one of those throws here.
        return JsonPingInfo(json as JsonObject)
    }

    override fun serialize(src: PingData?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (src != null) {
            JsonObject().apply {
                addProperty("url", src.getUrl())
                addProperty("ip", src.getIp())
                addProperty("interval", src.getInterval())
                addProperty("count", src.getCount())
                // When getMetricType is null, none of packet, latency or jitter is written, and
                // the reader then returns a null metric type.
                src.getMetricType()?.let { metric ->
                    add("packet", gson.toJsonTree(metric.getPacket(), PingData.PingMetricType.PingPacket::class.java))
                    add("latency", gson.toJsonTree(metric.getLatency(), PingData.PingMetricType.Latency::class.java))
                    add("jitter", gson.toJsonTree(metric.getJitter(), PingData.PingMetricType.Jitter::class.java))
                }
                // The response record is written only when there is at least one ping; with an
                // empty list, neither "ping" nor "response" appears.
                if (src.getPings().isNotEmpty()) {
                    val pingArray = JsonArray()
                    src.getPings().forEach {
                        pingArray.add(gson.toJsonTree(it, PingData.PingRecord::class.java))
                    }
                    add("ping", pingArray)

                    src.getResponse()?.let {
                        add("response", gson.toJsonTree(it, PingData.PingRecord::class.java))
                    }
                }

                // Only a non-null exit status value is written; the reader maps an absent key to
                // PingExitStatus.Unknown.
                src.getExitStatus().value?.let {
                    addProperty("exitValue", it)
                }

                src.getErrorMessage()?.let {
                    // The key is spelled "errorMesage" in both writer and reader, so changing it
                    // on one side only would lose stored messages on read.
                    addProperty("errorMesage", it)
                }
            }
        } else null
    }

    private class JsonPingInfo(json: JsonObject): PingData {

        private val url: String = json["url"].asString
        private val ip: String = json["ip"].asString
        private val interval = json["interval"].asLong
        private val count = json["count"].asInt
        /**
         * Each metric stays null when its key is missing.
         */
        private val packet = json["packet"]?.let { gson.fromJson(it, PingData.PingMetricType.PingPacket::class.java) }
        private val latency = json["latency"]?.let { gson.fromJson(it, PingData.PingMetricType.Latency::class.java) }
        private val jitter = json["jitter"]?.let { gson.fromJson(it, PingData.PingMetricType.Jitter::class.java) }

        private val exitStatus = json["exitValue"]?.let { PingExitStatus.fromValue(it.asInt) } ?: PingExitStatus.Unknown
        private val errorMessage = json["errorMesage"]?.asString

        /**
         * A missing "ping" key gives an empty array, so pings becomes an empty list rather than
         * null.
         */
        private val pingArray: JsonArray = if (json.has("ping")) {
            json["ping"].asJsonArray
        } else JsonArray()

        private val pings: List<PingData.PingRecord> = pingArray.map { gson.fromJson(it, PingData.PingRecord::class.java) }

        /**
         * For example, JSON with packet and latency but no jitter yields null from getMetricType,
         * even though two metrics were parsed.
         */
        private val statistics: PingData.PingMetricType? by lazy {

            if (packet != null && latency != null && jitter != null)
                PingStatistics(packet, latency, jitter)
            else null
        }

        override fun getUrl(): String = url

        override fun getIp(): String = ip

        override fun getInterval(): Long = interval

        override fun getCount(): Int = count

        /**
         * Returns packet statistics if available
         */
        override fun getMetricType(): PingData.PingMetricType? = statistics

        override fun getExitStatus(): PingExitStatus = exitStatus

        override fun getErrorMessage(): String? = errorMessage

        override fun getPings(): List<PingData.PingRecord> = pings
    }

    /**
     * Holds the three parsed metric objects and returns them as the PingMetricType of a
     * deserialized ping result.
     */
    private class PingStatistics(private val packet: PingData.PingMetricType.PingPacket,
                                 private val latency: PingData.PingMetricType.Latency,
                                 private val jitter: PingData.PingMetricType.Jitter): PingData.PingMetricType {
        override fun getJitter(): PingData.PingMetricType.Jitter = jitter

        override fun getLatency(): PingData.PingMetricType.Latency = latency

        override fun getPacket(): PingData.PingMetricType.PingPacket = packet
    }

}
