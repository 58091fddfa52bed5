package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.converter.LocationSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.ScanWifiSerializer
import com.zalrobex.sdk.core.domain.serializer.converter.WifiDataSerializer
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.LocationGroup
import com.zalrobex.weplansdk.ScanWifi
import com.zalrobex.weplansdk.WifiData
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class LocationGroupSyncableSerializer : JsonSerializer<LocationGroup> {

    override fun serialize(src: LocationGroup?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return serializeLocationGroup(src, typeOfSrc, context)
    }

    fun serializeLocationGroup(locationGroup: LocationGroup?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return locationGroup?.let {
            (datableKpiSerializer.serializeDatableKpi(it, type, context) as JsonObject).apply {
                this.addProperty("timestampSample", it.dateSample.toLocalDate().millis)
                this.addProperty("timestampEnd", it.dateEnd.millis)
                this.addProperty("duration", it.durationInMillis)

                this.add("location", gson.toJsonTree(it.location, Location::class.java))
                this.addProperty("count", it.eventCount)
                this.addProperty("limit", it.limitInMeters)
                this.add("wifiScanList", gson.toJsonTree(it.scanWifiList, ScanWifiListToken().type))
                this.addProperty("mobility", it.mobilityStatus.getStatusName())
            }
        }
    }

    private class ScanWifiListToken: TypeToken<List<ScanWifi>>()

    companion object {
        private val gsonLazy = lazy {
            GsonBuilder()
                .d()
                .registerTypeAdapter(WifiData::class.java, WifiDataSerializer())
                .registerTypeAdapter(ScanWifi::class.java, ScanWifiSerializer())
                .registerTypeAdapter(Location::class.java, LocationSerializer())
                .create()
        }

        private val gson by gsonLazy

        private val datableKpiSerializer = DatableKpiSerializer("timestampStart", "timezone")
    }
}
