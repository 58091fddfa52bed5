package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.StreamError
import com.zalrobex.weplansdk.StreamStats
import com.google.gson.Gson

// Builds the Gson used for stream stats and stream errors
internal object StreamResultGsonProvider: () -> Gson {
    /**
     * Passed to lazy in SpeedTestStreamResultSerializer, so this runs only once, on first use.
     */
    override fun invoke(): Gson {
        return SerializerFactory.create(
            listOf(
                StreamStats::class.java,
                StreamError::class.java
            )
        )
    }
}
