/*
 * Serializes a CpuStatusInfo into its core count, per-core list, rounded overall usage and
 * temperature, and optional core frequency limits, but reads back only the core list and count.
 * The core list goes through a shared lazy Gson built for CpuCoreInfo together with a TypeToken
 * for List<CpuCoreInfo>, and CpuStatus uses the same pair to decode it. Numeric fields that fail
 * rounding are dropped rather than written.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CpuCoreInfo
import com.zalrobex.weplansdk.CpuStatusInfo
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale

class CpuStatusSerializer: ItemSerializer<CpuStatusInfo> {

    companion object {
        /**
         * The TypeToken keeps the CpuCoreInfo element type, which a plain List class would erase,
         * so Gson knows what type each element maps to.
         */
        private val coreListType: Type = object: TypeToken<List<CpuCoreInfo>>() {}.type

        private val gson: Gson by lazy {
            SerializerFactory.create(setOf(CpuCoreInfo::class.java))
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CpuStatusInfo? {
        return json?.let { CpuStatus(it as JsonObject) }
    }

    override fun serialize(
        src: CpuStatusInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {

                addProperty("coreCount", it.getCoreCount())
                add("coreList", gson.toJsonTree(it.getCoreList(), coreListType))
                it.getOverallCpuUsage().roundToTwoDecimals()?.let { cpuLoad ->
                    addProperty("overallCpuUsage", cpuLoad)
                }

                it.getOverallCpuTemp()?.let { temp ->
                    val tempInCelsius = (temp / 1000).roundToTwoDecimals()
                    tempInCelsius?.let {
                        addProperty("overallCpuTemp", it)
                    }
                }

                it.getCoreFreqMax()?.let { coreFreqMax ->
                    addProperty("coreFreqMax", coreFreqMax)
                }

                it.getCoreFreqMin()?.let { coreFreqMin ->
                    addProperty("coreFreqMin", coreFreqMin)
                }
            }
        }
    }

    private fun Double.roundToTwoDecimals(): Double? {
        return try {
            String.format(Locale.ENGLISH, "%.2f", this).toDouble()
        } catch (e: Exception) {
            null
        }
    }

    private class CpuStatus(json: JsonObject): CpuStatusInfo {

        /**
         * coreList is read first because coreCount falls back to its size: with no coreCount key
         * and four entries, getCoreCount() returns 4.
         */
        private val rawCoreList: List<CpuCoreInfo> = gson.fromJson(json.getAsJsonArray("coreList"), coreListType)
        private val coreCount: Int = json.get("coreCount")?.asInt ?: rawCoreList.size
        override fun getCoreList(): List<CpuCoreInfo> = rawCoreList
        override fun getCoreCount(): Int = coreCount
    }

}
