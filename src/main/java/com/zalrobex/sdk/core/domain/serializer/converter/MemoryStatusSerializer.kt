/*
 * Converts MemoryStatus values to and from Gson JSON trees. serialize always writes all four
 * fields. deserialize reads them eagerly into a read-only wrapper and falls back to
 * MemoryStatus.Defaults for each missing key. The companion object has no members.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.MemoryStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class MemoryStatusSerializer : ItemSerializer<MemoryStatus> {

    companion object MemoryStatusHelper

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): MemoryStatus? {
        // A null element returns null instead of throwing. A non-object element still fails the
        // cast with ClassCastException.
        if(json == null) return null
        return MemoryStatusJsonImpl(jsonObject = json as JsonObject)
    }

    /**
     * A null src yields null. Otherwise available, total, threshold and low are written with no
     * filtering.
     */
    override fun serialize(src: MemoryStatus?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {
            return@run JsonObject().apply {
                addProperty("available", available)
                addProperty("total", total)
                addProperty("threshold", threshold)
                addProperty("low", low)
            }
        }
    }

    private class MemoryStatusJsonImpl(
        jsonObject: JsonObject
    ) : MemoryStatus {

        /**
         * Each field falls back separately, so {"total": 100} gives total 100 and defaults for
         * available, threshold and low.
         */
        override val available: Long = jsonObject["available"]?.asLong ?: MemoryStatus.Defaults.defaultAvailable
        override val total: Long = jsonObject["total"]?.asLong ?: MemoryStatus.Defaults.defaultTotal
        override val threshold: Long =
            jsonObject["threshold"]?.asLong ?: MemoryStatus.Defaults.defaultThreshold
        override val low: Boolean = jsonObject["low"]?.asBoolean ?: MemoryStatus.Defaults.defaultLow

    }
}
