/*
 * Serializes a location-cell sample. It takes the EventualDatableKpiSerializer output with only
 * screen state turned off, so cell and location remain. It then adds the verification flag, the
 * latest carrier cell and the current secondary cells through a small lazily built Gson.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.CellPair
import com.zalrobex.weplansdk.LocationCellSyncable
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class LocationCellSyncableSerializer : JsonSerializer<LocationCellSyncable> {

    companion object {
        private val datableSerializer = EventualDatableKpiSerializer(includeScreenState = false)
        private val schema: Gson by lazy {
            SerializerFactory.create(
                listOf(
                CellPair::class.java,
                SecondaryCell::class.java,
                )
            )
        }
    }

    override fun serialize(src: LocationCellSyncable?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? = src?.let {

        (datableSerializer.serialize(src, typeOfSrc, context) as JsonObject?)?.also {
            // Written unconditionally and taken from isRealTimeCellIdentity.
            it.addProperty("verifiedCell", src.isRealTimeCellIdentity)

            src.latestCarrierCell?.also { latestCarrierCell ->
                it.add("latestCarrierCellData", schema.toJsonTree(latestCarrierCell, CellPair::class.java))
            }

            // Written under secondaryCells only when the list is non-empty. This key is separate
            // from the base secondaryCellDataList, which comes from the cell environment.
            src.currentSecondaryCells.takeIf {
                it.isNotEmpty()
            }?.also { secondaryCells ->
                it.add("secondaryCells", schema.toJsonTree(secondaryCells, SecondaryCell.getListTypeToken().type))
            }

        }

    }

}
