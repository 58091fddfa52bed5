/*
 * Supplies a Gson with custom serializers registered for WifiData, ScanWifi and Location. Because
 * the object is itself a () -> Gson, the wifi scan serializer can pass it straight to lazy.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.converter.LocationSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.ScanWifiSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.WifiDataSerializer
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.ScanWifi
import com.zalrobex.weplansdk.WifiData

import com.google.gson.Gson
import com.google.gson.GsonBuilder

// Builds the serializer used for the nested wifi, scan and location fields
internal object ScanWifiGsonFactory : () -> Gson {
    /**
     * Each call builds a new Gson, so callers keep it behind lazy to build it only once.
     */
    override fun invoke(): Gson =
        GsonBuilder()
            .d()
            .registerTypeAdapter(WifiData::class.java, WifiDataSerializer())
            .registerTypeAdapter(ScanWifi::class.java, ScanWifiSerializer())
            .registerTypeAdapter(Location::class.java, LocationSerializer())
            .create()
}
