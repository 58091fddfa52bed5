package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.AppMarketShare
import com.zalrobex.weplansdk.MarketAppEvent
import com.zalrobex.weplansdk.MarketShare
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class MarketShareSerializer : JsonSerializer<MarketShare> {

    override fun serialize(src: MarketShare?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return serializeMarketShare(src, typeOfSrc, context)
    }

    fun serializeMarketShare(marketShare: MarketShare?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return marketShare?.let {
            JsonObject().apply {
                addProperty("timestamp", marketShare.date.millis)
                addProperty("timezone", marketShare.date.toLocalDate().timezone)

                val includeAppName = marketShare.includeAppName()

                val appList = marketShare.getAppList().map { appMarketShare ->
                    AppSerializable(appMarketShare, includeAppName)
                }

                add("apps", gson.toJsonTree(appList))

                val eventList = marketShare.getEventList().map { event ->
                    MarketAppEventSerializable(event)
                }

                add("events", gson.toJsonTree(eventList))
            }
        }
    }

    private class AppSerializable(
        appMarketShareReadable: AppMarketShare,
        private val includeAppName: Boolean
    ) {
        @Expose
        @SerializedName("appPackage")
        private val appPackage: String = appMarketShareReadable.packageName

        @Expose
        @SerializedName("appName")
        private val appName: String? = if (includeAppName) appMarketShareReadable.appName else null

        @Expose
        @SerializedName("installType")
        private val installType: Int = appMarketShareReadable.getInstallType().getValue()

    }

    private class MarketAppEventSerializable(marketAppEvent: MarketAppEvent) {
        @Expose
        @SerializedName("appPackage")
        private val appPackage: String = marketAppEvent.packageName

        @Expose
        @SerializedName("appState")
        private val appState: Int = marketAppEvent.getAppState().getValue()

        @Expose
        @SerializedName("connectionType")
        private val connection: Int = marketAppEvent.connection.getValue()

        @Expose
        @SerializedName("networkType")
        private val network: Int = marketAppEvent.network.getValue()
    }

    companion object {
        private val gsonLazy = lazy {
            GsonBuilder()
                .d()
                .create()
        }

        private val gson by gsonLazy
    }
}
