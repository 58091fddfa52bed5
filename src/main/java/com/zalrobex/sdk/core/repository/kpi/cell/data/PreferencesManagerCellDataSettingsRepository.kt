/*
 * Persists cell data KPI thresholds as one JSON string in the preferences store and keeps the last
 * loaded or saved value in memory. Reads go through settings, which checks the cache first and
 * otherwise parses the stored string with the shared Gson instance. That instance's custom
 * serializer maps each radio technology's DbmRangeThresholds to a string property. saveSettings
 * updates the cache and rewrites the whole string, so later reads in the same instance do not
 * touch preferences again.
 */
package com.zalrobex.sdk.core.repository.kpi.cell.data

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.CellDataKpiSettings
import com.zalrobex.weplansdk.CellDataSettingsRepository
import com.zalrobex.weplansdk.DbmRangeThresholds
import com.zalrobex.weplansdk.PreferencesManager
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PreferencesManagerCellDataSettingsRepository(
    private val preferencesManager: PreferencesManager
) : CellDataSettingsRepository {

    /**
     * Caches whatever was resolved, including CellDataKpiSettings.Empty when nothing is stored.
     * After the first read, preferences are not consulted again until saveSettings replaces the
     * cache, so a value written to preferences by other code is not picked up by this instance.
     */
    override val settings: CellDataKpiSettings
        get() = kotlin.run {
            val s = settingCache ?: loadSettings()
            settingCache = s
            if (s == null) {
                settingCache = CellDataKpiSettings.Empty
            }
            settingCache!!
        }

    /**
     * Null only until the first read or save.
     */
    private var settingCache: CellDataKpiSettings? = null
    private fun loadSettings(): CellDataKpiSettings? {
        val rawCellDataSettings = preferencesManager.getStringPreference(SETTINGS_KEY, "")

        // An empty string is the default returned when no settings were ever saved, and it yields
        // null so the getter substitutes Empty.
        return if (rawCellDataSettings.isEmpty()) {
            null
        } else {
            gson.fromJson(rawCellDataSettings, CellDataKpiSettings::class.java)
        }
    }

    /**
     * The cache is set before writing, so the getter returns the new value without parsing it back
     * from storage.
     */
    override fun saveSettings(settings: CellDataKpiSettings) {
        settingCache = settings
        preferencesManager.saveStringPreference(
            SETTINGS_KEY,
            gson.toJson(settings, CellDataKpiSettings::class.java)
        )

    }

    private class CellDataSettingsSerializer : ItemSerializer<CellDataKpiSettings> {

        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): CellDataKpiSettings? {
            // A null element yields null; any other element must be a JSON object or the cast
            // throws.
            return json?.let {
                JsonCellDataSettings(it as JsonObject)
            }
        }

        /**
         * Fields are parsed once, at construction; each key missing from the object falls back to
         * a default DbmRangeThresholds().
         */
        private class JsonCellDataSettings(json: JsonObject) :
            CellDataKpiSettings {
            override val nrDbmRangeThresholds: DbmRangeThresholds =
                json.get(NR_CELL_RANGE_KEY)?.asString?.let { DbmRangeThresholds.parse(it) }
                    ?: DbmRangeThresholds()
            override val lteDbmRangeThresholds: DbmRangeThresholds =
                json.get(LTE_CELL_RANGE_KEY)?.asString?.let { DbmRangeThresholds.parse(it) }
                    ?: DbmRangeThresholds()
            override val wcdmaRscpRangeThresholds: DbmRangeThresholds =
                json.get(WCDMA_RSCP_RANGE_KEY)?.asString?.let { DbmRangeThresholds.parse(it) }
                    ?: DbmRangeThresholds()
            override val wcdmaRssiRangeThresholds: DbmRangeThresholds =
                json.get(WCDMA_RSSI_RANGE_KEY)?.asString?.let { DbmRangeThresholds.parse(it) }
                    ?: DbmRangeThresholds()
            override val gsmDbmRangeThresholds: DbmRangeThresholds =
                json.get(GSM_CELL_RANGE_KEY)?.asString?.let { DbmRangeThresholds.parse(it) }
                    ?: DbmRangeThresholds()
            override val cdmaDbmRangeThresholds: DbmRangeThresholds =
                json.get(CDMA_CELL_RANGE_KEY)?.asString?.let { DbmRangeThresholds.parse(it) }
                    ?: DbmRangeThresholds()
            override val wifiRssiRangeThresholds: DbmRangeThresholds =
                json.get(WIFI_CELL_RSSI_RANGE)?.asString?.let { DbmRangeThresholds.parse(it) }
                    ?: DbmRangeThresholds()
        }

        override fun serialize(
            settings: CellDataKpiSettings?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ): JsonElement {
            // A null settings argument produces an empty object, which reads back as all default
            // thresholds. Each threshold set is stored as a string holding its own JSON, which is
            // why the reader uses asString and DbmRangeThresholds.parse.
            return JsonObject().apply {
                settings?.let { s ->
                    addProperty(NR_CELL_RANGE_KEY, s.nrDbmRangeThresholds.toJsonString())
                    addProperty(LTE_CELL_RANGE_KEY, s.lteDbmRangeThresholds.toJsonString())
                    addProperty(
                        WCDMA_RSCP_RANGE_KEY,
                        s.wcdmaRscpRangeThresholds.toJsonString()
                    )
                    addProperty(
                        WCDMA_RSSI_RANGE_KEY,
                        s.wcdmaRssiRangeThresholds.toJsonString()
                    )
                    addProperty(
                        GSM_CELL_RANGE_KEY,
                        s.gsmDbmRangeThresholds.toJsonString()
                    )
                    addProperty(
                        CDMA_CELL_RANGE_KEY,
                        s.cdmaDbmRangeThresholds.toJsonString()
                    )
                    addProperty(
                        WIFI_CELL_RSSI_RANGE,
                        s.wifiRssiRangeThresholds.toJsonString()
                    )
                }
            }

        }

    }

    companion object {
        /**
         * Preference key for the whole serialized settings; the keys below name properties inside
         * that JSON and must match between serialize and deserialize.
         */
        private const val SETTINGS_KEY = "cellDataSettings"
        private const val NR_CELL_RANGE_KEY = "nrCellDbmRange"
        private const val LTE_CELL_RANGE_KEY = "lteCellDbmRange"
        private const val WCDMA_RSCP_RANGE_KEY = "wcdmaCellRscpRange"
        private const val WCDMA_RSSI_RANGE_KEY = "wcdmaCellRssiRange"
        private const val GSM_CELL_RANGE_KEY = "gsmCelldbmRange"
        private const val CDMA_CELL_RANGE_KEY = "cdmaCelldbmRange"
        private const val WIFI_CELL_RSSI_RANGE = "wifiRssiRange"

        /**
         * Shared by all instances; CellDataKpiSettings is mapped through
         * CellDataSettingsSerializer rather than by reflection.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapter(
                CellDataKpiSettings::class.java,
                CellDataSettingsSerializer()
            )
            .create()
    }

}
