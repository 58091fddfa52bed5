/*
 * Converts alarm settings to and from Gson JSON trees. serialize copies the five getters into a
 * flat JsonObject. deserialize wraps a parsed object in JsonAlarmSettings, which reads every key
 * once at construction and answers its getters from those fields. Both directions use the same
 * five keys, so a serialized object reads back with equal values. Keys that are absent on read
 * fall back to AlarmSettings.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.AlarmSettings
import com.zalrobex.weplansdk.IntervalAlarmType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class AlarmSettingsSerializer: ItemSerializer<AlarmSettings> {

    private class JsonAlarmSettings(json: JsonObject) : AlarmSettings {

        private val intervalAlarmMinutes: Int = json.get("intervalAlarmMinutes")?.asInt ?: AlarmSettings.Default.getIntervalAlarmMinutes()
        /**
         * The type is stored as its int value (see serialize) and mapped back through
         * IntervalAlarmType.fromValue. When the key is absent, the Elvis yields
         * IntervalAlarmType.Default rather than a value from AlarmSettings.Default.
         */
        private val intervalAlarmType: IntervalAlarmType = json.get("intervalAlarmType")?.asInt?.let {
            IntervalAlarmType.fromValue(it)
        } ?: IntervalAlarmType.Default
        /**
         * The stored keys drop the Millis suffix of the getters, but the values are those of the
         * ...Millis getters, unscaled.
         */
        private val syncAlarmFirstDelay: Long = json.get("syncAlarmFirstDelay")?.asLong ?: AlarmSettings.Default.getSyncAlarmFirstDelayMillis()
        private val syncAlarmDefaultDelay: Long = json.get("syncAlarmDefaultDelay")?.asLong ?: AlarmSettings.Default.getSyncAlarmDefaultDelayMillis()
        private val syncAlarmDeadline: Long = json.get("syncAlarmDeadline")?.asLong ?: AlarmSettings.Default.getSyncAlarmDeadlineMillis()

        override fun getIntervalAlarmMinutes(): Int {
            return intervalAlarmMinutes
        }

        override fun getIntervalAlarmType(): IntervalAlarmType {
            return intervalAlarmType
        }

        override fun getSyncAlarmFirstDelayMillis(): Long {
            return syncAlarmFirstDelay
        }

        override fun getSyncAlarmDefaultDelayMillis(): Long {
            return syncAlarmDefaultDelay
        }

        override fun getSyncAlarmDeadlineMillis(): Long {
            return syncAlarmDeadline
        }

        override fun toJsonString(): String {
            return super.toJsonString()
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): AlarmSettings? {
        // A null element yields null. Any other element must be a JsonObject, because the cast
        // throws otherwise.
        return json?.let { JsonAlarmSettings(it as JsonObject) }
    }

    override fun serialize(src: AlarmSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("intervalAlarmMinutes", it.getIntervalAlarmMinutes())
                addProperty("intervalAlarmType", it.getIntervalAlarmType().value)
                addProperty("syncAlarmFirstDelay", it.getSyncAlarmFirstDelayMillis())
                addProperty("syncAlarmDefaultDelay", it.getSyncAlarmDefaultDelayMillis())
                addProperty("syncAlarmDeadline", it.getSyncAlarmDeadlineMillis())
            }
        }
    }
}
