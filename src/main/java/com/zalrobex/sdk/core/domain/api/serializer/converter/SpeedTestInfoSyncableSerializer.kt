package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.PingResult
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.SpeedTestInfo
import com.zalrobex.weplansdk.StreamResult
import com.zalrobex.weplansdk.TestPoint

import gf.d_2
import gf.i_2
import gf.k_2
import gf.m_2
import gf.n_2

import java.lang.reflect.Type

internal class SpeedTestInfoSyncableSerializer : n_2<SpeedTestInfo?> {
    companion object {
        private val kpiSerializer: EventualDatableKpiSerializer = EventualDatableKpiSerializer()
        private val gsonDelegate: Lazy<d_2> = lazy(SpeedTestGsonFactory)

        private val gson: d_2 get() = gsonDelegate.value
    }

    override fun serialize(src: SpeedTestInfo?,
                           type: Type,
                           context: m_2): i_2? = src?.run {
        (kpiSerializer.serializeDatable(this, type, context) as k_2?)?.run {
            if (hostTestId.isNotEmpty()) {
                F("hostTestId", hostTestId)
            }
            E("origin", origin.getValue())
            C("testPoint", gson.C(testPoint, TestPoint::class.java))
            C("config", gson.C(config, SpeedTestConfig::class.java))
            speedTest.pingResult?.let {
                C("ping", gson.C(it, PingResult::class.java))
            }
            if (pingIcmpResult != null) {
                C("pingIcmp", gson.C(pingIcmpResult, PingData::class.java))
            }
            speedTest.downloadResult?.let {
                C("download", gson.C(it, StreamResult::class.java))
            }
            speedTest.uploadResult?.let {
                C("upload", gson.C(it, StreamResult::class.java))
            }
            this
        }
    }
}
