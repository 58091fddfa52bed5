/*
 * Converts a ConnectedDevice to a JSON object with "ip" and "mac" strings and back. Deserialize
 * wraps the JsonObject without reading it. JsonConnectedDevice pulls each value lazily on first
 * access and then caches it, so a missing or non-string key only fails when that property is read.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ConnectedDevice
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ConnectedDeviceSerializer: ItemSerializer<ConnectedDevice> {
    companion object {}

    override fun serialize(src: ConnectedDevice?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {

            JsonObject().apply {
                addProperty("ip", it.ip)
                addProperty("mac", it.mac)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ConnectedDevice? {
        return json?.let { JsonConnectedDevice(it as JsonObject) }
    }

    private class JsonConnectedDevice(json: JsonObject): ConnectedDevice {

        private val rawIp by lazy { json.get("ip").asString }
        private val rawMac by lazy { json.get("mac").asString }

        override val mac: String
            get() = rawMac
        override val ip: String
            get() = rawIp
    }
}
