/*
 * Converts CellIdentity to and from Gson JSON objects, using Int.MAX_VALUE as the marker for a
 * missing number in both directions. Reading turns every absent numeric key into Int.MAX_VALUE and
 * every absent operator name into null. Writing always emits source, mcc and mnc, emits cid, lac,
 * arfcn and bsic only for a real cid, and emits operator names only when they are non-null, so
 * absent values stay absent after a round trip.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import android.annotation.SuppressLint
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSource
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class GsmCellIdentitySerializer: ItemSerializer<CellIdentity> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CellIdentity {
        // Non-object input fails here with ClassCastException.
        return GsmCellIdentity(json as JsonObject)
    }

    @SuppressLint("NewApi")
    override fun serialize(
        src: CellIdentity,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("source", src.getSource().value)
            // mcc and mnc are written even when they hold the Int.MAX_VALUE marker, and read back
            // unchanged.
            addProperty("mcc", src.getMcc())
            addProperty("mnc", src.getMnc())
            // cid gates the whole block. With cid at Int.MAX_VALUE and lac 120, no lac key is
            // written, so reading the result back gives lac Int.MAX_VALUE.
            if (src.getCid() < Int.MAX_VALUE) {
                addProperty("cid", src.getCid())
                addProperty("lac", src.getLac())
                // getArfcn and getBsic are only called when ApiLevelChecker.isSupported() returns
                // true; otherwise those keys are omitted and read back as Int.MAX_VALUE.
                if (ApiLevelChecker.isSupported()) {
                    addProperty("arfcn", src.getArfcn())
                    addProperty("bsic", src.getBsic())
                }
            }

            src.getOperatorNameShort()?.let {
                addProperty("operatorNameShort", it)
            }

            src.getOperatorNameLong()?.let {
                addProperty("operatorNameLong", it)
            }
        }
    }

    private class GsmCellIdentity(jsonObject: JsonObject): CellIdentity {
        /**
         * A missing source key gives CellSource.Unknown; otherwise the stored int is mapped
         * through CellSource.fromValue.
         */
        private val source = jsonObject.get("source")?.let {
            CellSource.fromValue(it.asInt)
        } ?: CellSource.Unknown

        /**
         * Each absent key reads as Int.MAX_VALUE, the same marker serialize checks for cid.
         */
        private var cid = if (jsonObject.has("cid")) jsonObject.get("cid").asInt else Int.MAX_VALUE
        private var lac = if (jsonObject.has("lac")) jsonObject.get("lac").asInt else Int.MAX_VALUE
        private var mcc = if (jsonObject.has("mcc")) jsonObject.get("mcc").asInt else Int.MAX_VALUE
        private var mnc = if (jsonObject.has("mnc")) jsonObject.get("mnc").asInt else Int.MAX_VALUE
        private var arfcn = if (jsonObject.has("arfcn")) jsonObject.get("arfcn").asInt else Int.MAX_VALUE
        private var bsic = if (jsonObject.has("bsic")) jsonObject.get("bsic").asInt else Int.MAX_VALUE
        private val operatorNameShort: String? = if (jsonObject.has("operatorNameShort")) jsonObject.get("operatorNameShort").asString else null
        private val operatorNameLong: String? = if (jsonObject.has("operatorNameLong")) jsonObject.get("operatorNameLong").asString else null

        override fun getSource(): CellSource = source

        override fun getMcc(): Int = mcc

        override fun getMnc(): Int = mnc

        override fun getArfcn(): Int = arfcn

        override fun getBsic(): Int = bsic

        override fun getOperatorNameShort(): String? = operatorNameShort

        override fun getOperatorNameLong(): String? = operatorNameLong

        override fun getLac(): Int = lac

        override fun getCid(): Int = cid
    }
}
