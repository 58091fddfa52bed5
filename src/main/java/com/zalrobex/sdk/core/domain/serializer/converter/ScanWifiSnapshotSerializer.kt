/*
 * Converts a Wi-Fi scan snapshot (timestamp, scan list, optional Wi-Fi data, location, mobility
 * status and total count) between ScanWifiSnapshot and JSON. Nested values go through a private
 * Gson instance built on first use, which registers the WifiData, ScanWifi and Location
 * converters. Because of that, each entry of wifiScanList takes the ScanWifiSerializer format.
 * Reading builds a private wrapper that parses every field eagerly. simConnectionStatus is never
 * written and always reads back as Unknown.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ScanWifi
import com.zalrobex.weplansdk.ScanWifiSnapshot
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ScanWifiSnapshotSerializer : ItemSerializer<ScanWifiSnapshot> {

    private val gson by lazy {
        GsonBuilder()
            .d()
            .registerTypeAdapter(WifiData::class.java, WifiDataSerializer())
            .registerTypeAdapter(ScanWifi::class.java, ScanWifiSerializer())
            .registerTypeAdapter(Location::class.java, LocationSerializer())
            .create()
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ScanWifiSnapshot {
        return ScanWifiSnapshotJson(json as JsonObject, gson)
    }

    override fun serialize(
        src: ScanWifiSnapshot?,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            src?.let {
                // The date goes through toLocalDate before its millis and timezone are taken, and
                // reading rebuilds a WeplanDate from exactly those two values.
                val weplanDate = it.date.toLocalDate()
                addProperty("timestamp", weplanDate.millis)
                addProperty("timezone", weplanDate.timezone)

                // Passing the List<ScanWifi> type token makes Gson apply the registered ScanWifi
                // converter to every element; reading uses the same token.
                add("wifiScanList", gson.toJsonTree(src.scanWifiList, ScanWifiSnapshotListToken().type))
                src.wifiData?.apply {
                    add("wifiData", gson.toJsonTree(this, WifiData::class.java))
                }
                src.location?.apply {
                    add("location", gson.toJsonTree(this, Location::class.java))
                }
                addProperty("mobilityStatus", src.mobilityStatus.value)
                addProperty("totalWifiCount", src.totalWifiCount)
            }
        }
    }

    private class ScanWifiSnapshotJson(
        json: JsonObject,
        gson: Gson
    ) : ScanWifiSnapshot {

        override val date: WeplanDate = WeplanDate(
            json["timestamp"].asLong,
            json["timezone"].asString
        )

        override val wifiData: WifiData? = if (json.has("wifiData")) {
            gson.fromJson(json.getAsJsonObject("wifiData"), WifiData::class.java)
        } else {
            null
        }

        override val location: Location? = if (json.has("location")) {
            gson.fromJson(json.getAsJsonObject("location"), Location::class.java)
        } else {
            null
        }

        override val scanWifiList: List<ScanWifi>
                = gson.fromJson(json.getAsJsonArray("wifiScanList"), ScanWifiSnapshotListToken().type)

        override val mobilityStatus: MobilityStatus = if (json.has("mobilityStatus")) {
            MobilityStatus.parser.parse(json["mobilityStatus"].asString)
        } else {
            MobilityStatus.UNKNOWN
        }

        override val simConnectionStatus: SimConnectionStatus =
            SimConnectionStatus.Unknown

        /**
         * When totalWifiCount is absent, it falls back to the size of the parsed scan list. This
         * relies on scanWifiList being declared, and so initialized, above this property.
         */
        override val totalWifiCount: Int = if (json.has("totalWifiCount")) {
            json["totalWifiCount"].asInt
        } else {
            scanWifiList.size
        }

    }

    private class ScanWifiSnapshotListToken: TypeToken<List<ScanWifi>>()

}
