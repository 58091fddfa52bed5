/*
 * Keeps trigger settings in memory, backed by a JSON string in preferences, and uses built-in
 * defaults when nothing is stored. The synchronized settings getter loads and caches the value
 * lazily. Saves update the cache at once, persist in the background and notify subscribers. The
 * nested serializer, registered through GsonProvider, fixes the JSON shape.
 */
package com.zalrobex.sdk.core.repository.controller.event.settings

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.TriggerSettings
import com.zalrobex.weplansdk.TriggerSettingsRepository
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class EventConfigurationDataRepository(
    private val preferencesManager: PreferencesManager
) : TriggerSettingsRepository {

    private var cachedSettings: TriggerSettings? = null

    /**
     * Built on first use from GsonProvider, which registers the nested serializer.
     */
    private val gson: Gson by lazy(GsonProvider)

    /**
     * Reads the cache first, then preferences, then the defaults. Only a successfully parsed value
     * is cached, so with nothing stored each read returns DefaultTriggerSettings and checks
     * preferences again until something is saved.
     */
    override val settings: TriggerSettings
        @Synchronized
        get() = cachedSettings ?: loadSettings(preferencesManager)?.also { cachedSettings = it } ?: DefaultTriggerSettings

    /**
     * Warms the cache on a background thread.
     */
    init {
        doAsync {
            settings
        }
    }

    private val callbacks = arrayListOf<(TriggerSettings) -> Unit>()

    private fun loadSettings(preferencesManager: PreferencesManager): TriggerSettings? {
        val json = preferencesManager.getStringPreference(KEY, "")
        return if (json.isNotEmpty()) {
            gson.fromJson(json, TriggerSettings::class.java)
        } else null
    }

    /**
     * The cache changes before the asynchronous write, so reads right after this call already see
     * the new value. Subscribers are called on the calling thread.
     */
    override fun saveSettings(triggerSettings: TriggerSettings) {
        cachedSettings = triggerSettings
        doAsync {
            val json = gson.toJson(triggerSettings, TriggerSettings::class.java)
            preferencesManager.saveStringPreference(KEY, json)
        }

        callbacks.forEach {
            it(triggerSettings)
        }
    }

    override fun subscribe(callback: (TriggerSettings) -> Unit) {
        // The current value is read off the UI thread, then the callback is registered and given
        // that value once on the UI thread.
        doAsync {
            val currentSettings = settings
            uiThread {
                callbacks.add(callback)
                callback(currentSettings)
            }
        }
    }

    companion object {
        private const val KEY = "TriggerSettings"
    }

    private object DefaultTriggerSettings : TriggerSettings {
        override val isScanWifiTriggerAvailable: Boolean = true
        override val isBadAccuracyTriggerAvailable: Boolean = true
    }

    internal class TriggerSettingsSerializer : JsonSerializer<TriggerSettings>, JsonDeserializer<TriggerSettings> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): TriggerSettings = JsonTriggerSettings(json as JsonObject)

        override fun serialize(src: TriggerSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = JsonObject().apply {
            src?.let { settings ->
                addProperty(SCAN_WIFI_KEY, settings.isScanWifiTriggerAvailable)
                addProperty(BAD_ACCURACY_KEY, settings.isBadAccuracyTriggerAvailable)
            }
        }

        private class JsonTriggerSettings(
            jsonObject: JsonObject
        ) : TriggerSettings {
            /**
             * Both keys must be present, because there is no per-field fallback to defaults here.
             */
            override val isScanWifiTriggerAvailable: Boolean = jsonObject.get(SCAN_WIFI_KEY).asBoolean
            override val isBadAccuracyTriggerAvailable: Boolean = jsonObject.get(BAD_ACCURACY_KEY).asBoolean
        }

        companion object {
            private const val SCAN_WIFI_KEY = "scanWifi"
            private const val BAD_ACCURACY_KEY = "badAccuracy"
        }
    }
}
