/*
 * Converts a WCDMA signal strength, its single dbm value, between WcdmaCellSignal and a Gson JSON
 * object holding a dbm key.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.WcdmaCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SecondaryWcdmaCellSignalSerializer : ItemSerializer<WcdmaCellSignal> {

    /**
     * Json to cell signal
     * Lazy loading of item properties. Parsed when ask for.
     */
    private class JsonCellSignal(json: JsonObject) : WcdmaCellSignal {

        /**
         * Parsed on the first dbm() call and cached; when the key is absent the value is
         * Int.MAX_VALUE.
         */
        private val dbm by lazy {
            if (json["dbm"] == null) {
                Int.MAX_VALUE
            } else {
                json["dbm"].asInt
            }
        }

        override fun dbm(): Int = dbm
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WcdmaCellSignal? {
        return if (json != null) {
            // A null element gives null; a non-object element fails the cast with
            // ClassCastException.
            JsonCellSignal(json as JsonObject)
        } else {
            null
        }
    }

    override fun serialize(
        src: WcdmaCellSignal?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src != null) {
            JsonObject().apply {
                // dbm is written even when it is Int.MAX_VALUE, so a missing reading round-trips
                // as that same value.
                addProperty("dbm", src.dbm())
            }
        } else {
            null
        }
    }

}
