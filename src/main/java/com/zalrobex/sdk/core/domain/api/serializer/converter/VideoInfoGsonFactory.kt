package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.VideoAnalysis

import com.google.gson.Gson

// Builds the serializer used for the nested video analysis
internal object VideoInfoGsonFactory : () -> Gson {
    /**
     * Only VideoAnalysis is nested; VideoInfoSyncableSerializer writes it under videoAnalisis.
     */
    override fun invoke(): Gson =
        SerializerFactory.createGson(listOf(VideoAnalysis::class.java))
}
