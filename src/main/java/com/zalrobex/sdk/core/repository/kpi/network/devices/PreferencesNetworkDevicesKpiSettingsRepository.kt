/*
 * Persists network-device KPI settings as one JSON string in preferences and keeps the last value
 * read or written in memory. getSettings returns the cached value, or else parses the stored
 * string through the companion's Gson. That Gson's registered adapter writes only delay and
 * timeout, and reads them back into a JSON-backed DeviceSettings. setSettings writes the JSON
 * first and then replaces the cache.
 */
package com.zalrobex.sdk.core.repository.kpi.network.devices

import com.zalrobex.weplansdk.DeviceSettings
import com.zalrobex.weplansdk.NetworkDevicesKpiSettingsRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PreferencesNetworkDevicesKpiSettingsRepository(private val preferencesManager: PreferencesManager) : NetworkDevicesKpiSettingsRepository {

    companion object {
        /**
         * Built on first use and shared by every instance; serializeNulls keeps null members as
         * explicit JSON nulls instead of dropping them.
         */
        private val gson by lazy {
            GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(
                    DeviceSettings::class.java,
                    NetworkDevicesSettingsSerializer()
                )
                .create()
        }

        private const val NETWORK_DEVICES_SETTINGS_KEY = "NetworkDevicesSettings"
    }


    private var cachedSettings: DeviceSettings? = null

    override fun getSettings(): DeviceSettings {
        return cachedSettings ?: run {
            // An empty stored string returns the default without caching it, so each call reads
            // preferences again until setSettings stores something; the bare return leaves
            // getSettings, not just run.
            val savedJsonInfo = preferencesManager.getStringPreference(NETWORK_DEVICES_SETTINGS_KEY, "")
            if(savedJsonInfo.isEmpty())
                return DeviceSettings.default
            gson.fromJson(savedJsonInfo, DeviceSettings::class.java).also { cachedSettings = it }
        }
    }

    override fun setSettings(settings: DeviceSettings) {
        val json = gson.toJson(settings, DeviceSettings::class.java)
        preferencesManager.saveStringPreference(NETWORK_DEVICES_SETTINGS_KEY, json)
        cachedSettings = settings
    }

    private class NetworkDevicesSettingsSerializer: JsonSerializer<DeviceSettings>, JsonDeserializer<DeviceSettings> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): DeviceSettings? {
            json?: return null
            // The element is cast to a JSON object, and its fields are not read here but on the
            // first access of each property.
            return JsonNetworkDevicesSettings(json as JsonObject)
        }

        override fun serialize(src: DeviceSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            src?: return null
            return JsonObject().apply {
                addProperty("delay", src.delay)
                addProperty("timeout", src.timeout)
            }
        }

        private class JsonNetworkDevicesSettings(json: JsonObject): DeviceSettings {
            override val timeout: Int by lazy { json["timeout"].asInt }
            override val delay: Long by lazy { json["delay"].asLong }
        }
    }

}
