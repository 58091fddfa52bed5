/*
 * Converts CDMA and EVDO signal readings between CellSignalStrength objects and Gson JSON objects,
 * with Int.MAX_VALUE meaning "no reading" in both directions. serialize starts from the common
 * JSON object built by CellSignalStrengthSerializer and adds each CDMA/EVDO field only when it
 * holds a real value. deserialize wraps the JSON object in a read-only CellSignalStrength whose
 * fields turn every absent key back into Int.MAX_VALUE. Because of this, a value that was missing
 * before a round trip is still missing after it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.CellSignalStrengthSerializer.SignalKeys
import com.zalrobex.weplansdk.CellSignalSource
import com.zalrobex.weplansdk.CellSignalStrength
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CdmaCellSignalStrengthSerializer : ItemSerializer<CellSignalStrength> {

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement,
                             typeOfT: Type,
                             context: JsonDeserializationContext): CellSignalStrength  {
        return json.let {
            // The cast throws ClassCastException when the element is an array, primitive or JSON
            // null rather than an object.
            val jsonObject = it as JsonObject
            JsonCdmaCellSignalStrength(jsonObject)
        }
    }

    override fun serialize(src: CellSignalStrength,
                           typeOfSrc: Type,
                           context: JsonSerializationContext): JsonElement {
        // The shared serializer supplies the common fields, and this cast requires it to return a
        // JsonObject.
        val signalStrengthJson = CellSignalStrengthSerializer().toJsonObject(src, typeOfSrc, context) as JsonObject
        // Each unset reading is skipped so that its key stays absent, and the reader maps an
        // absent key back to Int.MAX_VALUE. For example, cdmaDbm = -85 writes "cdmadbm": -85,
        // while cdmaDbm = Int.MAX_VALUE writes nothing.
        if (src.cdmaDbm != Int.MAX_VALUE) {
            // The key is spelled "cdmadbm" in lower case, and the reader uses the same spelling,
            // so renaming one means renaming both.
            signalStrengthJson.addProperty("cdmadbm", src.cdmaDbm)
        }
        if (src.cdmaEcio != Int.MAX_VALUE) {
            signalStrengthJson.addProperty("cdmaEcio", src.cdmaEcio)
        }
        if (src.cdmaLevel != Int.MAX_VALUE) {
            signalStrengthJson.addProperty("cdmaLevel", src.cdmaLevel)
        }
        if (src.evdoDbm != Int.MAX_VALUE) {
            signalStrengthJson.addProperty("evdoDbm", src.evdoDbm)
        }
        if (src.evdoEcio != Int.MAX_VALUE) {
            signalStrengthJson.addProperty("evdoEcio", src.evdoEcio)
        }
        if (src.evdoLevel != Int.MAX_VALUE) {
            signalStrengthJson.addProperty("evdoLevel", src.evdoLevel)
        }
        if (src.evdoSnr != Int.MAX_VALUE) {
            signalStrengthJson.addProperty("evdoSnr", src.evdoSnr)
        }

        return signalStrengthJson
    }

    /**
     * Every value is read once, at construction. A present key whose value cannot be read as an
     * int makes asInt throw, which fails the whole deserialization.
     */
    private class JsonCdmaCellSignalStrength(jsonObject: JsonObject) : CellSignalStrength {

        /**
         * A missing "source" key gives CellSignalSource.Unknown instead of failing.
         */
        override val source: CellSignalSource =
            jsonObject.get("source")?.asInt?.let { CellSignalSource.from(it) } ?: CellSignalSource.Unknown

        override val cdmaDbm: Int = if (jsonObject.has("cdmadbm")) {
            jsonObject["cdmadbm"].asInt
        } else {
            Int.MAX_VALUE
        }
        override val cdmaEcio: Int = if (jsonObject.has("cdmaEcio")) {
            jsonObject["cdmaEcio"].asInt
        } else {
            Int.MAX_VALUE
        }
        override val cdmaLevel: Int = if (jsonObject.has("cdmaLevel")) {
            jsonObject["cdmaLevel"].asInt
        } else {
            Int.MAX_VALUE
        }
        override val evdoDbm: Int = if (jsonObject.has("evdoDbm")) {
            jsonObject["evdoDbm"].asInt
        } else {
            Int.MAX_VALUE
        }
        override val evdoEcio: Int = if (jsonObject.has("evdoEcio")) {
            jsonObject["evdoEcio"].asInt
        } else {
            Int.MAX_VALUE
        }
        override val evdoLevel: Int = if (jsonObject.has("evdoLevel")) {
            jsonObject["evdoLevel"].asInt
        } else {
            Int.MAX_VALUE
        }
        override val evdoSnr: Int = if (jsonObject.has("evdoSnr")) {
            jsonObject["evdoSnr"].asInt
        } else {
            Int.MAX_VALUE
        }
        /**
         * The common fields are read through the SignalKeys constants, not string literals.
         */
        override val dbm: Int = if (jsonObject.has(SignalKeys.dbmKey)) {
            jsonObject[SignalKeys.dbmKey].asInt
        } else {
            Int.MAX_VALUE
        }
        /**
         * A missing asu falls back to 99, not to the Int.MAX_VALUE used by the other fields.
         */
        override val asu: Int = if (jsonObject.has(SignalKeys.asuLevelKey)) {
            jsonObject[SignalKeys.asuLevelKey].asInt
        } else {
            99
        }

        /**
         * Even though the value is dropped, asInt still runs here, so a non-numeric level makes
         * construction throw.
         */
        init {
            // The level value is read but not kept
            if (jsonObject.has(SignalKeys.levelKey)) {
                jsonObject[SignalKeys.levelKey].asInt
            }
        }
    }

}
