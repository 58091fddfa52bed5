/*
 * Converts screen usage records to and from a flat JSON object that holds an integer screen state
 * and two optional elapsed times. Serializing copies the record's three properties into a new
 * JsonObject. Deserializing wraps the parsed object in a private implementation that reads all of
 * its fields once, when it is constructed.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ScreenState
import com.zalrobex.weplansdk.ScreenUsageInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class ScreenUsageInfoSerializer: ItemSerializer<ScreenUsageInfo> {

    override fun serialize(
        item: ScreenUsageInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null record yields a null tree. The screen state is stored as its integer value, which
        // ScreenState.from maps back to a state on read.
        return item?.let {
            JsonObject().apply {
                addProperty(SCREEN_STATE_KEY, item.screenState.value)
                addProperty(ON_ELAPSED_KEY, item.screenOnElapsedTime)
                addProperty(OFF_ELAPSED_KEY, item.screenOffElapsedTime)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ScreenUsageInfo? = json?.let {
        // The element must be a JsonObject, or the cast throws ClassCastException.
        JsonScreenUsageInfo(it as JsonObject)
    }

    private class JsonScreenUsageInfo(jsonObject: JsonObject): ScreenUsageInfo {

        /**
         * The state key is required: when it is missing, the lookup returns null and the asInt
         * call fails.
         */
        override val screenState: ScreenState = ScreenState.from(jsonObject[SCREEN_STATE_KEY].asInt)
        /**
         * A missing elapsed-time key becomes null rather than a default value.
         */
        override val screenOnElapsedTime: Long? = if (jsonObject.has(ON_ELAPSED_KEY)) {
            jsonObject[ON_ELAPSED_KEY].asLong
        } else null
        override val screenOffElapsedTime: Long? = if (jsonObject.has(OFF_ELAPSED_KEY)) {
            jsonObject[OFF_ELAPSED_KEY].asLong
        } else null
    }

    companion object {
        private const val SCREEN_STATE_KEY: String = "screenState"
        private const val ON_ELAPSED_KEY: String = "screenOnElapsedTime"
        private const val OFF_ELAPSED_KEY: String = "screenOffElapsedTime"
    }
}
