/*
 * Converts DeviceIdleState to and from a JSON object with the two boolean flags "light" and
 * "deep". deserialize wraps the object in JsonDeviceIdleState, which reads both flags once at
 * construction. Any flag absent from the JSON takes its value from DeviceIdleState.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.DeviceIdleState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class DeviceIdleStateSerializer: ItemSerializer<DeviceIdleState> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DeviceIdleState?{
        return if (json != null) {
            // The cast means a non-object element throws ClassCastException; only a null element
            // returns null.
            JsonDeviceIdleState(json as JsonObject)
        } else {
            null
        }
    }

    override fun serialize(src: DeviceIdleState?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src != null) {
            return JsonObject().apply {
                addProperty("light", src.light)
                addProperty("deep", src.deep)
            }
        } else {
            return null
        }
    }

    private class JsonDeviceIdleState(json: JsonObject): DeviceIdleState {
        /**
         * For {"light": true}, light is true and deep comes from DeviceIdleState.Default.deep.
         */
        override val light: Boolean = if (json["light"] != null) json["light"].asBoolean else DeviceIdleState.Default.light
        override val deep: Boolean = if (json["deep"] != null) json["deep"].asBoolean else DeviceIdleState.Default.deep
    }

    companion object
}
