package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.VideoAnalysis
import com.zalrobex.weplansdk.VideoInfo

import gf.d_2
import gf.i_2
import gf.k_2
import gf.m_2
import gf.n_2

import java.lang.reflect.Type

internal class VideoInfoSyncableSerializer : n_2<VideoInfo?> {

    companion object {
        private val kpiSerializer: EventualDatableKpiSerializer = EventualDatableKpiSerializer()
        private val gsonDelegate: Lazy<d_2> = lazy(VideoInfoGsonFactory)

        private val gson: d_2 get() = gsonDelegate.value
    }

    override fun serialize(src: VideoInfo?,
                           type: Type,
                           context: m_2): i_2? = src?.run {
        (kpiSerializer.serializeDatable(this, type, context) as k_2?)?.apply {
            if (hostTestId.isNotEmpty()) {
                F("hostTestId", hostTestId)
            }
            E("origin", origin.getValue())
            C("videoAnalisis", gson.C(videoAnalysis, VideoAnalysis::class.java))
        }
    }
}
