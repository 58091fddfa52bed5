/*
 * Stores temporal ID settings as a JSON string in preferences and caches the current value in
 * memory, falling back to TemporalIdSettings.Default when nothing is stored. The getter reads the
 * cache, then preferences, and the setter updates the cache and writes synchronously. The nested
 * serializer, registered by GsonProvider, defines the JSON form and supplies defaults for missing
 * fields.
 */
package com.zalrobex.sdk.core.repository.identity.temporal

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.SettingsRepository
import com.zalrobex.weplansdk.TemporalIdSettings
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PreferencesTemporalIdSettingsRepository(
    private val preferencesManager: PreferencesManager
) : SettingsRepository<TemporalIdSettings> {

    private var cachedSettings: TemporalIdSettings? = null

    /**
     * Only a parsed value is cached, so with nothing stored each read returns the default and
     * checks preferences again.
     */
    override var settings: TemporalIdSettings
        get() = cachedSettings ?: loadSettings()?.also { cachedSettings = it } ?: TemporalIdSettings.Default
        set(value) {
            cachedSettings = value
            val json = gson.toJson(value, TemporalIdSettings::class.java)
            preferencesManager.saveStringPreference(KEY, json)
        }

    private fun loadSettings(): TemporalIdSettings? {
        val json = preferencesManager.getStringPreference(KEY, "")
        return if (json.isNotEmpty()) {
            gson.fromJson(json, TemporalIdSettings::class.java)
        } else null
    }


    internal class TemporalIdSettingsSerializer : ItemSerializer<TemporalIdSettings> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): TemporalIdSettings? = if (json != null) JsonTemporalIdSettings(json as JsonObject) else null

        /**
         * A null input yields a null element rather than an empty object.
         */
        override fun serialize(
            temporalIdSettings: TemporalIdSettings?,
            type: Type?,
            context: JsonSerializationContext?
        ): JsonElement? = temporalIdSettings?.let {
            JsonObject().apply {
                // These property names match the keys the deserializer reads.
                addProperty("realAccountInfoEnabled", temporalIdSettings.isRealAccountInfoEnabled)
                addProperty("validDays", temporalIdSettings.validDays)
            }
        }

        private class JsonTemporalIdSettings(json: JsonObject) :
            TemporalIdSettings {
            /**
             * Each field falls back on its own: a stored {"validDays":7} yields validDays 7 and
             * the default's isRealAccountInfoEnabled.
             */
            override val isRealAccountInfoEnabled: Boolean =
                json[REALACCOUNT_ENABLED]?.asBoolean
                    ?: TemporalIdSettings.Default.isRealAccountInfoEnabled
            override val validDays: Int =
                json[VALID_DAYS]?.asInt ?: TemporalIdSettings.Default.validDays
        }

        companion object {
            private const val REALACCOUNT_ENABLED = "realAccountInfoEnabled"
            private const val VALID_DAYS = "validDays"
        }
    }

    companion object {
        /**
         * Shared by all instances and built once, on first use, from GsonProvider.
         */
        private val gson: Gson by lazy(GsonProvider)
        private const val KEY = "TemporalIdSettings"
    }
}
