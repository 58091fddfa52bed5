/*
 * Converts WCDMA cell identities, the psc and uarfcn pair, between WcdmaCellIdentity and Gson JSON
 * objects. The deserialized view parses each key only when its accessor is first called, then
 * keeps the result.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.WcdmaCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SecondaryWcdmaCellIdentitySerializer : ItemSerializer<WcdmaCellIdentity> {

    /**
     * Json to cell identity
     * Lazy loading of item properties. Parsed when ask for.
     */
    private class JsonCellIdentity(json: JsonObject) : WcdmaCellIdentity {

        /**
         * A missing uarfcn key yields Int.MAX_VALUE. A present key whose value is not numeric
         * makes asInt throw on first access rather than during deserialize.
         */
        private val uarfcn by lazy {
            if (json["uarfcn"] == null) {
                Int.MAX_VALUE
            } else {
                json["uarfcn"].asInt
            }
        }

        private val psc by lazy {
            if (json["psc"] == null) {
                Int.MAX_VALUE
            } else {
                json["psc"].asInt
            }
        }

        override fun psc(): Int = psc

        override fun uarfcn(): Int = uarfcn
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): WcdmaCellIdentity? {
        return if (json != null) {
            JsonCellIdentity(json as JsonObject)
        } else {
            null
        }
    }

    override fun serialize(
        src: WcdmaCellIdentity?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return if (src != null) {
            JsonObject().apply {
                // Both keys are always written, including Int.MAX_VALUE, unlike the NR signal
                // serializer, which omits that value. Either way the value reads back as
                // Int.MAX_VALUE.
                addProperty("psc", src.psc())
                addProperty("uarfcn", src.uarfcn())
            }
        } else {
            null
        }
    }
}
