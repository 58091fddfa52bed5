/*
 * Converts a CellEnvironment to and from a JSON object with four keys: a primary cell, an optional
 * fallback cell, and two optional lists of cell pairs. All of them are encoded by one lazily
 * created Gson obtained from SerializerFactory for CellPair. On write, a null fallback and empty
 * lists are left out. On read, a missing fallback becomes null and a missing list becomes an empty
 * list. The deserialized wrapper computes every field once, when it is constructed.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellEnvironment
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellPair
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.SignalType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class CellEnvironmentSerializer : ItemSerializer<CellEnvironment> {


    companion object {

        private val cellGson = lazy { SerializerFactory[listOf(CellPair::class.java)] }
        /**
         * This token keeps the generic element type, so Gson handles lists as lists of CellPair
         * rather than as raw lists.
         */
        internal val cellListType = object : TypeToken<List<CellPair<CellIdentity, SignalType>>>() {}.type

    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): CellEnvironment? {
        return json?.let { JsonCellEnvironment(it as JsonObject) }
    }

    override fun serialize(cell: CellEnvironment?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (cell != null) {
            JsonObject().apply {
                // The primary cell is always written, encoded against the raw CellPair class.
                add("primaryCell", cellGson.value.toJsonTree(cell.primaryCell, CellPair::class.java))
                val fallbackCell = cell.primaryFallbackCell
                if (fallbackCell != null) {
                    add("fallbackCell", cellGson.value.toJsonTree(fallbackCell, CellPair::class.java))
                }

                val neighbourList = cell.secondaryCellList
                // An empty list is skipped. The reader maps the missing key to emptyList(), so an
                // empty list still comes back empty.
                if (neighbourList.isNotEmpty()) {
                    add("secondaryCells", cellGson.value.toJsonTree(neighbourList, cellListType))
                }

                val secondaryNeighbourList = cell.secondaryNeighbourList
                if (secondaryNeighbourList.isNotEmpty()) {
                    add("secondaryNeighbourCells", cellGson.value.toJsonTree(secondaryNeighbourList, cellListType))
                }
            }
        } else {
            null
        }
    }

    private class JsonCellEnvironment(json: JsonObject): CellEnvironment {

        /**
         * When "primaryCell" is absent, Gson's fromJson receives null and returns null, and
         * CellPair.Unknown is used instead. The cast to the generic type is unchecked.
         */
        override val primaryCell: CellPair<CellIdentity, SignalType> = (cellGson.value.fromJson(json["primaryCell"]?.asJsonObject, CellPair::class.java)
            ?: CellPair.Unknown) as CellPair<CellIdentity, SignalType>
        /**
         * A missing "fallbackCell" yields null, matching the write side, which omits a null
         * fallback.
         */
        override val primaryFallbackCell: CellPair<CellIdentity, SignalType>? = cellGson.value.fromJson(json["fallbackCell"]?.asJsonObject, CellPair::class.java) as CellPair<CellIdentity, SignalType>?
        override val secondaryCellList: List<CellPair<CellIdentity, SignalType>> = json["secondaryCells"]?.asJsonArray?.let {
            cellGson.value.fromJson<List<CellPair<CellIdentity, SignalType>>>(it, cellListType)
        } ?: emptyList()
        override val secondaryNeighbourList: List<CellPair<CellIdentity, SignalType>> = json["secondaryNeighbourCells"]?.asJsonArray?.let {
            cellGson.value.fromJson<List<CellPair<CellIdentity, SignalType>>>(it, cellListType)
        } ?: emptyList()
    }
}
