/*
 * Adds an optional page screenshot to the JSON produced by WebAnalysisSerializer, as a Base64 PNG
 * under "Snapshot". Reading delegates to the same serializer and wraps its result, so the
 * screenshot is decoded only when requested.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.BasicWebAnalysis
import com.zalrobex.weplansdk.WebAnalysis

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.io.ByteArrayOutputStream
import java.lang.reflect.Type

internal class ExtendedWebAnalysisSerializer: ItemSerializer<WebAnalysis> {

    companion object {
        private val webAnalysisSerializer = WebAnalysisSerializer()
    }

    override fun serialize(webAnalysis: WebAnalysis?, type: Type?, context: JsonSerializationContext?): JsonElement {
        return (webAnalysisSerializer.serialize(webAnalysis, type, context) as JsonObject)
            .apply {
                // The key is written only when a bitmap exists. When it is absent, reading yields
                // a null snapshot.
                webAnalysis?.getSnapshot()?.let { bitmap ->
                    addProperty("Snapshot", encodeBitmap(bitmap))
                }
            }
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): WebAnalysis? {
        // The base result supplies every BasicWebAnalysis member, and the raw JSON supplies the
        // snapshot.
        return webAnalysisSerializer.deserialize(json, type, context)?.let { webAnalysis ->
            WebAnalysisWithBitmap(webAnalysis, json as JsonObject)
        }
    }

    private fun encodeBitmap(bitmap: Bitmap): String {
        val outputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality argument has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        // DEFAULT flags are used for both encoding and decoding, so the line breaks inserted here
        // are accepted on reading.
        return Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    }

    /**
     * Kotlin delegation forwards all BasicWebAnalysis calls to the wrapped object, and only
     * getSnapshot is implemented here.
     */
    private class WebAnalysisWithBitmap(
        private val webAnalysis: BasicWebAnalysis,
        json: JsonObject
    ): WebAnalysis, BasicWebAnalysis by webAnalysis {

        /**
         * Decoded once, on first access, and cached. A missing key gives null without touching
         * Base64.
         */
        private val snapshot: Bitmap? by lazy { json.get("Snapshot")?.asString?.decodeBase64() }

        private fun String.decodeBase64(): Bitmap {
            val dataToDecode = Base64.decode(this, Base64.DEFAULT)
            return BitmapFactory.decodeByteArray(dataToDecode, 0, dataToDecode.size)
        }

        override fun getSnapshot(): Bitmap? = snapshot
    }
}
