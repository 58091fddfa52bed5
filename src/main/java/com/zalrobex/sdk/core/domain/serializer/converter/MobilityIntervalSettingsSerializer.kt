/*
 * Converts MobilityIntervalSettings to and from a flat Gson JsonObject with one property per
 * setting. serialize writes each property of the source under a fixed key. deserialize wraps the
 * incoming object in a private implementation that reads the same keys once, when it is
 * constructed. Any key missing from the JSON takes its value from
 * MobilityIntervalSettings.DEFAULT, so a partial payload still yields a complete settings object.
 * Both directions must agree on the key strings, and several of them differ from the property
 * names.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.MobilityIntervalSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class MobilityIntervalSettingsSerializer:
    ItemSerializer<MobilityIntervalSettings> {

    companion object

    override fun serialize(
        src: MobilityIntervalSettings?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ):
            JsonElement? {
        // A null source gives null rather than an empty object. Inside run, each addProperty reads
        // the source's properties unqualified.
        return src?.run {
            JsonObject().apply {
                addProperty("isEnabled", isEnabled)
                // The key drops the word For from the property name. deserialize reads the same
                // shortened key, so renaming only one side would make every read fall back to the
                // default.
                addProperty("minWindowsMobilityChange", minWindowsForMobilityChange)
                addProperty("hintMaxTimeCellMinutes", hintMaxTimeCellMinutes)
                addProperty("hintNeighboringCellsMin", hintNeighboringCellsMin)
                addProperty("hintCellsMinInVehicle", hintCellsMinForInVehicle)
                addProperty("hintCellsMaxStill", hintCellsMaxForStill)
                addProperty("hintConcentratedCellsMinInVehicle", hintConcentratedCellsMinForInVehicle)
                addProperty("triggerLockGpsSpeed", triggerLockGpsSpeed)
                addProperty("unlockStillLocationDistance", unlockStillLocationDistance)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MobilityIntervalSettings? {
        // The cast throws ClassCastException when the element is an array or a primitive rather
        // than an object.
        return json?.let { JsonMobilityIntervalSettings(it as JsonObject) }
    }

    private class JsonMobilityIntervalSettings(json: JsonObject) : MobilityIntervalSettings {
        /**
         * Every field is read eagerly, so a value of the wrong type fails inside deserialize. Only
         * an absent key falls back to DEFAULT, because a key holding JSON null is not a Kotlin
         * null.
         */
        override val isEnabled: Boolean = json["isEnabled"]?.asBoolean ?: MobilityIntervalSettings.DEFAULT.isEnabled
        override val minWindowsForMobilityChange: Int = json["minWindowsMobilityChange"]?.asInt
            ?: MobilityIntervalSettings.DEFAULT.minWindowsForMobilityChange
        override val hintMaxTimeCellMinutes: Int = json["hintMaxTimeCellMinutes"]?.asInt
            ?: MobilityIntervalSettings.DEFAULT.hintMaxTimeCellMinutes
        override val hintNeighboringCellsMin: Int = json["hintNeighboringCellsMin"]?.asInt
            ?: MobilityIntervalSettings.DEFAULT.hintNeighboringCellsMin
        override val hintCellsMinForInVehicle: Int = json["hintCellsMinInVehicle"]?.asInt
            ?: MobilityIntervalSettings.DEFAULT.hintCellsMinForInVehicle
        override val hintCellsMaxForStill: Int = json["hintCellsMaxStill"]?.asInt
            ?: MobilityIntervalSettings.DEFAULT.hintCellsMaxForStill
        override val hintConcentratedCellsMinForInVehicle: Int =
            json["hintConcentratedCellsMinInVehicle"]?.asInt
                ?: MobilityIntervalSettings.DEFAULT.hintConcentratedCellsMinForInVehicle
        override val triggerLockGpsSpeed: Double = json["triggerLockGpsSpeed"]?.asDouble
            ?: MobilityIntervalSettings.DEFAULT.triggerLockGpsSpeed
        override val unlockStillLocationDistance: Int =
            json["unlockStillLocationDistance"]?.asInt
                ?: MobilityIntervalSettings.DEFAULT.unlockStillLocationDistance
    }
}
