package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.WebAnalysis
import com.zalrobex.weplansdk.WebInfo

import gf.d_2
import gf.i_2
import gf.k_2
import gf.m_2
import gf.n_2

import java.lang.reflect.Type

internal class WebInfoSyncableSerializer : n_2<WebInfo?> {

    companion object {
        private val kpiSerializer: EventualDatableKpiSerializer = EventualDatableKpiSerializer()
        private val gsonDelegate: Lazy<d_2> = lazy(WebInfoGsonFactory)

        private val gson: d_2 get() = gsonDelegate.value
    }

    override fun serialize(src: WebInfo?,
                           type: Type,
                           context: m_2): i_2? = src?.run {
        (kpiSerializer.serializeDatable(this, type, context) as k_2?)?.apply {
            if (hostTestId.isNotEmpty()) {
                F("hostTestId", hostTestId)
            }
            E("origin", origin.getValue())
            C("webAnalysis", gson.C(webAnalysis, WebAnalysis::class.java))
        }
    }
}
