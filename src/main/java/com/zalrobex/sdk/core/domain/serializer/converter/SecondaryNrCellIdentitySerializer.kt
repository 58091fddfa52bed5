/*
 * Converts NR cell identities to and from Gson JSON objects with the keys nrArfcn and pci.
 * Deserializing wraps the incoming object in a view whose fields read their key on first access,
 * while serializing copies both values from any NrCellIdentity into a new object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.NrCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SecondaryNrCellIdentitySerializer: ItemSerializer<NrCellIdentity> {

    /**
     * Json to cell identity
     * Lazy loading of item properties. Parsed when ask for.
     */
    private class JsonCellIdentity(json: JsonObject) : NrCellIdentity {

        /**
         * Read once on the first nrArfcn() call and then cached. An absent key gives
         * Int.MAX_VALUE, which serialize writes back out unchanged, so a missing value round-trips
         * as that number.
         */
        private val nrArfcn by lazy {
            if (json["nrArfcn"] == null) {
                Int.MAX_VALUE
            } else {
                json["nrArfcn"].asInt
            }
        }

        private val pci by lazy {
            if (json["pci"] == null) {
                Int.MAX_VALUE
            } else {
                json["pci"].asInt
            }
        }

        override fun pci(): Int = pci

        override fun nrArfcn(): Int = nrArfcn
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NrCellIdentity? {
        return if (json != null) {
            // Any element that is not a JSON object fails this cast with ClassCastException.
            JsonCellIdentity(json as JsonObject)
        } else {
            null
        }
    }

    override fun serialize(src: NrCellIdentity?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (src != null) {
            JsonObject().apply {
                addProperty("nrArfcn", src.nrArfcn())
                addProperty("pci", src.pci())
            }
        } else {
            null
        }
    }
}
