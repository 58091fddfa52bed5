/*
 * Converts call records, each made of a date, a call status and an optional cell, to and from
 * JSON. Cell serialization is handed to a Gson built once from SerializerFactory for the Cell
 * type. That Gson is shared by serialize and by every JsonCallDimension, so a cell is written and
 * read with the same rules. A missing date, status or cell key falls back to
 * CallDimension.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CallDimension
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.Cell
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSignalStrength
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CallDimensionSerializer : ItemSerializer<CallDimension> {

    companion object {
        /**
         * Kotlin's lazy uses synchronized initialization by default. The Gson is therefore created
         * on first use and reused by all later calls on any thread.
         */
        private val cellLazy = lazy {
            SerializerFactory.getSerializer(listOf(Cell::class.java))
        }
        private fun resolveCellSdk(): Gson { return cellLazy.value }
    }

    private class JsonCallDimension(json: JsonObject): CallDimension {

        /**
         * The date is stored as WeplanDate.millis and rebuilt with WeplanDate(millis); for
         * example, a stored 5000 becomes WeplanDate(5000).
         */
        private val date: WeplanDate = json.get("date")?.asLong?.let { WeplanDate(it) } ?: CallDimension.Default.getDate()
        private val callStatus: CallStatus =
            json.get("call_status")?.asInt?.let { CallStatus.fromValue(it) } ?: CallDimension.Default.getCallStatus()
        private val cell: Cell<CellIdentity, CellSignalStrength>?
            = json.get("cell")?.asJsonObject?.let {
            // The Gson returns a raw Cell, which is cast unchecked to the identity and
            // signal-strength generic form that the getter exposes.
            resolveCellSdk().fromJson(it, Cell::class.java) as Cell<CellIdentity, CellSignalStrength>
        } ?: CallDimension.Default.getCell()

        override fun getDate(): WeplanDate {
            return date
        }

        override fun getCallStatus(): CallStatus {
            return callStatus
        }

        override fun getCell(): Cell<CellIdentity, CellSignalStrength>? {
            return cell
        }
    }


    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): CallDimension? {
        return json?.let { JsonCallDimension(it as JsonObject) }
    }

    override fun serialize(
        src: CallDimension?, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("date", it.getDate().millis)
                addProperty("call_status", it.getCallStatus().value)
                add("cell", resolveCellSdk().toJsonTree(it.getCell(), Cell::class.java))
            }
        }
    }

}
