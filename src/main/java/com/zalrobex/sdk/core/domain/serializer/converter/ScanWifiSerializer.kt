/*
 * Converts one Wi-Fi scan result between ScanWifi and a JSON object. Writing leaves out ssid and
 * bssid when they are empty and centerFrequency when it is null, stores the channel width as its
 * toString text, and produces an empty object for a null source. Reading mirrors this: the private
 * wrapper turns a missing ssid or bssid into an empty string and a missing centerFrequency into
 * null, and reads the other fields from the kept JSON object each time they are accessed.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ChannelWidth
import com.zalrobex.weplansdk.ScanWifi
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ScanWifiSerializer : ItemSerializer<ScanWifi> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ScanWifi {
        return ScanWifiJson(json as JsonObject)
    }

    override fun serialize(
        src: ScanWifi?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            src?.let {

                if (src.ssid.isNotEmpty()) {
                    addProperty("ssid", src.ssid)
                }

                if (src.bssid.isNotEmpty()) {
                    addProperty("bssid", src.bssid)
                }

                addProperty("frequency", src.frequency)

                src.centerFrequency?.apply {
                    addProperty("centerFrequency", this)
                }

                addProperty("rssi", src.rssi)
                addProperty("channelWidth", src.channelWidth.toString())
                addProperty("elapsedTime", it.elapsedTime)
                addProperty("security", it.security)
            }
        }
    }

    /**
     * ssid and bssid are copied at construction, but the other properties are getters over the
     * kept object. A missing security, frequency, rssi, channelWidth or elapsedTime key therefore
     * throws only when that property is read, not when deserialize returns.
     */
    private class ScanWifiJson(private val json: JsonObject) : ScanWifi {
        override val ssid: String = if (json.has("ssid")) {
            json["ssid"].asString
        } else {
            ""
        }

        override val bssid: String = if (json.has("bssid")) {
            json["bssid"].asString
        } else {
            ""
        }
        override val centerFrequency: Int?
            get() = if (json.has("centerFrequency")) {
                json["centerFrequency"].asInt
            } else {
                null
            }
        override val security: String
            get() = json["security"].asString
        override val frequency: Int
            get() = json["frequency"].asInt
        override val rssi: Int
            get() = json["rssi"].asInt
        override val channelWidth: ChannelWidth
            get() = ChannelWidth.parser.parse(json["channelWidth"].asString)
        override val elapsedTime: Long
            get() = json["elapsedTime"].asLong

    }
}
