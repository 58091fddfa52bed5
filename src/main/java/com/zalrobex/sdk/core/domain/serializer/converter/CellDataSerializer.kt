/*
 * Writes CellData as the JSON that CellSerializer produces for its cell, plus an optional nested
 * "userLocation" object. On read, the cell is decoded from that same object, the optional location
 * is decoded next, and CellDataMapper joins the two. Both helpers are created lazily on first use
 * and shared by every instance through the companion object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.CellDataMapper
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CellDataSerializer: ItemSerializer<CellData> {

    companion object {
        private val cellSerializer = lazy { CellSerializer() }
        private val userLocationSerializer = lazy { SerializerFactory[listOf(Location::class.java)] }
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CellData? {
        val jsonObject = json as JsonObject?
        var cellData: CellData? = null
        if (jsonObject != null) {
            // The whole object goes to CellSerializer, so the cell's fields sit at the top level
            // beside "userLocation". If the cell decodes to null, the result is null and the
            // location is ignored.
            val cell = cellSerializer.value.deserialize(jsonObject, type, context)
            if (cell != null) {
                var userLocation: Location? = null
                // asJsonObject throws when "userLocation" is present but is not an object.
                val userLocationJson = jsonObject["userLocation"]?.asJsonObject

                if (userLocationJson != null) {
                    userLocation = userLocationSerializer.value.fromJson(userLocationJson, Location::class.java)
                }

                cellData = CellDataMapper.map(cell, userLocation)
            }

        }

        return cellData
    }

    override fun serialize(src: CellData?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (src != null) {
            val json = cellSerializer.value.serialize(src.toCellSdk(), type, context) as JsonObject
            // "cellId" and "userLocation" are added only when a location exists, so without one
            // the output is exactly the cell's JSON.
            src.userLocation?.let {
                json.addProperty("cellId", src.cellId)
                json.add("userLocation", userLocationSerializer.value.toJsonTree(it, Location::class.java))
            }
            json
        } else {
            null
        }
    }
}
