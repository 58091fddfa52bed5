/*
 * Writes per-app traffic records as flat JSON objects for output. Reading them back is not
 * supported, because deserialize always returns null.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.AppCellTraffic
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class AppCellTrafficSerializer : ItemSerializer<AppCellTraffic> {

    /**
     * AppCellTraffic object should not be deserialized
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ): AppCellTraffic? {
        return null
    }

    override fun serialize(
        src: AppCellTraffic, typeOfSrc: Type?, context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()
        json.addProperty("appUid", src.appUid)
        json.addProperty("appName", src.appName)
        json.addProperty("appPackage", src.appPackage)
        json.addProperty("bytesIn", src.bytesIn)
        json.addProperty("bytesOut", src.bytesOut)
        // networkType is written as its int value, and its coverage goes under a separate
        // coverageType key. Both come from the same networkType, so a reader gets the coverage
        // without mapping the network type itself.
        json.addProperty("networkType", src.networkType.value)
        json.addProperty("coverageType", src.networkType.coverage.value)
        json.addProperty("duration", src.duration)
        json.addProperty("granularity", src.granularity)
        return json
    }
}
