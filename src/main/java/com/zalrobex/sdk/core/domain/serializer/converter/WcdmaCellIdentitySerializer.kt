/*
 * Converts WCDMA cell identities to and from JSON, with Int.MAX_VALUE marking an unknown number on
 * both sides. Serialization always writes the source id, mcc and mnc. It writes cid, lac, psc and
 * uarfcn only when cid is below Int.MAX_VALUE, and writes operator names only when they are
 * non-null. Deserialization mirrors this: an absent numeric key reads back as Int.MAX_VALUE and an
 * absent name reads back as null, so omitted fields return as the same markers.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import android.annotation.SuppressLint

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ApiLevelChecker
import com.zalrobex.weplansdk.CellSource
import com.zalrobex.weplansdk.WcdmaCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

internal class WcdmaCellIdentitySerializer : ItemSerializer<WcdmaCellIdentity> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WcdmaCellIdentity {
        return JsonWcdmaCellIdentity(json as JsonObject)
    }

    /**
     * NewApi lint is suppressed because uarfcn is only read behind the isNougatOrAbove check.
     */
    @SuppressLint("NewApi")
    override fun serialize(src: WcdmaCellIdentity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            this.addProperty("source", src.source.id)
            this.addProperty("mcc", src.mcc)
            this.addProperty("mnc", src.mnc)

            // An unknown cid drops the cell-level fields together: cid 12345 writes cid, lac and
            // psc, while cid Int.MAX_VALUE writes none of them, even if lac is known.
            if (src.cid < Int.MAX_VALUE) {
                this.addProperty("cid", src.cid)
                this.addProperty("lac", src.lac)
                this.addProperty("psc", src.psc)
                // Below Nougat, uarfcn is left out and so reads back as Int.MAX_VALUE.
                if (ApiLevelChecker.isNougatOrAbove()) {
                    this.addProperty("uarfcn", src.uarfcn)
                }
            }
            
            src.operatorNameShort?.let {
                this.addProperty("operatorNameShort", it)
            }

            src.operatorNameLong?.let {
                this.addProperty("operatorNameLong", it)
            }
        }
    }

    private class JsonWcdmaCellIdentity(jsonObject: JsonObject) : WcdmaCellIdentity {
        /**
         * The source is stored as its numeric id; a missing key gives CellSource.Unknown.
         */
        override val source: CellSource =
            jsonObject["source"]?.let {
                CellSource.from(it.asInt)
            } ?: CellSource.Unknown
        /**
         * Every field is evaluated eagerly, once, when the wrapper is built.
         */
        override val cid: Int = if (jsonObject.has("cid")) jsonObject.get("cid").asInt else Int.MAX_VALUE
        override val lac: Int = if (jsonObject.has("lac")) jsonObject.get("lac").asInt else Int.MAX_VALUE
        override val mcc: Int = if (jsonObject.has("mcc")) jsonObject.get("mcc").asInt else Int.MAX_VALUE
        override val mnc: Int = if (jsonObject.has("mnc")) jsonObject.get("mnc").asInt else Int.MAX_VALUE
        override val psc: Int = if (jsonObject.has("psc")) jsonObject.get("psc").asInt else Int.MAX_VALUE
        override val uarfcn: Int = if (jsonObject.has("uarfcn")) jsonObject.get("uarfcn").asInt else Int.MAX_VALUE
        override val operatorNameShort: String? =
            if (jsonObject.has("operatorNameShort")) jsonObject.get("operatorNameShort").asString else null
        override val operatorNameLong: String? =
            if (jsonObject.has("operatorNameLong")) jsonObject.get("operatorNameLong").asString else null
    }
}
