/*
 * Converts LteCellIdentity values to and from Gson JSON trees. When serializing, source, mcc and
 * mnc are always written; the cell-level fields are written only when ci is a real value, and each
 * operator name only when it is non-null. When deserializing, the JsonObject is wrapped in a
 * read-only implementation that reads every field when it is built. Missing numbers become
 * Int.MAX_VALUE, and a missing source becomes Unknown. Both directions share the companion's
 * lazily created Gson to convert the bands list.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import android.annotation.SuppressLint
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.CellSource
import com.zalrobex.weplansdk.LteCellIdentity
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class LteCellIdentitySerializer : ItemSerializer<LteCellIdentity> {

    companion object GsonHolder {
        /**
         * The Gson is lazy, so it is built on the first bands conversion and then shared by every
         * serializer instance and every parsed identity.
         */
        private val GSON_HELPER: Lazy<Gson> = lazy {
            SerializerFactory.create(emptyList())
        }

        /**
         * The TypeToken keeps the generic List<Int> type, which erasure would otherwise lose. The
         * same Type is passed to both toJsonTree and fromJson.
         */
        private val intListType: Type = object : TypeToken<List<Int>>() {}.type

        private val gsonValue: Gson
            get() = GSON_HELPER.value
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LteCellIdentity {
        // A JSON array or primitive fails this cast with ClassCastException.
        return LteCellIdentityJsonImpl(json as JsonObject)
    }

    @SuppressLint("NewApi")
    override fun serialize(
        src: LteCellIdentity?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        // A null src gives null through the safe call. return@run makes the built JsonObject the
        // result.
        return src?.run {
            return@run JsonObject().apply {
                addProperty("source", source.value)
                addProperty("mcc", mcc)
                addProperty("mnc", mnc)
                // The reader stores Int.MAX_VALUE for a missing ci, so that value drops ci, pci,
                // tac, earfcn, bandwidth and bands. For example, ci=12345 writes them all.
                // ci=Int.MAX_VALUE writes only source, mcc, mnc and the names.
                if (ci < Int.MAX_VALUE) {
                    addProperty("ci", ci)
                    addProperty("pci", pci)
                    addProperty("tac", tac)
                    if (ApiLevelChecker.supportsEarfcn()) {
                        addProperty("earfcn", earfcn)
                    }
                    if (ApiLevelChecker.supportsBandwidth()) {
                        addProperty("bandwidth", bandwidth)
                    }
                    // An empty list is not written. The reader's has("bands") check then returns
                    // emptyList, so an empty list survives a round trip.
                    bands
                        .takeIf { it.isNotEmpty() }
                        ?.let { add("bands", gsonValue.toJsonTree(it, intListType)) }
                }
                operatorNameShort?.run { addProperty("operatorNameShort", this) }
                operatorNameLong?.run { addProperty("operatorNameLong", this) }
            }
        }
    }

    private class LteCellIdentityJsonImpl(jsonObject: JsonObject) : LteCellIdentity {
        /**
         * Source falls back to Unknown when the key is missing or when fromValue returns null for
         * an unrecognised number.
         */
        override val source: CellSource = jsonObject["source"]?.run {
            CellSource.fromValue(asInt) ?: CellSource.Unknown
        } ?: CellSource.Unknown

        /**
         * A missing key gives Int.MAX_VALUE, which the ci check in serialize treats as absent. A
         * ci-less identity therefore comes back out without its cell fields.
         */
        override val ci: Int =
            jsonObject["ci"]?.asInt ?: Int.MAX_VALUE

        override val mcc: Int =
            jsonObject["mcc"]?.asInt ?: Int.MAX_VALUE

        override val mnc: Int =
            jsonObject["mnc"]?.asInt ?: Int.MAX_VALUE

        override val pci: Int =
            jsonObject["pci"]?.asInt ?: Int.MAX_VALUE

        override val tac: Int =
            jsonObject["tac"]?.asInt ?: Int.MAX_VALUE

        override val earfcn: Int =
            jsonObject["earfcn"]?.asInt ?: Int.MAX_VALUE

        override val bandwidth: Int =
            jsonObject["bandwidth"]?.asInt ?: Int.MAX_VALUE

        override val operatorNameShort: String? =
            jsonObject["operatorNameShort"]?.asString

        override val operatorNameLong: String? =
            jsonObject["operatorNameLong"]?.asString

        override val bands: List<Int> =
            if (jsonObject.has("bands")) {
                gsonValue.fromJson<List<Int>>(jsonObject.getAsJsonArray("bands"), intListType)
            } else emptyList()
    }
}
