/*
 * Stores indoor KPI settings as two separate preference strings: the base settings go through a
 * Gson instance with a custom serializer, and the sensor settings through their own JSON string
 * conversion. getSettings loads both only when nothing is cached and pairs them in a
 * KpiSettingsSnapshot. saveSettings writes both strings and then replaces the cache, so the cached
 * value is what later reads return.
 */
package com.zalrobex.sdk.core.repository.kpi.indoor

import com.zalrobex.weplansdk.IndoorKpiBaseSettings
import com.zalrobex.weplansdk.IndoorKpiSettings
import com.zalrobex.weplansdk.IndoorSettingsRepository
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.SensorSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PreferencesIndoorSettingsRepository(private val preferencesManager: PreferencesManager) :
    IndoorSettingsRepository {

    companion object {
        private const val indoorKpiBaseSettingsKey = "IndoorKpiBaseSettings"
        private const val sensorSettingsKey = "IndoorSensorSettings"

        /**
         * Created on first use. The hierarchy adapter applies the custom serializer to any
         * IndoorKpiBaseSettings implementation, not only to the interface type named in toJson and
         * fromJson.
         */
        private val gson by lazy {
            GsonBuilder()
                .serializeNulls()
                .registerTypeHierarchyAdapter(
                    IndoorKpiBaseSettings::class.java,
                    IndoorKpiBaseSerializer()
                )
                .create()
        }
    }

    /**
     * Once set by getSettings or saveSettings, preferences are not read again by this instance.
     */
    private var settingsCache: IndoorKpiSettings? = null

    private fun saveIndoorSettings(settings: IndoorKpiBaseSettings) {
        preferencesManager.saveStringPreference(
            indoorKpiBaseSettingsKey,
            gson.toJson(settings, IndoorKpiBaseSettings::class.java)
        )
    }

    /**
     * Both preferences are written before the cache is updated, so if a write throws, the cache
     * keeps its previous value.
     */
    override fun saveSettings(settings: IndoorKpiSettings) {
        saveIndoorSettings(settings.indoorSettings)
        saveSensorSettings(settings.sensorSettings)
        settingsCache = settings
    }

    private fun saveSensorSettings(settings: SensorSettings) {
        preferencesManager.saveStringPreference(
            sensorSettingsKey,
            settings.toJsonString()
        )
    }

    private fun loadIndoorSettings(): IndoorKpiBaseSettings {
        val rawSettings = preferencesManager.getStringPreference(indoorKpiBaseSettingsKey, "")

        // An empty string, the default when nothing was saved, yields IndoorKpiBaseSettings.Empty
        // rather than null.
        return if (rawSettings.isEmpty()) {
            IndoorKpiBaseSettings.Empty
        } else {
            gson.fromJson(rawSettings, IndoorKpiBaseSettings::class.java)
        }
    }

    private fun loadSensorSettings(): SensorSettings {
        val settings = preferencesManager.getStringPreference(sensorSettingsKey, "")
        return if (settings.isNotEmpty()) {
            // A missing string and one for which fromJsonString returns null both fall back to
            // SensorSettings.Empty.
            SensorSettings.fromJsonString(settings) ?: SensorSettings.Empty
        } else SensorSettings.Empty
    }

    override fun getSettings(): IndoorKpiSettings =
        settingsCache ?: KpiSettingsSnapshot(
            loadIndoorSettings(),
            loadSensorSettings()
        ).also { settingsCache = it }

    internal class IndoorKpiBaseSerializer : JsonDeserializer<IndoorKpiBaseSettings>,
        JsonSerializer<IndoorKpiBaseSettings> {

        /**
         * A null element yields null; otherwise the element must be a JSON object or the cast
         * throws.
         */
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): IndoorKpiBaseSettings? =
            json?.let { JsonIndoorKpiBaseSettings(it as JsonObject) }

        override fun serialize(
            src: IndoorKpiBaseSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return serializeIndoor(src, typeOfSrc, context)
        }

        fun serializeIndoor(
            indoor: IndoorKpiBaseSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            // Only wifiScanBanTime is written, as a number; a null input produces no object.
            return indoor?.let {
                JsonObject().apply {
                    addProperty(WIFI_SCAN_BAN_TIME_KEY, it.wifiScanBanTime)
                }
            }
        }

        private class JsonIndoorKpiBaseSettings(json: JsonObject) :
            IndoorKpiBaseSettings {
            /**
             * Read from the object on first access; a missing key falls back to the value in
             * IndoorKpiBaseSettings.Empty.
             */
            override val wifiScanBanTime: Long by lazy {
                json[WIFI_SCAN_BAN_TIME_KEY]?.asLong
                    ?: IndoorKpiBaseSettings.Empty.wifiScanBanTime
            }
        }

        private companion object {
            private const val WIFI_SCAN_BAN_TIME_KEY = "wifiScanBanTime"
        }
    }

    /**
     * Plain holder pairing the two separately loaded parts returned by getSettings.
     */
    private class KpiSettingsSnapshot(
        override val indoorSettings: IndoorKpiBaseSettings,
        override val sensorSettings: SensorSettings
    ) : IndoorKpiSettings
}
