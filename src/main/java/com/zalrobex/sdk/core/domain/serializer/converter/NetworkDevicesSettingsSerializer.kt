/*
 * Maps DeviceSettings to a two-field JsonObject and back, storing delay under the key minSendTime.
 * The deserialized object reads its fields lazily, so bad input fails on first access rather than
 * inside deserialize.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.DeviceSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class NetworkDevicesSettingsSerializer : ItemSerializer<DeviceSettings> {

    companion object

    override fun serialize(src: DeviceSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {
            JsonObject().apply {
                addProperty("timeout", timeout)
                addProperty("minSendTime", delay)
            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DeviceSettings? {
        return json?.let { JsonNetworkDevicesSettings(it as JsonObject) }
    }

    private class JsonNetworkDevicesSettings(
        json: JsonObject
    ) : DeviceSettings {
        /**
         * When the key is absent, json[...] returns null and the first read throws
         * NullPointerException. There is no default value here.
         */
        override val timeout: Int by lazy { json["timeout"].asInt }
        override val delay: Long by lazy { json["minSendTime"].asLong }
    }
}
