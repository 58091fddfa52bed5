/*
 * Converts LteCellSignalStrength values to and from Gson JSON trees. serialize starts from the
 * object that CellSignalStrengthSerializer builds for the shared signal fields. It then adds the
 * LTE-specific values, leaving out any that equal Int.MAX_VALUE. deserialize wraps the JsonObject:
 * source is read at once, and the other values are read lazily on first access. Missing LTE values
 * become Int.MAX_VALUE, and the shared values are read under
 * CellSignalStrengthSerializer.SignalKeys names.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellSignalSource
import com.zalrobex.weplansdk.LteCellSignalStrength
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class LteCellSignalStrengthSerializer : ItemSerializer<LteCellSignalStrength> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LteCellSignalStrength {
        return LteCellSignalStrengthJsonImpl(json as JsonObject)
    }

    override fun serialize(
        src: LteCellSignalStrength,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A new CellSignalStrengthSerializer is created on every call. Its result is cast, so a
        // non-object result would throw here.
        val jsonObject= CellSignalStrengthSerializer().toJsonObject(src, typeOfSrc, context) as JsonObject
        jsonObject.putIfValid("signalStrength", src.signalStrength)
        jsonObject.putIfValid("rsrp", src.rsrp)
        jsonObject.putIfValid("rsrq", src.rsrq)
        jsonObject.putIfValid("rssnr", src.rssnr)
        jsonObject.putIfValid("cqi", src.cqi)
        jsonObject.putIfValid("timingAdvance", src.timingAdvance)
        jsonObject.putIfValid("rssi", src.rssi)
        return jsonObject
    }

    /**
     * Int.MAX_VALUE marks an unavailable value. For example, rsrp=-95 is written, while
     * rsrp=Int.MAX_VALUE is left out and comes back as Int.MAX_VALUE when read.
     */
    private fun JsonObject.putIfValid(key: String, value: Int) {
        if (value != Int.MAX_VALUE) {
            addProperty(key, value)
        }
    }

    private class LteCellSignalStrengthJsonImpl(
        jsonObject: JsonObject
    ) : LteCellSignalStrength {

        override val source: CellSignalSource =
            jsonObject["source"]?.run { CellSignalSource.fromValue(asInt) ?: CellSignalSource.Unknown } ?: CellSignalSource.Unknown

        /**
         * Because of lazy, a non-numeric value only throws when the property is first read, not
         * when the wrapper is built.
         */
        override val timingAdvance: Int by lazy {
            jsonObject["timingAdvance"]?.asInt ?: Int.MAX_VALUE
        }

        override val signalStrength: Int by lazy {
            jsonObject["signalStrength"]?.asInt ?: Int.MAX_VALUE
        }

        override val rsrp: Int by lazy {
            jsonObject["rsrp"]?.asInt ?: Int.MAX_VALUE
        }

        override val rsrq: Int by lazy {
            jsonObject["rsrq"]?.asInt ?: Int.MAX_VALUE
        }

        override val rssnr: Int by lazy {
            jsonObject["rssnr"]?.asInt ?: Int.MAX_VALUE
        }

        override val cqi: Int by lazy {
            jsonObject["cqi"]?.asInt ?: Int.MAX_VALUE
        }

        override val cellSignalB: Int by lazy {
            jsonObject[CellSignalStrengthSerializer.SignalKeys.dbmKey]?.asInt ?: Int.MAX_VALUE
        }

        // Not exposed through the interface; only its lazy holder is created
        private val cellSignalLevelB: Int by lazy {
            jsonObject[CellSignalStrengthSerializer.SignalKeys.levelKey]?.asInt ?: 0
        }

        override val signalDefault: Int by lazy {
            // A missing asu level defaults to 99, not to Int.MAX_VALUE like the other values.
            jsonObject[CellSignalStrengthSerializer.SignalKeys.asuLevelKey]?.asInt ?: 99
        }

        override val rssi: Int by lazy {
            jsonObject["rssi"]?.asInt ?: Int.MAX_VALUE
        }
    }
}
