package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.VideoAnalysis

import gf.d_2

// Builds the serializer used for the nested video analysis
internal object VideoInfoGsonFactory : () -> d_2 {
    override fun invoke(): d_2 =
        SerializerFactory.createGson(listOf(VideoAnalysis::class.java))
}
