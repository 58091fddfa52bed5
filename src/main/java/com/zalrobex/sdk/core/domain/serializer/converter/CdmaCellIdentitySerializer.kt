/*
 * Converts CDMA cell identities to and from JSON, using Int.MAX_VALUE to mark an unknown integer
 * value. serialize always writes the source. It writes the basestation fields, and any non-null
 * operator names, only when the basestation id is known. JsonCdmaCellIdentity reads back whatever
 * keys exist, filling absent integers with Int.MAX_VALUE and absent names with null. Because the
 * writer's omissions match the reader's defaults, an identity with an unknown basestation
 * round-trips as one holding only its source.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CdmaCellIdentity
import com.zalrobex.weplansdk.CellSource
import com.zalrobex.weplansdk.NetworkType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CdmaCellIdentitySerializer: ItemSerializer<CdmaCellIdentity> {

    private class JsonCdmaCellIdentity (jsonObject: JsonObject): CdmaCellIdentity {

        /**
         * An absent source key gives CellSource.Unknown. Source is the only key that serialize
         * always writes.
         */
        private val source: CellSource =
            jsonObject.get("source")?.asInt?.let { CellSource.fromValue(it) }
                ?: CellSource.Unknown
        /**
         * Every integer field follows the same rule: a missing key means Int.MAX_VALUE. For
         * example, a stored object holding only source reads back with all five integers at
         * Int.MAX_VALUE, which serialize again treats as unknown.
         */
        private var basestationId: Int =
            if (jsonObject.has("basestationId")) jsonObject.get("basestationId").asInt else Int.MAX_VALUE

        private var latitude: Int = if (jsonObject.has("latitude")) jsonObject.get("latitude").asInt else Int.MAX_VALUE

        private var longitude: Int = if (jsonObject.has("longitude")) jsonObject.get("longitude").asInt else Int.MAX_VALUE

        private var networkId: Int = if (jsonObject.has("networkId")) jsonObject.get("networkId").asInt else Int.MAX_VALUE

        private var systemId: Int = if (jsonObject.has("systemId")) jsonObject.get("systemId").asInt else Int.MAX_VALUE

        /**
         * Names are written only when non-null, so a missing key restores the null that the writer
         * skipped.
         */
        private val operatorNameShort: String? =
            if (jsonObject.has("operatorNameShort")) jsonObject.get("operatorNameShort").asString else null

        private val operatorNameLong: String? =
            if (jsonObject.has("operatorNameLong")) jsonObject.get("operatorNameLong").asString else null


        override fun getSource(): CellSource {
            return source
        }

        override fun getBasestationIdValue(): Int {
            return basestationId
        }

        override fun getLatitudeValue(): Int {
            return latitude
        }

        override fun getLongitudeValue(): Int {
            return longitude
        }

        override fun getNetworkIdValue(): Int {
            return networkId
        }

        override fun getSystemIdValue(): Int {
            return systemId
        }

        override fun getOperatorNameShortValue(): String? {
            return operatorNameShort
        }

        override fun getOperatorNameLongValue(): String? {
            return operatorNameLong
        }

        /**
         * These overrides keep the CdmaCellIdentity defaults; only the getters above are backed by
         * parsed JSON values.
         */
        override fun getType(): NetworkType {
            return super.getType()
        }

        override fun getCellId(): Long {
            return super.getCellId()
        }

        override fun getCellName(): String {
            return super.getCellName()
        }

        override fun getCellClass(): Class<*> {
            return super.getCellClass()
        }

        override fun getCellCode(): Int {
            return super.getCellCode()
        }

        override fun isRegistered(): Boolean {
            return super.isRegistered()
        }

        override fun getFrequency(): Int {
            return super.getFrequency()
        }

        override fun toJsonString(): String {
            return super.toJsonString()
        }
    }

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): CdmaCellIdentity {
        // The input must be a JsonObject. Any other element makes the cast throw a
        // ClassCastException rather than a JsonParseException.
        val jsonObject = json as JsonObject

        return JsonCdmaCellIdentity(jsonObject)
    }

    override fun serialize(
        src: CdmaCellIdentity,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            addProperty("source", src.getSource().value)

            // Int.MAX_VALUE marks an unknown basestation; the remaining fields are only written for a known one
            if (src.getBasestationIdValue() < Int.MAX_VALUE) {
                addProperty("basestationId", src.getBasestationIdValue())
                // Latitude and longitude depend on the basestation id. With the id at
                // Int.MAX_VALUE, a known latitude is not written and reads back as Int.MAX_VALUE.
                addProperty("latitude", src.getLatitudeValue())
                addProperty("longitude", src.getLongitudeValue())
                addProperty("networkId", src.getNetworkIdValue())
                addProperty("systemId", src.getSystemIdValue())

                // Operator names sit under the same check, so they are dropped for an unknown
                // basestation even when they are non-null.
                src.getOperatorNameShortValue()?.let {
                    addProperty("operatorNameShort", it)
                }

                src.getOperatorNameLongValue()?.let {
                    addProperty("operatorNameLong", it)
                }
            }
        }
    }
}
