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
        return JsonObject().apply {
            src?.also {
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

        override val coverageLimited: ProfileState =
            json["coverageLimited"]?.asString?.let { ProfileState.fromString(it) }
                ?: ProfileSettings.ProfileConfig.Default.coverageLimited

        override val coverageNull: ProfileState =
            json["coverageNull"]?.asString?.let { ProfileState.fromString(it) }
                ?: ProfileSettings.ProfileConfig.Default.coverageNull

        override val onFootProfile: ProfileState = ProfileState.fromString(json["onFoot"].asString)
        override val walkingProfile: ProfileState = ProfileState.fromString(json["walking"].asString)
        override val runningProfile: ProfileState = ProfileState.fromString(json["running"].asString)
        override val inVehicleProfile: ProfileState = ProfileState.fromString(json["inVehicle"].asString)
        override val onBicycleProfile: ProfileState = ProfileState.fromString(json["onBicycle"].asString)
        override val stillProfile: ProfileState = ProfileState.fromString(json["still"].asString)
        override val tiltingProfile: ProfileState = ProfileState.fromString(json["tilting"].asString)
        override val unknownProfile: ProfileState = ProfileState.fromString(json["unknown"].asString)


    }
}
