/*
 * Converts web analysis results to and from Gson JSON trees. Serialization writes url, width,
 * height and settings, then adds the timing, timingDelta and error sub-objects only when each is
 * non-null. Deserialization wraps the object in a private implementation that reads the same keys
 * at construction. It hands the sub-objects to NavigationTiming, TimingDelta and ErrorInfo. In
 * both directions, settings go through a separate, lazily created Gson from SerializerFactory
 * rather than through the passed context, so their JSON shape is decided there.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.WebAnalysis
import com.zalrobex.weplansdk.WebAnalysisSettings
import com.zalrobex.weplansdk.WebResourceErrorInfo
import com.zalrobex.weplansdk.WebTiming
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class WebAnalysisSerializer: ItemSerializer<WebAnalysis> {

    override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): WebAnalysis? {
        // Only null input returns null. A non-object element fails the cast, and a missing url,
        // width or height throws inside the constructor.
        return if (json == null) null else WebAnalysisImpl(json as JsonObject)
    }

    override fun serialize(src: WebAnalysis?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {

        val result = JsonObject()
        // A null source produces an empty object, not JSON null.
        if (src == null) return result

        result.addProperty("url", src.url)
        result.addProperty("width", src.width)
        result.addProperty("height", src.height)
        // Settings are nested as the tree the settings Gson produces, so their keys come from that
        // Gson's handling of WebAnalysisSettings.
        result.add("settings", gson.value.toJsonTree(src.settings, WebAnalysisSettings::class.java))

        // Each date is written as its millis under the exact key NavigationTiming reads back.
        // Renaming a key here needs the same change there.
        src.timing?.let { timing ->
            val timingObject =  JsonObject().apply {
                addProperty("connectStart", timing.connectStart.millis)
                addProperty("navigationStart", timing.navigationStart.millis)
                addProperty("loadEventEnd", timing.loadEventEnd.millis)
                addProperty("domLoading", timing.domLoading.millis)
                addProperty("secureConnectionStart", timing.secureConnectionStart.millis)
                addProperty("fetchStart", timing.fetchStart.millis)
                addProperty("domContentLoadedEventStart", timing.domContentLoadedEventStart.millis)
                addProperty("responseStart", timing.responseStart.millis)
                addProperty("responseEnd", timing.responseEnd.millis)
                addProperty("domInteractive", timing.domInteractive.millis)
                addProperty("domainLookupEnd", timing.domainLookupEnd.millis)
                addProperty("redirectStart", timing.redirectStart.millis)
                addProperty("requestStart", timing.requestStart.millis)
                addProperty("unloadEventEnd", timing.unloadEventEnd.millis)
                addProperty("unloadEventStart", timing.unloadEventStart.millis)
                addProperty("domComplete", timing.domComplete.millis)
                addProperty("domainLookupStart", timing.domainLookupStart.millis)
                addProperty("loadEventStart", timing.loadEventStart.millis)
                addProperty("domContentLoadedEventEnd", timing.domContentLoadedEventEnd.millis)
                addProperty("redirectEnd", timing.redirectEnd.millis)
                addProperty("connectEnd", timing.connectEnd.millis)
            }
            result.add("timing", timingObject)
        }

        // Durations are written as raw longs. On read, any key left out comes back as 0.
        src.timingDelta?.let { timing ->
            val timingDeltaObject =  JsonObject().apply {
                addProperty("redirect", timing.redirect)
                addProperty("appCache", timing.appCache)
                addProperty("dns", timing.dns)
                addProperty("tcp", timing.tcp)
                addProperty("request", timing.request)
                addProperty("response", timing.response)
                addProperty("unload", timing.unload)
                addProperty("processing", timing.processing)
                addProperty("domContentLoaded", timing.domContentLoaded)
                addProperty("load", timing.load)
            }
            result.add("timingDelta", timingDeltaObject)

        }

        src.error?.let { error ->
            val errorObject = JsonObject().apply {
                addProperty("code", error.code.code)
                // A null description is left out rather than written as JSON null, and ErrorInfo
                // then reads the absent key back as null.
                error.description?.let {  description ->
                    addProperty("description", description)
                }
            }

            result.add("error", errorObject)
        }

        return result
    }



    /**
     * All properties are computed once from the passed object, so later changes to that object are
     * not reflected.
     */
    private class WebAnalysisImpl(json: JsonObject): WebAnalysis {
        /**
         * url, width and height are required: a missing key throws here and aborts
         * deserialization.
         */
        override val url: String = json["url"].asString
        override val width: Int = json["width"].asInt
        override val height: Int = json["height"].asInt
        /**
         * A missing settings key falls back to WebAnalysisSettings.Default instead of failing.
         */
        override val settings: WebAnalysisSettings =
            json["settings"]?.asJsonObject?.let {
                gson.value.fromJson(it, WebAnalysisSettings::class.java)
            } ?: WebAnalysisSettings.Default


        /**
         * Optional sections are null when their key is absent, which mirrors serialize omitting
         * them when null.
         */
        override val timing: WebTiming? = json["timing"]?.asJsonObject?.let {
            NavigationTiming(it)
        }
        override val timingDelta: com.zalrobex.weplansdk.TimingDelta? =
            json["timingDelta"]?.asJsonObject
                ?.let { TimingDelta(it) }


        override val error: WebResourceErrorInfo? =
            json["error"]?.asJsonObject?.let { ErrorInfo(it) }

        override fun toJsonString(): String =
            WebAnalysis.toJsonString(this)
    }

    companion object {
        /**
         * This Gson is created on first use and shared by serialize and WebAnalysisImpl, so
         * SerializerFactory is not called until settings are first converted.
         */
        private val gson = lazy { SerializerFactory.get(WebAnalysisSettings::class) }
    }
}
