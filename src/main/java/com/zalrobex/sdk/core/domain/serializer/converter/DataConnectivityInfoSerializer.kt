/*
 * Converts DataConnectivityInfo to and from a JSON object that holds an integer transport and a
 * nested capabilities object. The nested object is written and read through a Gson obtained from
 * SerializerFactory for the Capabilities class. JsonConnectivityInfo reads both fields once, at
 * construction, and substitutes defaults when they are absent.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.DataConnectivityInfo
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.Transport
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class DataConnectivityInfoSerializer: ItemSerializer<DataConnectivityInfo> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DataConnectivityInfo?{
        return if (json != null) {
            JsonConnectivityInfo(json as JsonObject)
        } else {
            null
        }
    }

    override fun serialize(src: DataConnectivityInfo?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src != null) {
            return JsonObject().apply {
                addProperty("transport", src.transport.value)
                // Passing the Capabilities interface type, rather than the runtime class, makes
                // Gson pick the adapter registered for that interface.
                add("capabilities", gson.toJsonTree(src.capabilities, DataConnectivityInfo.Capabilities::class.java))
            }
        } else {
            return null
        }
    }

    private class JsonConnectivityInfo(json: JsonObject): DataConnectivityInfo {
        /**
         * A missing key and an integer that Transport.fromValue does not map both end as
         * Transport.Unknown.
         */
        override val transport: Transport =
            if (json["transport"] != null) Transport.fromValue(json["transport"].asInt) ?: Transport.Unknown
            else Transport.Unknown
        override val capabilities: DataConnectivityInfo.Capabilities =
            if (json.has("capabilities")) gson.fromJson(json["capabilities"], DataConnectivityInfo.Capabilities::class.java)
            else DataConnectivityInfo.Capabilities.Default
    }

    companion object {
        private val gsonLazy: Lazy<Gson> = lazy { SerializerFactory.get(listOf(DataConnectivityInfo.Capabilities::class.java)) }
        private val gson: Gson get() = gsonLazy.value
    }
}
