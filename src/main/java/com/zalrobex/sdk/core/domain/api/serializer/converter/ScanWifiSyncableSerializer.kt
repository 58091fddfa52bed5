package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.WifiScanInfo

import gf.d_2
import gf.i_2
import gf.k_2
import gf.m_2
import gf.n_2

import java.lang.reflect.Type

internal class ScanWifiSyncableSerializer : n_2<WifiScanInfo> {
    companion object {
        private val kpiSerializer: DatableKpiSerializer = DatableKpiSerializer()
        private val gsonDelegate: Lazy<d_2> = lazy(ScanWifiGsonFactory)

        private val gson: d_2 get() = gsonDelegate.value
    }

    override fun serialize(src: WifiScanInfo?,
                           type: Type,
                           context: m_2): i_2? = src?.let {
        val json = kpiSerializer.serializeDatableKpi(it, type, context) as k_2
        json.C("wifiScanList", gson.C(it.getScanWifiList(), ScanWifiListTypeToken().type))
        it.getWifiData()?.let { wifiData -> json.C("wifiData", gson.C(wifiData, WifiData::class.java)) }
        it.getLocation()?.let { location -> json.C("location", gson.C(location, Location::class.java)) }
        json.F("mobilityStatus", it.getMobilityStatus().getValue())
        json.E("totalWifiCount", it.getTotalWifiCount())
        json
    }
}
