/*
 * Converts WifiData to and from Gson JSON trees, with a nested serializer for the WifiPerformance
 * counters and averages. serialize writes the scalar fields. It adds the optional text fields only
 * when they hold data, and passes performance to the shared companion Gson, which routes
 * WifiPerformance through WifiDataPerformanceSerializer. deserialize wraps the object in
 * JsonWifiData, which reads every value once, at construction. Performance is rebuilt through the
 * same Gson, so both directions share one key layout.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PerformanceAverages
import com.zalrobex.weplansdk.PerformanceCounters
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.WifiPerformance
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class WifiDataSerializer : ItemSerializer<WifiData> {

    override fun serialize(
        src: WifiData,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        val json = JsonObject()
        // An empty ssid or bssid writes no key, and JsonWifiData reads a missing key back as an
        // empty string, so the round trip keeps the value.
        if (src.getWifiSsid().isNotEmpty()) json.addProperty("ssid", src.getWifiSsid())
        if (src.getWifiBssid().isNotEmpty()) json.addProperty("bssid", src.getWifiBssid())
        json.addProperty("frequency", src.getFrequency())
        json.addProperty("linkSpeed", src.getLinkSpeed())
        json.addProperty("rssi", src.getRssi())
        json.addProperty("channel", src.getChannel())
        json.addProperty("band", src.getBand().value)
        // The provider name is written whenever provider info exists; the ASN is added only when
        // non-empty.
        if (src.hasWifiProviderInfo()) {
            json.addProperty("wifiProvider", src.getWifiProviderName())

            val providerAsn = src.getWifiProviderAsn()
            if (providerAsn.isNotEmpty()) {
                json.addProperty("wifiProviderAsn", providerAsn)
            }
        }

        if (src.hasPerformance()) {
            // src is passed as a WifiPerformance so the registered adapter writes only its counter
            // and average keys into a nested object.
            json.add("performance", gson.toJsonTree(src, WifiPerformance::class.java))
        }

        return json
    }

    /**
     * Casting to JsonObject means any other element type throws here rather than producing data.
     */
    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): WifiData = JsonWifiData(json as JsonObject)

    private fun WifiPerformance.hasPerformance(): Boolean = this.averages != null || this.counters != null

    private class JsonWifiData(json: JsonObject): WifiData {

        private val ssid: String = if (json.has("ssid")) json.get("ssid").asString else ""
        private val bssid: String = if (json.has("bssid")) json.get("bssid").asString else ""
        /**
         * frequency, linkSpeed and rssi have no fallback, so these keys must be present; channel
         * and band are written but not read back by this class.
         */
        private val frequency: Int = json.get("frequency").asInt
        private val linkSpeed: Int = json.get("linkSpeed").asInt
        private val rssi: Int = json.get("rssi").asInt
        private val wifiProviderName: String = json.get("wifiProvider")?.asString ?: ""
        private val wifiProviderAsn: String = json.get("wifiProviderAsn")?.asString ?: ""
        /**
         * A missing "performance" key leaves both counters and averages null.
         */
        private val performance: WifiPerformance? = json.get("performance")?.asJsonObject?.let { gson.fromJson(it, WifiPerformance::class.java) }

        override fun getWifiSsid(): String = ssid

        override fun getWifiBssid(): String = bssid

        override fun getPrivateIp(): String = ""

        override fun getFrequency(): Int = frequency

        override fun getLinkSpeed(): Int = linkSpeed

        override fun getRssi(): Int = rssi

        override fun getWifiProviderName(): String = wifiProviderName

        override fun getWifiProviderAsn(): String = wifiProviderAsn

        override val counters: PerformanceCounters? get() = performance?.counters

        override val averages: PerformanceAverages? get() = performance?.averages
    }

    companion object {
        /**
         * One Gson shared by serialize and JsonWifiData, with the adapter registered so nested
         * performance never falls back to reflection.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapter(WifiPerformance::class.java, WifiDataPerformanceSerializer())
            .create()
    }

    private class WifiDataPerformanceSerializer: ItemSerializer<WifiPerformance> {

        override fun serialize(
            src: WifiPerformance?,
            type: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            val json = JsonObject()

            // Each group is written only when present, so a source with averages but no counters
            // yields only the four average keys.
            src?.counters?.let {
                json.addProperty("rxSuccess", it.getRxSuccess())
                json.addProperty("txSuccess", it.getTxSuccess())
                json.addProperty("txBad", it.getTxBad())
                json.addProperty("txRetries", it.getTxRetries())
            }

            src?.averages?.let {
                json.addProperty("rxSuccessfulAvg", it.getRxSuccessfulAvg())
                json.addProperty("txSuccessfulAvg", it.getTxSuccessfulAvg())
                json.addProperty("txLostAvg", it.getTxLostAvg())
                json.addProperty("txRetriedAvg", it.getTxRetriedAvg())
            }

            return json
        }

        override fun deserialize(
            json: JsonElement?,
            type: Type?,
            context: JsonDeserializationContext?
        ): WifiPerformance? = json?.let { JsonWifiPerformance(it as JsonObject) }

        private class JsonWifiPerformance(json: JsonObject): WifiPerformance {
            private val rxSuccess: Long? = json.get("rxSuccess")?.asLong
            private val txSuccess: Long? = json.get("txSuccess")?.asLong
            private val txBad: Long? = json.get("txBad")?.asLong
            private val txRetries: Long? = json.get("txRetries")?.asLong
            private val rxSuccessfulAvg: Double? = json.get("rxSuccessfulAvg")?.asDouble
            private val txSuccessfulAvg: Double? = json.get("txSuccessfulAvg")?.asDouble
            private val txLostAvg: Double? = json.get("txLostAvg")?.asDouble
            private val txRetriedAvg: Double? = json.get("txRetriedAvg")?.asDouble

            /**
             * A group is rebuilt only if all four keys exist: rxSuccess, txSuccess and txBad
             * without txRetries give null counters, while averages are decided on their own.
             */
            override val counters: PerformanceCounters? = if(rxSuccess == null || txSuccess == null || txBad == null || txRetries == null) {
                null
            } else {
                object: PerformanceCounters {
                    override fun getRxSuccess(): Long = rxSuccess

                    override fun getTxSuccess(): Long = txSuccess

                    override fun getTxBad(): Long = txBad

                    override fun getTxRetries(): Long = txRetries
                }
            }

            override val averages: PerformanceAverages? = if(rxSuccessfulAvg == null || txSuccessfulAvg == null || txLostAvg == null || txRetriedAvg == null) {
                null
            } else {
                object: PerformanceAverages {
                    override fun getRxSuccessfulAvg(): Double = rxSuccessfulAvg

                    override fun getTxSuccessfulAvg(): Double = txSuccessfulAvg

                    override fun getTxLostAvg(): Double = txLostAvg

                    override fun getTxRetriedAvg(): Double = txRetriedAvg
                }
            }
        }
    }
}
