/*
 * Converts WCDMA signal strength readings to and from JSON. Serialization starts from the object
 * that CellSignalStrengthSerializer.toJsonObject builds for the shared fields, then adds
 * bitErrorRate, rssi, rscp and ecno when each differs from Int.MAX_VALUE. Deserialization wraps
 * the object in a private class whose properties are backed by lazy values, so each key is parsed
 * on first read and then cached. A missing key reads as Int.MAX_VALUE. The shared asuLevel and dbm
 * values are read under the key names held in CellSignalStrengthSerializer.SignalKeys.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellSignalSource
import com.zalrobex.weplansdk.WcdmaCellSignalStrength
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

internal class WcdmaCellSignalStrengthSerializer : ItemSerializer<WcdmaCellSignalStrength> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WcdmaCellSignalStrength {
        return JsonWcdmaCellSignalStrength(json as JsonObject)
    }

    override fun serialize(src: WcdmaCellSignalStrength, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // The cast requires toJsonObject to return a JsonObject; any other element throws
        // ClassCastException.
        return (CellSignalStrengthSerializer()
            .toJsonObject(src, typeOfSrc, context) as JsonObject)
            .apply {
            this.putIfValid("bitErrorRate", src.bitErrorRate)
            this.putIfValid("rssi", src.rssi)
            this.putIfValid("rscp", src.rscp)
            // The ecNo property is written under the lower-case key ecno, which the deserializer
            // reads back.
            this.putIfValid("ecno", src.ecNo)
        }
    }

    /**
     * Int.MAX_VALUE is the not-available marker. For example, rssi -75 is written, while
     * Int.MAX_VALUE is skipped and later reads back as Int.MAX_VALUE.
     */
    private fun JsonObject.putIfValid(key: String, value: Int) {
        if (value == Int.MAX_VALUE) return
        this.addProperty(key, value)
    }

    private class JsonWcdmaCellSignalStrength(json: JsonObject) : WcdmaCellSignalStrength {
        /**
         * Unlike the signal values, source is parsed eagerly at construction, and a missing key
         * gives CellSignalSource.Unknown.
         */
        override val source: CellSignalSource =
            json["source"]?.let {
                CellSignalSource.from(it.asInt)
            } ?: CellSignalSource.Unknown

        /**
         * Signal Level
         */
        private val signalLevelLazy = lazy {
            json[CellSignalStrengthSerializer.SignalKeys.asuLevelKey]?.asInt ?: Int.MAX_VALUE
        }

        /**
         * Kotlin's default lazy is synchronized, so concurrent first reads parse the key only
         * once.
         */
        private fun readSignalLevel(): Int = signalLevelLazy.value

        /**
         * Bit Error Rate
         */
        private val bitErrorRateLazy = lazy { json["bitErrorRate"]?.asInt ?: Int.MAX_VALUE }

        private fun readBitErrorRate(): Int = bitErrorRateLazy.value

        /**
         * Signal strength in dBm
         */
        private val signalCodeLazy = lazy {
            json[CellSignalStrengthSerializer.SignalKeys.dbmKey]?.asInt ?: Int.MAX_VALUE
        }

        private fun readSignalCode(): Int = signalCodeLazy.value

        /**
         * Level (read lazily, never exposed)
         */
        private val levelLazy = lazy {
            json[CellSignalStrengthSerializer.SignalKeys.levelKey]?.asInt ?: Int.MAX_VALUE
        }

        /**
         * Ecno
         */
        private val ecnoLazy = lazy { json["ecno"]?.asInt ?: Int.MAX_VALUE }

        private fun readEcNo(): Int = ecnoLazy.value

        /**
         * RSCP
         */
        private val rscpLazy = lazy { json["rscp"]?.asInt ?: Int.MAX_VALUE }

        private fun readRscp(): Int = rscpLazy.value

        /**
         * RSSI
         */
        private val rssiLazy = lazy { json["rssi"]?.asInt ?: Int.MAX_VALUE }

        private fun readRssi(): Int = rssiLazy.value

        /**
         * Each getter calls its read function on every access, but the lazy behind it parses the
         * JSON only the first time.
         */
        override val asuLevel: Int
            get() = readSignalLevel()

        override val bitErrorRate: Int
            get() = readBitErrorRate()

        override val rssi: Int
            get() = readRssi()

        /**
         * dbm comes from the dbmKey entry through readSignalCode.
         */
        override val dbm: Int
            get() = readSignalCode()

        override val ecNo: Int
            get() = readEcNo()

        override val rscp: Int
            get() = readRscp()

    }
}
