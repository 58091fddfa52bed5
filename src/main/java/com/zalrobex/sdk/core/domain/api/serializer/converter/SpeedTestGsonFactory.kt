/*
 * Supplies the Gson used for a speed test's nested test point, config, ping and stream results,
 * built by SerializerFactory.createGson from the five classes listed. Because it is a () -> Gson,
 * it can be handed to lazy in SpeedTestInfoSyncableSerializer.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.PingResult
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.StreamResult
import com.zalrobex.weplansdk.TestPoint

import com.google.gson.Gson

// Builds the serializer used for the nested speed test results
internal object SpeedTestGsonFactory : () -> Gson {
    override fun invoke(): Gson =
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
