/*
 * Keeps the web-analysis settings and the time of the latest analysis both in memory and in the
 * preferences store. Each save updates the in-memory field at once and writes to preferences in a
 * doAsync task. Each read returns the cached value first, then the stored value, then a default.
 * Settings are stored as a JSON string built by one shared, lazily created Gson, which uses the
 * nested WebSettingsSerializer and WebAnalysisSettingsSerializer for the per-network profiles.
 */
package com.zalrobex.sdk.core.repository.kpi.web

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.WebAnalysisSettingsSerializer
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.zalrobex.weplansdk.WebSettings
import com.zalrobex.weplansdk.WebSettingsRepository
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PreferencesWebSettingsRepository(
    private val preferencesManager: PreferencesManager
) : WebSettingsRepository {

    /**
     * These fields are set on the caller's thread, before the asynchronous preference write. A
     * read made right after a save therefore sees the new value even if the write has not landed
     * yet.
     */
    private var cachedDate: WeplanDate? = null
    private var cachedSettings: WebSettings? = null

    override fun saveDate(date: WeplanDate) {
        cachedDate = date

        doAsync {
            // The date is persisted as its millis long, and getDate rebuilds it with
            // WeplanDate(millis).
            preferencesManager.saveLongPreference(KEY_DATE, date.millis)
        }
    }

    override fun saveSettings(settings: WebSettings) {
        cachedSettings = settings

        doAsync {
            val jsonSettings = getGson().toJson(settings, WebSettings::class.java)
            preferencesManager.saveStringPreference(KEY_SETTINGS, jsonSettings)
        }
    }

    /**
     * Returns null when the stored string is empty, so getSettings falls through to
     * WebSettings.default.
     */
    private fun loadSettings(): WebSettings? {
        val jsonSettings = preferencesManager.getStringPreference(KEY_SETTINGS)
        return if (jsonSettings.isNotEmpty()) {
            getGson().fromJson(jsonSettings, WebSettings::class.java)
        } else null
    }

    /**
     * With nothing stored, this reads 0L and caches WeplanDate(0). That value stays cached until
     * saveDate replaces it.
     */
    override fun getDate(): WeplanDate =
        cachedDate ?: preferencesManager.getLongPreference(KEY_DATE, 0L).let { WeplanDate(it) }.also {
            cachedDate = it
        }

    /**
     * Only a non-null loaded value is cached. The default is not cached, so every call keeps
     * trying preferences until settings have been saved or stored.
     */
    override fun getSettings(): WebSettings =
        cachedSettings ?: loadSettings()?.also { cachedSettings = it }
        ?: WebSettings.default

    companion object {
        /**
         * The Gson is built once on first use. The serializer below also calls getGson to encode
         * and decode the nested profiles, so both directions share these adapters.
         */
        private val gsonLazy = lazy {
            GsonBuilder()
                .registerTypeAdapter(WebSettings::class.java, WebSettingsSerializer())
                .registerTypeAdapter(WebAnalysisSettings::class.java, WebAnalysisSettingsSerializer())
                .create()
        }

        private fun getGson(): Gson = gsonLazy.value

        private const val KEY_DATE = "LatestWebAnalysisTimestamp"
        private const val KEY_SETTINGS = "WebSettings"
    }

    /**
     * The JSON keys written by serialize must match the keys read by JsonWebSettings: urlList,
     * banDuration, saveRawTiming, and profile2g through profileWifi.
     */
    internal class WebSettingsSerializer : ItemSerializer<WebSettings> {

        companion object {
            private val listType = object : TypeToken<List<String>>() {}.type

        }

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): WebSettings? {
            return json?.let {
                // An element that is not a JSON object makes this cast throw ClassCastException.
                JsonWebSettings(it as JsonObject)
            }
        }

        /**
         * A null src yields an empty object {}, which JsonWebSettings later reads back as all
         * defaults.
         */
        override fun serialize(src: WebSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
            val jsonObject = JsonObject()

            src?.let {
                // listType makes Gson write the URLs as a JSON array of strings.
                jsonObject.add("urlList", getGson().toJsonTree(it.urlList, listType))
                jsonObject.addProperty("banDuration", it.banTimeInMinutes)
                jsonObject.addProperty("saveRawTiming", it.saveRawTimingInfo())

                jsonObject.add("profile2g", getGson().toJsonTree(it.get2gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                jsonObject.add("profile3g", getGson().toJsonTree(it.get3gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                jsonObject.add("profile4g", getGson().toJsonTree(it.get4gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                jsonObject.add("profile5g", getGson().toJsonTree(it.get5gWebAnalysisSettings(), WebAnalysisSettings::class.java))
                jsonObject.add("profileWifi", getGson().toJsonTree(it.getWifiWebAnalysisSettings(), WebAnalysisSettings::class.java))
            }

            return jsonObject
        }

        /**
         * Reads every field eagerly in the constructor, and each missing key falls back to the
         * default on its own. For example, {"banDuration":30} gives banTimeInMinutes 30 with the
         * default URL list, raw-timing flag and profiles.
         */
        private class JsonWebSettings constructor(json: JsonObject) : WebSettings {

            override val urlList: List<String> = json.getAsJsonArray("urlList")?.let {
                getGson().fromJson<List<String>>(it, listType)
            } ?: WebSettings.default.urlList

            override val banTimeInMinutes: Int = json["banDuration"]?.asInt
                ?: WebSettings.default.banTimeInMinutes

            private val rawTimingInfo: Boolean = json["saveRawTiming"]?.asBoolean
                ?: WebSettings.default.saveRawTimingInfo()

            private val settings2g: WebAnalysisSettings = json["profile2g"]?.asJsonObject?.let {
                getGson().fromJson(it, WebAnalysisSettings::class.java)
            } ?: WebAnalysisSettings.default

            private val settings3g: WebAnalysisSettings = json["profile3g"]?.asJsonObject?.let {
                getGson().fromJson(it, WebAnalysisSettings::class.java)
            } ?: WebAnalysisSettings.default

            private val settings4g: WebAnalysisSettings = json["profile4g"]?.asJsonObject?.let {
                getGson().fromJson(it, WebAnalysisSettings::class.java)
            } ?: WebAnalysisSettings.default

            private val settings5g: WebAnalysisSettings = json["profile5g"]?.asJsonObject?.let {
                getGson().fromJson(it, WebAnalysisSettings::class.java)
            } ?: WebAnalysisSettings.default

            private val settingsWifi: WebAnalysisSettings = json["profileWifi"]?.asJsonObject?.let {
                getGson().fromJson(it, WebAnalysisSettings::class.java)
            } ?: WebAnalysisSettings.default

            override fun saveRawTimingInfo(): Boolean = rawTimingInfo

            override fun get2gWebAnalysisSettings(): WebAnalysisSettings = settings2g

            override fun get3gWebAnalysisSettings(): WebAnalysisSettings = settings3g

            override fun get4gWebAnalysisSettings(): WebAnalysisSettings = settings4g

            override fun get5gWebAnalysisSettings(): WebAnalysisSettings = settings5g

            override fun getWifiWebAnalysisSettings(): WebAnalysisSettings = settingsWifi

        }

    }
}
