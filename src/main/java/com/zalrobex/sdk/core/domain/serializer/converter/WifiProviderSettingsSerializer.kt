/*
 * Converts WifiProviderSettings to and from a Gson JSON object with four keys. Null input gives
 * null output in both directions. On reading, every missing key falls back to the matching value
 * in WifiProviderSettings.default, so {"ssidInfoEnabled":false} gives false plus the three default
 * values.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.WifiProviderSettings
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class WifiProviderSettingsSerializer : ItemSerializer<WifiProviderSettings> {

    override fun serialize(
        src: WifiProviderSettings?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("ssidInfoEnabled", it.isSsidInfoEnabled)
                addProperty("remoteDatabaseTimestamp", it.remoteDatabaseDate.millis)
                // The TypeToken keeps the List<String> element type, which plain class tokens
                // would lose.
                add("ipProviderList", gson.toJsonTree(it.ipProviderUrlList, stringListType))
                addProperty("unknownValidDays", it.validDaysForUnknownWifi)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): WifiProviderSettings? {
        return json?.let { JsonProviderSettings(it as JsonObject) }
    }

    private class JsonProviderSettings(json: JsonObject) : WifiProviderSettings {
        /**
         * The date is stored as epoch millis and rebuilt with WeplanDate from the same long.
         */
        override val remoteDatabaseDate: WeplanDate = json["remoteDatabaseTimestamp"]?.let { WeplanDate(it.asLong) } ?: WifiProviderSettings.default.remoteDatabaseDate
        override val isSsidInfoEnabled: Boolean = json["ssidInfoEnabled"]?.asBoolean ?: WifiProviderSettings.default.isSsidInfoEnabled
        /**
         * getAsJsonArray returns null for a missing key, and Gson's fromJson returns null for a
         * null element, so the default list is used.
         */
        override val ipProviderUrlList: List<String> = gson.fromJson<List<String>?>(json.getAsJsonArray("ipProviderList"), stringListType) ?: WifiProviderSettings.default.ipProviderUrlList
        override val validDaysForUnknownWifi: Int = json["unknownValidDays"]?.asInt ?: WifiProviderSettings.default.validDaysForUnknownWifi

    }

    companion object {
        /**
         * A plain Gson with no adapters, created on first use.
         */
        private val gsonLazy = lazy { GsonBuilder().create() }
        private val gson by gsonLazy

        private val stringListType = object : TypeToken<List<String>>() {}.type
    }

}
