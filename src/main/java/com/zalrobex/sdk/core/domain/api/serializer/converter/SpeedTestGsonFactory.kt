package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.PingResult
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.StreamResult
import com.zalrobex.weplansdk.TestPoint

import gf.d_2

// Builds the serializer used for the nested speed test results
internal object SpeedTestGsonFactory : () -> d_2 {
    override fun invoke(): d_2 =
        SerializerFactory.createGson(
            listOf(
                TestPoint::class.java,
                SpeedTestConfig::class.java,
                PingResult::class.java,
                StreamResult::class.java,
                PingData::class.java
            )
        )
}
