/*
 * Converts DataConnectivityInfo.Capabilities to and from a JSON object that holds two bandwidth
 * integers and a list of integer capability values. serialize maps each Capability to its value
 * and writes the list through a private Gson. deserialize wraps the object in JsonCapabilities,
 * which reads every field once, at construction. The companion's Gson and List<Int> type token are
 * shared by both directions, so the list is written and read as plain integers.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.Capability
import com.zalrobex.weplansdk.DataConnectivityInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class DataConnectivityCapabilitiesSerializer: ItemSerializer<DataConnectivityInfo.Capabilities> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DataConnectivityInfo.Capabilities?{
        return if (json != null) {
            // The cast means any non-object element, such as an array or primitive, throws
            // ClassCastException instead of returning null.
            JsonCapabilities(json as JsonObject)
        } else {
            null
        }
    }

    override fun serialize(src: DataConnectivityInfo.Capabilities?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        if (src != null) {
            return JsonObject().apply {
                addProperty("linkDownstreamBandwidth", src.downstreamBandwidth)
                addProperty("linkUpstreamBandwidth", src.upstreamBandwidth)
                // Capabilities whose values are 1 and 3 are written as "capabilityList": [1, 3].
                add("capabilityList", gson.toJsonTree(src.capabilities.map { it.value }, integerListType))
            }
        } else {
            return null
        }
    }

    private class JsonCapabilities(json: JsonObject): DataConnectivityInfo.Capabilities {
        /**
         * A missing key falls back to the matching Default value, so a partial object still yields
         * a complete Capabilities.
         */
        override val downstreamBandwidth: Int =
            if (json["linkDownstreamBandwidth"]!=null) json["linkDownstreamBandwidth"].asInt
            else DataConnectivityInfo.Capabilities.Default.downstreamBandwidth
        override val upstreamBandwidth: Int =
            if (json["linkUpstreamBandwidth"]!=null) json["linkUpstreamBandwidth"].asInt
            else DataConnectivityInfo.Capabilities.Default.upstreamBandwidth
        override val capabilities: List<Capability> =
            if (json.has("capabilityList")) {
                (gson.fromJson<Any>(json.getAsJsonArray("capabilityList"), integerListType) as List<Int>)
                    .map { Capability.fromValue(it) }
            } else emptyList()
    }

    companion object {
        /**
         * Built only on first use and then shared by every instance; serializeNulls writes null
         * members as JSON null instead of dropping them.
         */
        private val gsonLazy = lazy { GsonBuilder().serializeNulls().create() }
        private val gson: Gson get() = gsonLazy.value

        private val integerListType = object : TypeToken<List<Int>>() {}.type
    }
}
