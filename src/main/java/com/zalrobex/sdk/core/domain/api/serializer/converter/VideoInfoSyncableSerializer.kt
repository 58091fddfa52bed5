/*
 * Writes a VideoInfo as JSON. EventualDatableKpiSerializer gives the base object, then host test
 * id, origin and the video analysis are added, with the analysis going through a lazily built Gson
 * from VideoInfoGsonFactory that all instances share. A null source or a null base object gives
 * null.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.VideoAnalysis
import com.zalrobex.weplansdk.VideoInfo

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

internal class VideoInfoSyncableSerializer : JsonSerializer<VideoInfo?> {

    companion object {
        private val kpiSerializer: EventualDatableKpiSerializer = EventualDatableKpiSerializer()
        private val gsonDelegate: Lazy<Gson> = lazy(VideoInfoGsonFactory)

        private val gson: Gson get() = gsonDelegate.value
    }

    override fun serialize(src: VideoInfo?,
                           type: Type,
                           context: JsonSerializationContext): JsonElement? = src?.run {
        (kpiSerializer.serialize(this, type, context) as JsonObject?)?.apply {
            // apply returns the JsonObject itself, so no explicit return is needed; an empty host
            // test id is left out.
            if (hostTestId.isNotEmpty()) {
                addProperty("hostTestId", hostTestId)
            }
            addProperty("origin", origin.getValue())
            add("videoAnalisis", gson.toJsonTree(videoAnalysis, VideoAnalysis::class.java))
        }
    }
}
