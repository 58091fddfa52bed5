package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.WebAnalysis

import com.google.gson.Gson

// Builds the serializer used for the nested web analysis
internal object WebInfoGsonFactory : () -> Gson {
    /**
     * Only WebAnalysis is nested; WebInfoSyncableSerializer writes it under webAnalysis.
     */
    override fun invoke(): Gson =
        SerializerFactory.createGson(listOf(WebAnalysis::class.java))
}
