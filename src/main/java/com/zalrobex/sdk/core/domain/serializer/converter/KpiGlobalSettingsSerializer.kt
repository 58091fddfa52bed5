/*
 * Converts a KpiSettingsProvider to and from a JSON object that holds one entry per KPI kind.
 * serialize walks the provider's properties and writes each non-null one under a fixed key. It
 * does this through a shared Gson that handles KpiSetting with KpiSettingSerializer. deserialize
 * wraps the object in JsonGlobalSettings, which parses a key only when its property is first read.
 * The key strings in serialize and in JsonGlobalSettings must match pair by pair, or a setting
 * written under one key reads back as null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.KpiSetting
import com.zalrobex.weplansdk.KpiSettingsProvider
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class KpiGlobalSettingsSerializer : ItemSerializer<KpiSettingsProvider> {


    /**
     * The Gson is built on first use and is shared by serialize and by every JsonGlobalSettings
     * instance.
     */
    companion object {
        /**
         * GSON instance
         */
        private val lazyGson: Lazy<Gson> = lazy {
            GsonBuilder()
                .d()
                .registerTypeAdapter(KpiSetting::class.java, KpiSettingSerializer())
                .create()
        }

        private val gson: Gson by lazyGson
    }

    /**
     * The context argument is not used; each KpiSetting is converted by the companion Gson
     * instead. A null source gives null, and a null property leaves its key out, so a provider
     * with only battery and ping set yields {"battery":{...},"ping":{...}}.
     */
    override fun serialize(src: KpiSettingsProvider?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let { JsonObject().apply {
            src.appCellTrafficKpiSetting?.let { add("appCellTraffic", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.appStatsKpiSetting?.let { add("appStats", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.appUsageKpiSetting?.let { add("appUsage", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.batteryKpiSetting?.let { add("battery", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.cellDataKpiSetting?.let { add("cellData", gson.toJsonTree(it, KpiSetting::class.java)) }
            // The property name and the key differ here; JsonGlobalSettings reads the same
            // "globalThroughput" key back.
            src.globalThrouhputKpiSetting?.let { add("globalThroughput", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.indoorKpiSetting?.let { add("indoor", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.locationGroupKpiSetting?.let { add("locationGroup", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.locationCellKpiSetting?.let { add("locationCell", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.networkDevicesKpiSetting?.let { add("networkDevices", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.phoneCallKpiSetting?.let { add("phoneCall", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.pingKpiSetting?.let { add("ping", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.scanWifiKpiSetting?.let { add("scanWifi", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.marketShareKpiSettings?.let { add("marketShare", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.videoKpiSetting?.let { add("video", gson.toJsonTree(it, KpiSetting::class.java)) }
            src.webKpiSetting?.let { add("web", gson.toJsonTree(it, KpiSetting::class.java)) }
            // Written as lowercase "speedtest", which is the key read back for
            // speedTestKpiSetting.
            src.speedTestKpiSetting?.let { add("speedtest", gson.toJsonTree(it, KpiSetting::class.java)) }
        }
        }
    }

    /**
     * The cast throws ClassCastException when the element is not a JSON object. No key is read
     * here, so a malformed setting fails only when its property is first accessed.
     */
    override fun deserialize(json: JsonElement?, type: Type, context: JsonDeserializationContext?): KpiSettingsProvider? {
        return json?.let {
            JsonGlobalSettings(it as JsonObject)
        }
    }

    /**
     * KPI settings read lazily from the JSON object, one key per KPI.
     */
    private class JsonGlobalSettings(json: JsonObject) : KpiSettingsProvider {

        private val expireDate: WeplanDate by lazy {
            WeplanDate(json.get("expireTimestamp").asLong).toLocalDate()
        }

        /**
         * Each property is parsed once, on first read, and cached by lazy, so later reads return
         * the same object without touching the JSON again.
         */
        override val appCellTrafficKpiSetting: KpiSetting? by lazy { loadSetting(json, "appCellTraffic") }
        override val appStatsKpiSetting: KpiSetting? by lazy { loadSetting(json, "appStats") }
        override val appUsageKpiSetting: KpiSetting? by lazy { loadSetting(json, "appUsage") }
        override val batteryKpiSetting: KpiSetting? by lazy { loadSetting(json, "battery") }
        override val cellDataKpiSetting: KpiSetting? by lazy { loadSetting(json, "cellData") }
        override val globalThrouhputKpiSetting: KpiSetting? by lazy { loadSetting(json, "globalThroughput") }
        override val indoorKpiSetting: KpiSetting? by lazy { loadSetting(json, "indoor") }
        override val locationCellKpiSetting: KpiSetting? by lazy { loadSetting(json, "locationCell") }
        override val locationGroupKpiSetting: KpiSetting? by lazy { loadSetting(json, "locationGroup") }
        override val networkDevicesKpiSetting: KpiSetting? by lazy { loadSetting(json, "networkDevices") }
        override val phoneCallKpiSetting: KpiSetting? by lazy { loadSetting(json, "phoneCall") }
        override val pingKpiSetting: KpiSetting? by lazy { loadSetting(json, "ping") }
        override val scanWifiKpiSetting: KpiSetting? by lazy { loadSetting(json, "scanWifi") }
        override val marketShareKpiSettings: KpiSetting? by lazy { loadSetting(json, "marketShare") }
        override val videoKpiSetting: KpiSetting? by lazy { loadSetting(json, "video") }
        override val webKpiSetting: KpiSetting? by lazy { loadSetting(json, "web") }
        override val speedTestKpiSetting: KpiSetting? by lazy { loadSetting(json, "speedtest") }

        /**
         * A missing key gives null, the same case that serialize leaves out, so absent settings
         * round-trip as null.
         */
        private fun loadSetting(json: JsonObject, name: String):KpiSetting? {
            return if (json.has(name)) {
                gson.fromJson(json.get(name), KpiSetting::class.java)
            } else null
        }

    }
}
