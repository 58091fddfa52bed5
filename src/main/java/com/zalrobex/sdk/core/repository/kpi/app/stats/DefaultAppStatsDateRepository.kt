/*
 * Stores the last sent app stats dates (one daily date for data, plus daily, weekly and monthly
 * dates for usage) and the app stats KPI settings as JSON strings in preferences, and caches each
 * in memory once it has been read or written. A read tries the cache first, then parses the stored
 * string, then falls back to EmptyStatsDates or AppStatsKpiSettings.Empty. A save serializes the
 * value through the shared Gson adapters, stores the string and then replaces the cache. Parsed
 * objects read their JSON fields lazily, so a missing or malformed field only fails when that
 * property is first accessed.
 */
package com.zalrobex.sdk.core.repository.kpi.app.stats

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppStatsDateRepository
import com.zalrobex.weplansdk.AppStatsKpiSettings
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class DefaultAppStatsDateRepository(private val preferences: PreferencesManager) :
    AppStatsDateRepository {

    companion object {
        private const val keySentDates = "AppStatsSentDates"
        private const val keyRemoteSettings = "AppStatsRemoteSettings"

        /**
         * Built once and shared by all instances. Gson matches registered adapters to the exact
         * type, so every toJson and fromJson call here passes the interface class explicitly, not
         * the runtime class such as DefaultStatsDates.
         */
        private val gson: Gson by lazy {
            GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(AppStatsKpiSettings::class.java, AppStatsSettingsSerializer())
                .registerTypeAdapter(StatsDates::class.java, AppStatsDateSerializer())
                .create()
        }
    }

    /**
     * A null cache means nothing has been loaded yet. If preferences hold nothing, it stays null,
     * so each access reads preferences again until a save fills it.
     */
    private var cachedDates: StatsDates? = null
    private var cachedSettings: AppStatsKpiSettings? = null

    /**
     * A successful parse is cached. The Empty fallback is returned but not cached, so a later
     * stored value is still picked up.
     */
    override val settings: AppStatsKpiSettings
        get() = cachedSettings ?: readSettings()?.also { loadedSettings ->
            cachedSettings = loadedSettings
        } ?: AppStatsKpiSettings.Empty

    override fun saveDates(
        dataDaily: WeplanDate,
        usageDaily: WeplanDate,
        usageWeekly: WeplanDate,
        usageMonthly: WeplanDate
    ) {
        val statsDates = DefaultStatsDates(dataDaily, usageDaily, usageWeekly, usageMonthly)
        // The cache below is set whether or not a JSON string came back, so reads in this process
        // see the new dates even when nothing was written.
        gson.toJson(statsDates, StatsDates::class.java)?.let { json ->
            preferences.saveStringPreference(keySentDates, json)
        }
        cachedDates = statsDates
    }

    override fun saveSettings(settings: AppStatsKpiSettings) {
        gson.toJson(settings, AppStatsKpiSettings::class.java)?.let {
            preferences.saveStringPreference(keyRemoteSettings, it)
        }
        cachedSettings = settings
    }

    /**
     * Backs the four public date getters. If no cache or stored JSON exists, each of them reports
     * a date with millis 0.
     */
    private val dates: StatsDates
        get() {
            return cachedDates ?: readDates()?.also { loadedDates ->
                cachedDates = loadedDates
            } ?: EmptyStatsDates
        }

    override val dataDaily: WeplanDate
        get() = dates.dataDaily

    override val usageWeekly: WeplanDate
        get() = dates.usageWeekly

    override val usageMonthly: WeplanDate
        get() = dates.usageMonthly

    override val usageDaily: WeplanDate
        get() = dates.usageDaily


    /**
     * Each getter creates a new WeplanDate(0) on every access instead of sharing one instance.
     */
    private object EmptyStatsDates: StatsDates {
        override val dataDaily: WeplanDate
            get() = WeplanDate(0)
        override val usageWeekly: WeplanDate
            get() = WeplanDate(0)
        override val usageDaily: WeplanDate
            get() = WeplanDate(0)
        override val usageMonthly: WeplanDate
            get() = WeplanDate(0)
    }

    private interface StatsDates {
        val dataDaily: WeplanDate
        val usageWeekly: WeplanDate
        val usageDaily: WeplanDate
        val usageMonthly: WeplanDate
    }

    /**
     * The constructor order (dataDaily, usageDaily, usageWeekly, usageMonthly) differs from the
     * interface declaration order. saveDates passes its arguments in this constructor order.
     */
    private class DefaultStatsDates(
        override val dataDaily: WeplanDate,
        override val usageDaily: WeplanDate,
        override val usageWeekly: WeplanDate,
        override val usageMonthly: WeplanDate,
    ) : StatsDates

    private class AppStatsDateSerializer : JsonDeserializer<StatsDates>, JsonSerializer<StatsDates> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): StatsDates? {
            // The cast throws ClassCastException if the stored JSON is not an object, for example
            // a bare number or array.
            return json?.let { JsonStatsDates(it as JsonObject) }
        }

        override fun serialize(
            src: StatsDates?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return toJson(src, typeOfSrc, context)
        }

        private fun toJson(
            statsDates: StatsDates?,
            type: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            // Writes each date as epoch millis under a flat key, e.g.
            // {"dataDaily":1000,"usageDaily":2000,"usageWeekly":3000,"usageMonthly":4000}. These
            // keys must match the ones JsonStatsDates reads.
            return statsDates?.let {
                JsonObject().apply {
                    addProperty(
                        "dataDaily",
                        statsDates.dataDaily.millis
                    )
                    addProperty(
                        "usageDaily",
                        statsDates.usageDaily.millis
                    )
                    addProperty(
                        "usageWeekly",
                        statsDates.usageWeekly.millis
                    )
                    addProperty(
                        "usageMonthly",
                        statsDates.usageMonthly.millis
                    )
                }
            }
        }

        /**
         * Keeps the parsed object and converts each field on first access. If a key is absent,
         * json[key] yields null and the property throws when first read, not during deserialize.
         */
        private class JsonStatsDates(json: JsonObject) : StatsDates {

            private val dataDailyValue by lazy {
                WeplanDate(json["dataDaily"].asLong)
            }
            override val dataDaily: WeplanDate
                get() = dataDailyValue

            private val usageWeeklyValue by lazy {
                WeplanDate(json["usageWeekly"].asLong)
            }
            override val usageWeekly: WeplanDate
                get() = usageWeeklyValue

            private val usageDailyValue by lazy {
                WeplanDate(json["usageDaily"].asLong)
            }
            override val usageDaily: WeplanDate
                get() = usageDailyValue

            private val usageMonthlyValue by lazy {
                WeplanDate(json["usageMonthly"].asLong)
            }
            override val usageMonthly: WeplanDate
                get() = usageMonthlyValue
        }
    }

    private class AppStatsSettingsSerializer : JsonDeserializer<AppStatsKpiSettings>,
        JsonSerializer<AppStatsKpiSettings> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): AppStatsKpiSettings? {
            return json?.let { JsonSettings(it as JsonObject) }
        }

        override fun serialize(
            src: AppStatsKpiSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return toJson(src, typeOfSrc, context)
        }

        private fun toJson(
            settings: AppStatsKpiSettings?,
            type: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            return settings?.let {
                JsonObject().apply {
                    // The stored key is "fineGrained", not the property name. JsonSettings reads
                    // the same key.
                    addProperty("fineGrained", settings.shouldGetFineGrainData)
                    addProperty("dataMaxDays", settings.dataMaxDays)
                    addProperty("usageMaxDays", settings.usageMaxDays)
                    addProperty("usageMaxWeeks", settings.usageMaxWeeks)
                    addProperty("usageMaxMonths", settings.usageMaxMonths)
                }
            }
        }

        /**
         * Each setting is read lazily from the stored object. A missing key fails only when that
         * setting is first accessed.
         */
        private class JsonSettings(json: JsonObject) : AppStatsKpiSettings {

            private val fineGrainValue by lazy {
                json["fineGrained"].asBoolean
            }
            override val shouldGetFineGrainData: Boolean
                get() = fineGrainValue

            private val dataMaxDaysValue by lazy {
                json["dataMaxDays"].asInt
            }
            override val dataMaxDays: Int
                get() = dataMaxDaysValue

            private val usageMaxDaysValue by lazy {
                json["usageMaxDays"].asInt
            }
            override val usageMaxDays: Int
                get() = usageMaxDaysValue

            private val usageMaxMonthsValue by lazy {
                json["usageMaxMonths"].asInt
            }
            override val usageMaxMonths: Int
                get() = usageMaxMonthsValue

            private val usageMaxWeeksValue by lazy {
                json["usageMaxWeeks"].asInt
            }
            override val usageMaxWeeks: Int
                get() = usageMaxWeeksValue
        }
    }

    /**
     * An empty string covers both "never saved" and "saved as empty". Malformed JSON makes
     * fromJson throw, and the error reaches callers of every date getter.
     */
    private fun readDates(): StatsDates? {
        val stringPreference = preferences.getStringPreference(keySentDates, "")
        return if (stringPreference.isNotEmpty())
            gson.fromJson(stringPreference, StatsDates::class.java)
        else
            null
    }

    /**
     * Same flow as readDates. A parse failure reaches callers of settings.
     */
    private fun readSettings(): AppStatsKpiSettings? {
        val stringPreference = preferences.getStringPreference(keyRemoteSettings, "")
        return if (stringPreference.isNotEmpty())
            gson.fromJson(stringPreference, AppStatsKpiSettings::class.java)
        else
            null
    }

}
