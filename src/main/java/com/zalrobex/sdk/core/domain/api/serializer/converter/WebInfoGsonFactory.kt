package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.WebAnalysis

import gf.d_2

// Builds the serializer used for the nested web analysis
internal object WebInfoGsonFactory : () -> d_2 {
    override fun invoke(): d_2 =
        SerializerFactory.createGson(listOf(WebAnalysis::class.java))
}
