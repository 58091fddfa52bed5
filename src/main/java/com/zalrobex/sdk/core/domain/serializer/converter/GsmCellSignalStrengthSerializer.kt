/*
 * Converts GsmSignalStrength to and from Gson JSON objects. Writing starts from the object that
 * CellSignalStrengthSerializer.toJsonObject builds for the shared signal fields. It then adds the
 * GSM fields, skipping any that equal Int.MAX_VALUE. Reading wraps the object in a view whose
 * fields are parsed lazily, on the first getter call, with per-field defaults.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellSignalSource
import com.zalrobex.weplansdk.GsmSignalStrength
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class GsmCellSignalStrengthSerializer: ItemSerializer<GsmSignalStrength> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): GsmSignalStrength {
        return GsmCellSignalStrength(json as JsonObject)
    }

    override fun serialize(
        src: GsmSignalStrength,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // A new CellSignalStrengthSerializer is made on each call, and its result must be a
        // JsonObject or the cast throws.
        return (CellSignalStrengthSerializer().toJsonObject(src, typeOfSrc, context) as JsonObject).also {
            with(it) {
                // Only Int.MAX_VALUE is skipped. A bitErrorRate of 99 is therefore written, while
                // a timingAdvance of Int.MAX_VALUE is left out and reads back as Int.MAX_VALUE.
                addIfValid("signalStrength", src.getSignalStrength())
                addIfValid("bitErrorRate", src.getBitErrorRate())
                addIfValid("timingAdvance", src.getTimingAdvance())
            }
        }
    }

    private fun JsonObject.addIfValid(key: String, value: Int) {
        if (value == Int.MAX_VALUE) return
        this.addProperty(key, value)
    }

    private class GsmCellSignalStrength(json: JsonObject): GsmSignalStrength {
        private val source = json.get("source")?.let {
            CellSignalSource.fromValue(it.asInt)
        } ?: CellSignalSource.Unknown

        private val bitErrorRate by lazy {
            // An absent signalStrength or bitErrorRate defaults to 99, and an absent timingAdvance
            // defaults to Int.MAX_VALUE.
            json.get("bitErrorRate")?.asInt ?: 99
        }

        private val timingAdvance by lazy {
            json.get("timingAdvance")?.asInt ?: Int.MAX_VALUE
        }

        private val signalStrength by lazy {
            json.get("signalStrength")?.asInt ?: 99
        }

        private val asu by lazy {
            // asu reads the asu level key, defaulting to Int.MAX_VALUE when absent.
            json.get(CellSignalStrengthSerializer.SignalKeys.asuLevelKey)?.asInt ?: Int.MAX_VALUE
        }

        private val signal by lazy {
            json.get(CellSignalStrengthSerializer.SignalKeys.levelKey)?.asInt ?: 99
        }

        private val rssi by lazy {
            json.get(CellSignalStrengthSerializer.SignalKeys.asuLevelKey)?.asInt ?: 0
        }

        override fun getSource(): CellSignalSource = source

        override fun getBitErrorRate(): Int = bitErrorRate
        override fun getTimingAdvance(): Int = timingAdvance
        override fun getSignalStrength(): Int = signalStrength

        override fun getAsu(): Int = asu

        /**
         * Returns the value under the level key, which is 99 when that key is absent.
         */
        override fun getRssiLevel(): Int = signal
    }
}
