/*
 * Writes each ProfileSettings.ProfileConfig field as a ProfileState value under a short JSON key,
 * and rebuilds the config from such an object. The twelve key names written by serialize must
 * match those read by JsonProfileConfig, and several differ from the property names; for example,
 * onFootProfile is stored as onFoot. Unlike the lazy views in the sync-policy and cell-settings
 * converters, these properties are decoded in the constructor, so a bad value fails during
 * deserialize. Any absent key falls back to the same field of
 * ProfileSettings.ProfileConfig.Default.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.ProfileSettings
import com.zalrobex.weplansdk.ProfileState
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class LocationProfileConfigSerializer: JsonSerializer<ProfileSettings.ProfileConfig?>,
    JsonDeserializer<ProfileSettings.ProfileConfig> {

    companion object

    override fun serialize(
        src: ProfileSettings.ProfileConfig?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null source still produces an empty JsonObject rather than null. Deserializing that
        // empty object gives a config made entirely of defaults.
        return JsonObject().apply {
            src?.also {
                // The property appForeground is stored under appForegroundStatus, which the reader
                // below also uses.
                addProperty("appForegroundStatus", it.appForeground.value)
                addProperty("coverageOff", it.coverageOff.value)
                addProperty("coverageLimited", it.coverageLimited.value)
                addProperty("coverageNull", it.coverageNull.value)
                addProperty("onFoot", it.onFootProfile.value)
                addProperty("walking", it.walkingProfile.value)
                addProperty("running", it.runningProfile.value)
                addProperty("inVehicle", it.inVehicleProfile.value)
                addProperty("onBicycle", it.onBicycleProfile.value)
                addProperty("still", it.stillProfile.value)
                addProperty("tilting", it.tiltingProfile.value)
                addProperty("unknown", it.unknownProfile.value)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ProfileSettings.ProfileConfig {
        // There is no null check here, so the element must be a JsonObject.
        return JsonProfileConfig(json as JsonObject)
    }

    private class JsonProfileConfig(json: JsonObject)
        : ProfileSettings.ProfileConfig {

        //Phone is being used
        override val appForeground: ProfileState =
            json["appForegroundStatus"]?.asString?.let { ProfileState.fromString(it) }
                ?: ProfileSettings.ProfileConfig.Default.appForeground

        //Coverage OFF
        override val coverageOff: ProfileState =
            json["coverageOff"]?.asString?.let { ProfileState.fromString(it) }
                ?: ProfileSettings.ProfileConfig.Default.coverageOff

        /**
         * Each entry reads its key as a string and converts it with ProfileState.fromString; if
         * the key is absent, it takes the Default value of the same field. For example, an object
         * holding only "walking" sets walkingProfile from it and leaves the other eleven fields at
         * their defaults.
         */
        override val coverageLimited: ProfileState =
            json["coverageLimited"]?.asString?.let { ProfileState.fromString(it) }
                ?: ProfileSettings.ProfileConfig.Default.coverageLimited

        override val coverageNull: ProfileState =
            json["coverageNull"]?.asString?.let { ProfileState.fromString(it) }
                ?: ProfileSettings.ProfileConfig.Default.coverageNull

        /**
         * The activity keys drop the Profile suffix of the property names, matching what serialize
         * writes.
         */
        override val onFootProfile: ProfileState = json["onFoot"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.onFootProfile
        override val walkingProfile: ProfileState = json["walking"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.walkingProfile
        override val runningProfile: ProfileState = json["running"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.runningProfile
        override val inVehicleProfile: ProfileState = json["inVehicle"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.inVehicleProfile
        override val onBicycleProfile: ProfileState = json["onBicycle"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.onBicycleProfile
        override val stillProfile: ProfileState = json["still"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.stillProfile
        override val tiltingProfile: ProfileState = json["tilting"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.tiltingProfile
        override val unknownProfile: ProfileState = json["unknown"]?.asString?.let { ProfileState.fromString(it) } ?: ProfileSettings.ProfileConfig.Default.unknownProfile


    }
}
