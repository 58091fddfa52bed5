package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson

// Builds the Gson used for the ping latency and jitter stats
internal object PingResultGsonProvider: () -> Gson {
    /**
     * Passed to lazy in SpeedTestPingResultSerializer, so this runs on first use rather than at
     * class load.
     */
    override fun invoke(): Gson {
        return SerializerFactory.create(
            listOf(
                PingData.PingMetricType.Latency::class.java,
                PingData.PingMetricType.Jitter::class.java
            )
        )
    }
}
