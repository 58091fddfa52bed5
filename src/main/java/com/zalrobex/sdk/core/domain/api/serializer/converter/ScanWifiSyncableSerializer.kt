/*
 * Writes a WifiScanInfo as a JSON object, or null for a null source. DatableKpiSerializer supplies
 * the base object, then the scan list, the optional wifi data and location, the mobility status
 * and the wifi count are added, with nested values written through ScanWifiGsonFactory's Gson.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.WifiScanInfo

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class ScanWifiSyncableSerializer : JsonSerializer<WifiScanInfo> {
    companion object {
        private val kpiSerializer: DatableKpiSerializer = DatableKpiSerializer()
        /**
         * Built on first use and shared by all instances.
         */
        private val gsonDelegate: Lazy<Gson> = lazy(ScanWifiGsonFactory)

        private val gson: Gson get() = gsonDelegate.value
    }

    override fun serialize(src: WifiScanInfo?,
                           type: Type,
                           context: JsonSerializationContext): JsonElement? = src?.let {
        val json = kpiSerializer.serializeDatableKpi(it, type, context) as JsonObject
        // The type token lets Gson apply ScanWifiSerializer to each list element.
        json.add("wifiScanList", gson.toJsonTree(it.getScanWifiList(), ScanWifiListTypeToken().type))
        // Missing wifi data or location leaves the key out.
        it.getWifiData()?.let { wifiData -> json.add("wifiData", gson.toJsonTree(wifiData, WifiData::class.java)) }
        it.getLocation()?.let { location -> json.add("location", gson.toJsonTree(location, Location::class.java)) }
        json.addProperty("mobilityStatus", it.getMobilityStatus().getValue())
        json.addProperty("totalWifiCount", it.getTotalWifiCount())
        json
    }
}
