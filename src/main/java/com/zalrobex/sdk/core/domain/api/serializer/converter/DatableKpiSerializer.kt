/*
 * Builds the base JSON object that the snapshot serializers extend. It holds the snapshot's date
 * in millis, the timezone of its local date, and a uuid obtained from UuidProvider for that local
 * date. Other serializers call serializeDatableKpi directly, while serialize routes Gson's
 * callback to the same method. Timestamp and timezone key names come from the constructor, and
 * uuid is fixed.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.SyncableSnapshot
import com.zalrobex.weplansdk.UuidProvider
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class DatableKpiSerializer(private val timestampKey: String = "timestamp",
    private val timezoneKey: String = "timezone") : JsonSerializer<SyncableSnapshot?> {

    override fun serialize(
        src: SyncableSnapshot?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return serializeDatableKpi(src, typeOfSrc, context)
    }

    /**
     * Returns null for a null snapshot and a new JsonObject otherwise, which the callers'
     * JsonObject casts depend on. The type and context arguments are not used.
     */
    fun serializeDatableKpi(
        snapshot: SyncableSnapshot?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        if (snapshot == null) {
            return null
        }

        val jsonObject = JsonObject()

        jsonObject.addProperty(timestampKey, snapshot.date.millis)
        val timezone = snapshot.date.toLocalDate().timezone
        jsonObject.addProperty(timezoneKey, timezone)
        jsonObject.addProperty("uuid", UuidProvider.get(snapshot.date.toLocalDate()))

        return jsonObject
    }
}
