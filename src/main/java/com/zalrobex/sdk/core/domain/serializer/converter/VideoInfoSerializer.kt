/*
 * Converts VideoInfo to and from Gson JSON objects under the keys mediaUri, width, height and
 * pixelWidthHeightRatio. Serialization copies each property into a new JsonObject. Deserialization
 * wraps the object in a private VideoInfo whose fields are read once, at construction. Any missing
 * key falls back to the matching value of VideoInfo.instance, so a partial object still yields a
 * complete VideoInfo.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.VideoInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

internal class VideoInfoSerializer : ItemSerializer<VideoInfo> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VideoInfo? {
        // A null element gives null, and an element that is not a JSON object, such as an array,
        // fails the cast with ClassCastException.
        return json?.let { JsonVideoInfo(it as JsonObject) }
    }

    override fun serialize(src: VideoInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.run {
            JsonObject().apply {
                // Inside apply, this@run is the source VideoInfo and bare this is the JsonObject
                // being filled.
                this.addProperty("mediaUri", this@run.mediaUri)
                this.addProperty("width", this@run.width)
                this.addProperty("height", this@run.height)
                this.addProperty("pixelWidthHeightRatio", this@run.pixelWidthHeightRatio)
            }
        }
    }

    private class JsonVideoInfo(json: JsonObject) : VideoInfo {
        /**
         * An absent key makes json[...] null, so the elvis supplies the default, for example width
         * falls back to VideoInfo.instance.width.
         */
        override val mediaUri: String = json["mediaUri"]?.asString ?: VideoInfo.instance.mediaUri
        override val width: Int = json["width"]?.asInt ?: VideoInfo.instance.width
        override val height: Int = json["height"]?.asInt ?: VideoInfo.instance.height
        override val pixelWidthHeightRatio: Float = json["pixelWidthHeightRatio"]?.asFloat ?: VideoInfo.instance.pixelWidthHeightRatio
    }

}
