/*
 * Converts the importance levels of the app process and the SDK process between ProcessStatusInfo
 * and JSON, passing null through unchanged. Each ProcessImportance is written as its integer value
 * under appImportance or sdkImportance. On reading, a private wrapper maps each value back through
 * ProcessImportance.fromValue once, at construction.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ProcessImportance
import com.zalrobex.weplansdk.ProcessStatusInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class ProcessStatusInfoSerializer : ItemSerializer<ProcessStatusInfo> {

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ProcessStatusInfo? {
        return json?.let { ProcessStatusInfoJson(it as JsonObject) }
    }

    override fun serialize(
        src: ProcessStatusInfo?,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("appImportance", it.appImportance.value)
                addProperty("sdkImportance", it.sdkImportance.value)
            }
        }
    }

    private class ProcessStatusInfoJson(json: JsonObject) : ProcessStatusInfo {

        override val appImportance: ProcessImportance =
            if (json.has("appImportance")) {
                // A missing key and an integer with no matching ProcessImportance both end as
                // UNKNOWN, so those two cases never fail the read. A present value that cannot be
                // read as an integer still throws.
                ProcessImportance.fromValue(json["appImportance"].asInt) ?: ProcessImportance.UNKNOWN
            } else {
                ProcessImportance.UNKNOWN
            }

        override val sdkImportance: ProcessImportance =
            if (json.has("sdkImportance")) {
                ProcessImportance.fromValue(json["sdkImportance"].asInt) ?: ProcessImportance.UNKNOWN
            } else {
                ProcessImportance.UNKNOWN
            }

    }
}
