/*
 * Serializes a throughput measurement by reusing EventualDatableKpiSerializer with cell, location
 * and screen state switched off, then appending throughput fields to the same JSON object. Cell
 * data is rebuilt through CellDataMapper instead. Settings, session stats and the byte histogram
 * go through a lazily built Gson created for those classes.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.CellDataMapper
import com.zalrobex.weplansdk.GlobalThroughputSyncable
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.ThroughputSessionStats
import com.zalrobex.weplansdk.ThroughputSettings
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class GlobalThroughputSyncableSerializer :
    JsonSerializer<GlobalThroughputSyncable> {

    companion object {
        private val longListType = object : TypeToken<List<Long>>() {}.type
        /**
         * Location is suppressed at the root here, but it is still passed to CellDataMapper below.
         */
        private val datableSerializer = EventualDatableKpiSerializer(includeCell = false, includeLocation = false, includeScreenState = false)
        private val schema: Gson by lazy {
            SerializerFactory
                .create(
                    listOf(
                        CellData::class.java,
                        ThroughputSettings::class.java,
                        ThroughputSessionStats::class.java
                    )
                )
        }
    }

    /**
     * A null source or a null base result yields null. Otherwise the keys below are added to the
     * object the base serializer returned.
     */
    override fun serialize(src: GlobalThroughputSyncable?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? = src?.let {

        (datableSerializer.serialize(src, typeOfSrc, context) as JsonObject?)?.also {
            // The base serializer writes no cellData because includeCell is false, so this key
            // comes only from here, and only when cellSdk is present.
            src.cellSdk?.also { cellSdk ->
                it.add("cellData", schema.toJsonTree(CellDataMapper.toCellData(cellSdk, src.location), CellData::class.java))
            }

            it.add("settings", schema.toJsonTree(src.settings, ThroughputSettings::class.java))

            it.addProperty("bytes", src.bytes)
            it.addProperty("duration", src.durationInMillis)
            it.addProperty("type", src.type.value)
            it.addProperty("networkType", src.network.value)
            it.addProperty("coverageType", src.network.coverage.value)
            src.sessionStats?.also { sessionStats ->
                it.add("sessionStats", schema.toJsonTree(sessionStats, ThroughputSessionStats::class.java))
            }
            it.addProperty("foregroundApp", src.foregroundPackageName)

            // An empty histogram is left out rather than written as an empty array; the TypeToken
            // keeps its Long element type visible to Gson.
            if (src.bytesHistogram.isNotEmpty()) {
                it.add("bytesHistogram", schema.toJsonTree(src.bytesHistogram, longListType))
            }

        }

    }

}
