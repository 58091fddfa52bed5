/*
 * Converts one CPU core's index, minimum, maximum and current frequency and its optional
 * temperature to a JSON object and back. Reading builds a CpuCore that copies every value at
 * construction. Missing index or frequency keys fall back to CpuCoreInfo.Default, while a missing
 * temp stays null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CpuCoreInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CpuCoreSerializer: ItemSerializer<CpuCoreInfo> {
    companion object {}

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CpuCoreInfo? {
        return json?.let { CpuCore(it as JsonObject) }
    }

    override fun serialize(
        src: CpuCoreInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("index", src.index)
                addProperty("freqMin", src.freqMin)
                addProperty("freqMax", src.freqMax)
                addProperty("freqCurrent", src.freqCurrent)
                // Temperature is written only when present, and as an integer via toInt(),
                // matching the asInt read in CpuCore.
                src.temp?.let {
                    addProperty("temp", it.toInt())
                }
            }
        }
    }

    private class CpuCore(json: JsonObject): CpuCoreInfo {

        override val index: Int = json.get("index")?.asInt ?: CpuCoreInfo.Default.index
        override val freqMin: Int = json.get("freqMin")?.asInt ?: CpuCoreInfo.Default.freqMin
        override val freqMax: Int = json.get("freqMax")?.asInt ?: CpuCoreInfo.Default.freqMax
        override val freqCurrent: Int = json.get("freqCurrent")?.asInt ?: CpuCoreInfo.Default.freqCurrent
        /**
         * There is no default here, so an absent temp stays null and the temp key stays out when
         * the core is serialized again.
         */
        override val temp = json.get("temp")?.asInt
    }
}
