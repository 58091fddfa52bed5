package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.converter.LocationSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.ScanWifiSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.WifiDataSerializer
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.ScanWifi
import com.zalrobex.weplansdk.WifiData

import gf.d_2
import gf.e_2

// Builds the serializer used for the nested wifi, scan and location fields
internal object ScanWifiGsonFactory : () -> d_2 {
    override fun invoke(): d_2 =
        e_2()
            .d()
            .f(WifiData::class.java, WifiDataSerializer())
            .f(ScanWifi::class.java, ScanWifiSerializer())
            .f(Location::class.java, LocationSerializer())
            .b()
}
