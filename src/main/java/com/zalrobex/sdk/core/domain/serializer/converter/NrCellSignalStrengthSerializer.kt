/*
 * Converts 5G NR cell signal strength readings to and from Gson JSON objects. Serializing starts
 * from the object that CellSignalStrengthSerializer.toJsonObject builds and adds the six CSI and
 * SS measurements, skipping any that hold Int.MAX_VALUE. Deserializing wraps the object in a view
 * that reads "source" at once and every other field lazily on first access, with Int.MAX_VALUE
 * when a key is missing. Writer and reader share the key constants in the companion object, so a
 * value written under a key is read back from the same key.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellSignalSource
import com.zalrobex.weplansdk.NrCellSignalStrength
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class NrCellSignalStrengthSerializer : ItemSerializer<NrCellSignalStrength> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NrCellSignalStrength? {
        return if (json != null) {
            // The cast throws ClassCastException for any element that is not a JSON object.
            JsonNrCellSignalStrength(json as JsonObject)
        } else null
    }

    override fun serialize(src: NrCellSignalStrength?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        return if (src != null) {
            // The base object is cast to JsonObject so that the six properties below land in the
            // same object as the fields written by CellSignalStrengthSerializer.
            val json = CellSignalStrengthSerializer().toJsonObject(src, typeOfSrc, context) as JsonObject
            json.putIfValid(CsiRsrpKey, src.csiRsrp())
            json.putIfValid(CsiRsrqKey, src.csiRsrq())
            json.putIfValid(CsiSinrKey, src.csiSinr())
            json.putIfValid(SsRsrpKey, src.ssRsrp())
            json.putIfValid(SsRsrqKey, src.ssRsrq())
            json.putIfValid(SsSinrKey, src.ssSinr())
            json
        } else null
    }

    // Int.MAX_VALUE marks an unavailable value, which is not written
    private fun JsonObject.putIfValid(key: String, value: Int) {
        // For example, a csiRsrp of -95 is written as "csiRsrp": -95, while Int.MAX_VALUE leaves
        // the key absent, and the reader turns that back into Int.MAX_VALUE.
        if (value != Int.MAX_VALUE) {
            addProperty(key, value)
        }
    }

    private class JsonNrCellSignalStrength(json: JsonObject): NrCellSignalStrength {
        /**
         * Both a missing key and a number that CellSignalSource.fromValue maps to null yield
         * Unknown; a value that asInt cannot read throws here, during construction.
         */
        private val source: CellSignalSource = json.get("source").let {
            if (it != null) {
                CellSignalSource.fromValue(it.asInt) ?: CellSignalSource.Unknown
            } else CellSignalSource.Unknown
        }
        /**
         * Each lazy field parses its key once, on the first call to its accessor, so a malformed
         * value throws only when that accessor is used.
         */
        private val csiRsrp: Int by lazy { json.get(CsiRsrpKey)?.asInt ?: Int.MAX_VALUE }
        private val csiRsrq: Int by lazy { json.get(CsiRsrqKey)?.asInt ?: Int.MAX_VALUE }
        private val csiSinr: Int by lazy { json.get(CsiSinrKey)?.asInt ?: Int.MAX_VALUE }
        private val cellSinr: Int by lazy { json.get(CellSignalStrengthSerializer.SignalKeys.dbmKey)?.asInt ?: Int.MAX_VALUE }
        private val ssRsrp: Int by lazy { json.get(SsRsrpKey)?.asInt ?: Int.MAX_VALUE }
        private val ssRsrq: Int by lazy { json.get(SsRsrqKey)?.asInt ?: Int.MAX_VALUE }
        private val ssSinr: Int by lazy { json.get(SsSinrKey)?.asInt ?: Int.MAX_VALUE }
        /**
         * The signal index defaults to 99 and the level to 0, not Int.MAX_VALUE like the
         * measurements.
         */
        private val signalIndex: Int by lazy { json.get(CellSignalStrengthSerializer.SignalKeys.asuLevelKey)?.asInt ?: 99 }
        private val signalLevel: Int by lazy { json.get(CellSignalStrengthSerializer.SignalKeys.levelKey)?.asInt ?: 0 }

        override fun csiRsrp(): Int = csiRsrp
        override fun csiRsrq(): Int = csiRsrq
        override fun csiSinr(): Int = csiSinr
        override fun cellSinr(): Int = cellSinr
        override fun ssRsrp(): Int = ssRsrp
        override fun ssRsrq(): Int = ssRsrq
        override fun ssSinr(): Int = ssSinr

        override fun signalIndex(): Int = signalIndex
        override fun source(): CellSignalSource = source
    }

    companion object {
        const val CsiRsrpKey = "csiRsrp"
        const val CsiRsrqKey = "csiRsrq"
        const val CsiSinrKey = "csiSinr"
        const val SsRsrpKey = "ssRsrp"
        const val SsRsrqKey = "ssRsrq"
        const val SsSinrKey = "ssSinr"
    }

}
