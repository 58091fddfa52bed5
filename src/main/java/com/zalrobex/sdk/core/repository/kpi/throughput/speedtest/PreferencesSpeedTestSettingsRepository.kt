/*
 * Stores speed-test settings, and the last speed-test time for each connection type, in
 * preferences. An in-memory copy of each is filled on first read and updated at once on write,
 * while the preference write runs through doAsync. Settings travel as JSON through the companion's
 * Gson, whose registered SpeedTestSettingSerializer writes each field under a fixed key, turning
 * enum values into their ids. It reads them back into JsonSpeedTestSettings, where an absent key
 * falls back to a default value. Nested config and server objects go through a second Gson made by
 * SerializerFactory.
 */
package com.zalrobex.sdk.core.repository.kpi.throughput.speedtest

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.CoverageType
import com.zalrobex.weplansdk.PingIcmpConfig
import com.zalrobex.weplansdk.PreferencesManager
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.ServerSelectorType
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.SpeedTestRepository
import com.zalrobex.weplansdk.SpeedTestServer
import com.zalrobex.weplansdk.SpeedTestSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class PreferencesSpeedTestSettingsRepository(private val preferencesManager: PreferencesManager) : SpeedTestRepository {

    private var settings: SpeedTestSettings? = null
    /**
     * Per-connection cache of last timestamps; an entry is added on first read even when nothing
     * was stored.
     */
    private val connectionDates = hashMapOf<ConnectionType, WeplanDate>()

    override fun getLastTimestamp(connection: ConnectionType): WeplanDate {
        // A missing preference yields WeplanDate(0L), which is cached too, so later reads for that
        // connection skip preferences.
        return connectionDates[connection] ?: WeplanDate(
            preferencesManager.getLongPreference(connection.toTimestampKey(), 0L)
        ).also { connectionDates[connection] = it }
    }

    override fun setLastTimestamp(connection: ConnectionType, date: WeplanDate) {
        // Memory is updated before the async save, so getLastTimestamp in this instance sees the
        // new date even if the write has not finished.
        connectionDates[connection] = date
        doAsync {
            preferencesManager
                .saveLongPreference(connection.toTimestampKey(), date.millis)
        }
    }

    override fun getSettings(): SpeedTestSettings {
        // The fallback default is cached as well, so once settings is set it stays non-null and
        // preferences are not read again.
        return settings ?: (readSettings() ?: SpeedTestSettings.default).also { settings = it }
    }

    override fun setSettings(settings: SpeedTestSettings) {
        this.settings = settings
        doAsync {
            preferencesManager.saveStringPreference(
                key = SPEEDTEST_SETTINGS_KEY,
                value = gson.toJson(settings, SpeedTestSettings::class.java)
            )
        }
    }

    //region OTHER

    private fun ConnectionType.toTimestampKey(): String {
        // For a connection whose id() is 2 the key is latestSpeedtestTimestamp_2, giving each
        // connection type its own preference.
        return "${LATEST_SPEEDTEST_TIMESTAMP_KEY}_${this.id()}"
    }

    private fun readSettings(): SpeedTestSettings? {
        val json = preferencesManager.getStringPreference(SPEEDTEST_SETTINGS_KEY, "")
        if (json.isNotEmpty()) {
            return gson.fromJson(json, SpeedTestSettings::class.java)
        }
        return null
    }

    //endregion

    private class SpeedTestSettingSerializer : ItemSerializer<SpeedTestSettings> {

        companion object {
            /**
             * Type tokens keep the generic element types that Gson needs to read lists; the int
             * lists hold enabled hours and enum ids.
             */
            private val intListType = object : TypeToken<List<Int>>() {}.type
            private val serverListType = object : TypeToken<List<SpeedTestServer>>() {}.type
            /**
             * Separate Gson for nested SpeedTestConfig and SpeedTestServer values; inside
             * JsonSpeedTestSettings the unqualified gson resolves to this one, not the
             * repository's.
             */
            private val gson by lazy {
                SerializerFactory.create(
                    listOf(
                        SpeedTestServer::class.java,
                        SpeedTestConfig::class.java
                    )
                )
            }
        }

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): SpeedTestSettings? {
            if(json == null) return null

            // Every field is parsed right away in the constructor of JsonSpeedTestSettings, not
            // lazily.
            return JsonSpeedTestSettings(json as JsonObject)
        }

        override fun serialize(
            src: SpeedTestSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement? {
            if(src == null) return null
            return JsonObject().apply {
                // Nested config and server values go through the SerializerFactory Gson, not the
                // outer one that registers this adapter.
                val gson = SpeedTestSettingSerializer.gson
                add("config", gson.toJsonTree(src.config, SpeedTestConfig::class.java))
                add("serverList", gson.toJsonTree(src.serverList, serverListType))
                addProperty("serverSelectorType", src.serverSelectorType.id())
                add("pingIcmpSettings", JsonObject().apply {
                    addProperty("url", src.pingIcmpSettings.url)
                    addProperty("count", src.pingIcmpSettings.count)
                    // Written under interval but read back into intervalInSeconds, so both sides
                    // must change together.
                    addProperty("interval", src.pingIcmpSettings.intervalInSeconds)
                })
                addProperty("autoTest", src.autoTestPeriodically())
                add("mobileEnabledHourList", gson.toJsonTree(src.mobileEnabledHourList, intListType))
                // Enum lists are written as their id() ints, and deserialize maps them back with
                // fromId, so ids must stay stable across releases.
                add("connectionList", gson.toJsonTree(src.connectionList.map { it.id() }, intListType))
                add("coverageList", gson.toJsonTree(src.coverageList.map { it.id() }, intListType))
                // Key names are shorter than the property names; JsonSpeedTestSettings reads the
                // same banTime keys.
                addProperty("banTimeMobile", src.banTimeMinutesMobile)
                addProperty("banTimeWifi", src.banTimeMinutesWifi)
                addProperty("banTimeDefault", src.banTimeMinutesDefault)
            }
        }

        private class JsonSpeedTestSettings(json: JsonObject) : SpeedTestSettings {
            override val config: SpeedTestConfig = json["config"]
                ?.asJsonObject
                ?.let {
                    gson.fromJson(it, SpeedTestConfig::class.java)
                } ?: default.config

            /**
             * A missing serverList becomes an empty list rather than the default's servers, unlike
             * the other fields.
             */
            override val serverList: List<SpeedTestServer> = json["serverList"]
                ?.let { gson.fromJson(it, serverListType) }
                ?: listOf()

            override val serverSelectorType: ServerSelectorType = json["serverSelectorType"]
                ?.let { ServerSelectorType.fromId(it.asInt) }
                ?: default.serverSelectorType

            override val pingIcmpSettings: PingIcmpConfig =
                json["pingIcmpSettings"]
                    ?.asJsonObject
                    ?.let {
                        // Each ICMP field falls back to the default separately, so an object
                        // holding only url keeps the default count and interval.
                        object : PingIcmpConfig {
                            override val url: String =
                                it.get("url")?.asString
                                    ?: default.pingIcmpSettings.url
                            override val count: Int =
                                it.get("count")?.asInt
                                    ?: default.pingIcmpSettings.count
                            override val intervalInSeconds: Double =
                                it.get("interval")?.asDouble
                                    ?: default.pingIcmpSettings.intervalInSeconds
                        }
                    } ?: default.pingIcmpSettings

            /**
             * Kept private because the interface exposes it through autoTestPeriodically().
             */
            private val autoTest: Boolean = json["autoTest"]
                ?.asBoolean
                ?: default.autoTestPeriodically()

            override fun autoTestPeriodically(): Boolean {
                return autoTest
            }

            override val mobileEnabledHourList: List<Int> = json["mobileEnabledHourList"]
                ?.asJsonArray
                ?.let { gson.fromJson(it, intListType) }
                ?: default.mobileEnabledHourList

            override val connectionList: List<ConnectionType> = json["connectionList"]
                ?.asJsonArray
                ?.let { gson.fromJson<List<Int>>(it, intListType) }
                ?.map { ConnectionType.fromId(it) }
                ?: default.connectionList

            override val coverageList: List<CoverageType> = json["coverageList"]
                ?.asJsonArray
                ?.let { gson.fromJson<List<Int>>(it, intListType) }
                ?.map { CoverageType.fromId(it) }
                ?: default.coverageList

            override val banTimeMinutesMobile: Int = json["banTimeMobile"]
                ?.asInt
                ?: default.banTimeMinutesMobile

            override val banTimeMinutesWifi: Int = json["banTimeWifi"]
                ?.asInt
                ?: default.banTimeMinutesWifi

            override val banTimeMinutesDefault: Int = json["banTimeDefault"]
                ?.asInt
                ?: default.banTimeMinutesDefault
        }
    }

    companion object {
        /**
         * Registers the adapter for SpeedTestSettings only: this instance turns the whole settings
         * to and from the preference string, while the adapter's own Gson handles nested types.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapter(
                SpeedTestSettings::class.java,
                SpeedTestSettingSerializer()
            )
            .create()

        private const val SPEEDTEST_SETTINGS_KEY = "speedtestSettings"
        private const val LATEST_SPEEDTEST_TIMESTAMP_KEY = "latestSpeedtestTimestamp"
    }
}
