/*
 * Converts NrCellIdentity to and from a JsonObject. It writes the numeric identifiers and the
 * source's numeric value, and writes the band list and operator names only when they are present.
 * The band list goes through one shared Gson instance, created lazily in the companion, together
 * with a TypeToken for List<Int>. Deserialization reads every field at construction and uses
 * Int.MAX_VALUE or Long.MAX_VALUE when a numeric key is missing.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellBand
import com.zalrobex.weplansdk.CellSource
import com.zalrobex.weplansdk.NrCellIdentity
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class NrCellIdentitySerializer: ItemSerializer<NrCellIdentity> {

    companion object {

        /**
         * The anonymous TypeToken subclass keeps the List<Int> element type at runtime, which
         * erasure would otherwise drop.
         */
        private val INT_LIST_TYPE: Type = object : TypeToken<List<Int>>() {}.type

        private val defaultProvider = lazy {
            SerializerFactory.create(emptyList())
        }

        private val default: Gson by defaultProvider
    }

    override fun serialize(
        src: NrCellIdentity?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? = src?.run {
        JsonObject().apply {
            addProperty("source", source.value)
            addProperty("nci", nci)
            // nci is also written as a string. deserialize reads only the numeric nci key.
            addProperty("nciString", nci.toString())
            addProperty("mcc", mcc)
            addProperty("mnc", mnc)
            addProperty("nrArfcn", nrArfcn)
            addProperty("pci", pci)
            addProperty("tac", tac)
            // An empty list writes no bands key, and deserialize turns an absent key back into an
            // empty list, so both cases round-trip to the same result.
            if (bands.isNotEmpty()) {
                val bandsJson = default.toJsonTree(bands, INT_LIST_TYPE)
                add("bands", bandsJson)
            }
            operatorNameShort?.let { addProperty("operatorNameShort", it) }
            operatorNameLong?.let { addProperty("operatorNameLong", it) }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NrCellIdentity? {
        return json?.let { JsonNrCellIdentity(it as JsonObject) }
    }

    private class JsonNrCellIdentity(json: JsonObject) : NrCellIdentity {

        /**
         * A missing source key yields CellSource.Unknown.
         */
        override val source: CellSource = json["source"]?.let {
            CellSource.fromValue(it.asInt)
        } ?: CellSource.Unknown

        override val mcc: Int = json["mcc"]?.asInt ?: Int.MAX_VALUE
        override val mnc: Int = json["mnc"]?.asInt ?: Int.MAX_VALUE
        override val nci: Long = json["nci"]?.asLong ?: Long.MAX_VALUE
        override val nrArfcn: Int = json["nrArfcn"]?.asInt ?: Int.MAX_VALUE
        override val pci: Int = json["pci"]?.asInt ?: Int.MAX_VALUE
        override val tac: Int = json["tac"]?.asInt ?: Int.MAX_VALUE
        override val operatorNameShort: String? = json["operatorNameShort"]?.asString
        override val operatorNameLong: String? = json["operatorNameLong"]?.asString

        override val bands: List<Int> = with(json) {
            // has() guards the array read. getAsJsonArray still throws ClassCastException if bands
            // is present but is not an array.
            if (!has("bands")) {
                return@with emptyList<Int>()
            }

            val bandsJson = getAsJsonArray("bands")
            default.fromJson<List<Int>>(bandsJson, INT_LIST_TYPE)
        }

        /**
         * Built on first access, keeping only values that CellBand.fromValue does not map to
         * BAND_UNKNOWN.
         */
        private val bandsList: List<CellBand> by lazy {
            bands.map { CellBand.fromValue(it) }.filter { it != CellBand.BAND_UNKNOWN }
        }
    }
}
