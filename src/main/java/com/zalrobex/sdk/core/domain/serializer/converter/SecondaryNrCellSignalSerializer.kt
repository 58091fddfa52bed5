/*
 * Converts NR cell signal readings (ssRsrp, ssRsrq, ssSinr) between NrCellSignal and Gson JSON
 * objects. Deserializing returns a view that parses each key on first access. Int.MAX_VALUE stands
 * for a missing reading in both directions: an absent key reads as Int.MAX_VALUE, and serialize
 * leaves out any reading equal to it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.NrCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SecondaryNrCellSignalSerializer: ItemSerializer<NrCellSignal> {

    /**
     * Json to cell signal
     * Lazy loading of item properties. Parsed when ask for.
     */
    private class JsonCellSignal(json: JsonObject) : NrCellSignal {

        /**
         * Computed at most once per instance by lazy; an absent ssRsrp key yields Int.MAX_VALUE.
         */
        private val ssRsrp by lazy {
            if (json["ssRsrp"] == null) {
                Int.MAX_VALUE
            } else {
                json["ssRsrp"].asInt
            }
        }

        private val ssRsrq by lazy {
            if (json["ssRsrq"] == null) {
                Int.MAX_VALUE
            } else {
                json["ssRsrq"].asInt
            }
        }

        private val ssSinr by lazy {
            if (json["ssSinr"] == null) {
                Int.MAX_VALUE
            } else {
                json["ssSinr"].asInt
            }
        }

        override fun ssSinr(): Int = ssSinr

        override fun ssRsrp(): Int = ssRsrp

        override fun ssRsrq(): Int = ssRsrq
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NrCellSignal? {
        return if (json != null) {
            // The cast fails with ClassCastException for any element that is not a JSON object.
            JsonCellSignal(json as JsonObject)
        } else {
            null
        }
    }

    override fun serialize(src: NrCellSignal?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (src != null) {
            JsonObject().apply {
                putIfValid("ssRsrp", src.ssRsrp())
                putIfValid("ssRsrq", src.ssRsrq())
                putIfValid("ssSinr", src.ssSinr())
            }
        } else {
            null
        }
    }

    /**
     * Example: an ssSinr() of Int.MAX_VALUE adds no ssSinr key, so deserializing the result gives
     * Int.MAX_VALUE again.
     */
    private fun JsonObject.putIfValid(key: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            addProperty(key, value)
        }
    }
}
