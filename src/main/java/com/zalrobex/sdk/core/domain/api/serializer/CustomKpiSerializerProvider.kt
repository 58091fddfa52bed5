/*
 * Maps each KPI kind to the Gson serializer that turns its event data into JSON. Each KpiMetadata
 * case gets one prebuilt KpiSerializer that pairs a data class with a converter. The pairs are
 * created once with the object and shared by all callers. getKpiSerializer picks a pair with an
 * exhaustive when and casts it to the caller's data type, and generic KPIs get a converter that
 * produces no JSON tree.
 */
package com.zalrobex.sdk.core.domain.api.serializer

import com.zalrobex.sdk.core.domain.api.serializer.converter.AggregatedAppCellTrafficSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.AggregatedAppUsageSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.AppStatsSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.BatteryStatusSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.CellDataSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.GlobalThroughputSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.IndoorDataSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.LocationCellSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.LocationGroupSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.NetworkDevicesSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.NetworkPingInfoSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.PhoneCallSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.ScanWifiSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.SpeedTestInfoSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.VideoInfoSyncableSerializer
import com.zalrobex.sdk.core.domain.api.serializer.converter.WebInfoSyncableSerializer
import com.zalrobex.weplansdk.LocationGroup
import com.zalrobex.weplansdk.ScanWifiSyncable
import com.zalrobex.weplansdk.SpeedTestInfoSyncable
import com.zalrobex.weplansdk.VideoInfoSyncable
import com.zalrobex.weplansdk.KpiMetadata
import com.zalrobex.weplansdk.PhoneCall
import com.zalrobex.weplansdk.NetworkDevices
import com.zalrobex.weplansdk.AppCellTrafficSyncable
import com.zalrobex.weplansdk.AppUsageSyncable
import com.zalrobex.weplansdk.GlobalThroughputSyncable
import com.zalrobex.weplansdk.KpiSerializer
import com.zalrobex.weplansdk.NetworkPingInfo
import com.zalrobex.weplansdk.KpiSerializerProvider
import com.zalrobex.weplansdk.LocationCellSyncable
import com.zalrobex.weplansdk.EventData
import com.zalrobex.weplansdk.WebInfoSyncable
import com.zalrobex.weplansdk.IndoorDataSyncable
import com.zalrobex.weplansdk.BatteryStatusSyncable
import com.zalrobex.weplansdk.CellDataSyncable
import com.zalrobex.weplansdk.AppStatsSyncable

import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * A singleton, so every lookup returns the same serializer instances and callers should not expect
 * fresh ones per call.
 */
object CustomKpiSerializerProvider : KpiSerializerProvider {

    /**
     * Fallback for GenericKpi: its serialize returns null for every input, including non-null
     * data, so no JSON tree is built for these events.
     */
    private val serializerAny = KpiSerializer(EventData::class.java, object : JsonSerializer<EventData> {
        override fun serialize(src: EventData?, type: Type?, context: JsonSerializationContext?): JsonElement? {
            return null
        }
    })

    /**
     * Each field below binds a data class to its converter; the class given must match the
     * converter's generic type, since the later cast in getKpiSerializer does not check it.
     */
    private val aggregatedAppCellTrafficSerializer =
        KpiSerializer(AppCellTrafficSyncable::class.java, AggregatedAppCellTrafficSyncableSerializer())
    private val appStatsSerializer = KpiSerializer(AppStatsSyncable::class.java, AppStatsSyncableSerializer())
    private val aggregatedAppUsageSerializer =
        KpiSerializer(AppUsageSyncable::class.java, AggregatedAppUsageSyncableSerializer())
    private val batteryStatusSerializer = KpiSerializer(BatteryStatusSyncable::class.java, BatteryStatusSyncableSerializer())
    private val cellDataSerializer = KpiSerializer(CellDataSyncable::class.java, CellDataSyncableSerializer())
    private val globalThroughputSerializer =
        KpiSerializer(GlobalThroughputSyncable::class.java, GlobalThroughputSyncableSerializer())
    private val indoorDataSerializer = KpiSerializer(IndoorDataSyncable::class.java, IndoorDataSyncableSerializer())
    /**
     * LocationGroupKpi is keyed to the LocationGroup class itself rather than to a Syncable type.
     */
    private val locationGroupSerializer =
        KpiSerializer(LocationGroup::class.java, LocationGroupSyncableSerializer())
    private val locationCellSerializer =
        KpiSerializer(LocationCellSyncable::class.java, LocationCellSyncableSerializer())
    private val networkDevicesSerializer =
        KpiSerializer(NetworkDevices::class.java, NetworkDevicesSyncableSerializer())
    private val phoneCallSerializer = KpiSerializer(PhoneCall::class.java, PhoneCallSyncableSerializer())
    private val networkPingInfoSerializer =
        KpiSerializer(NetworkPingInfo::class.java, NetworkPingInfoSyncableSerializer())
    private val scanWifiSerializer = KpiSerializer(ScanWifiSyncable::class.java, ScanWifiSyncableSerializer())
    private val videoInfoSerializer = KpiSerializer(VideoInfoSyncable::class.java, VideoInfoSyncableSerializer())
    private val webInfoSerializer = KpiSerializer(WebInfoSyncable::class.java, WebInfoSyncableSerializer())
    private val speedTestInfoSerializer =
        KpiSerializer(SpeedTestInfoSyncable::class.java, SpeedTestInfoSyncableSerializer())

    /**
     * Returns the serializer for the given KPI; DATA is taken from the metadata, so passing
     * PhoneCallKpi, for example, yields phoneCallSerializer typed to that KPI's DATA.
     */
    override fun <DATA : EventData> getKpiSerializer(kpiMetadata: KpiMetadata<*, DATA>): KpiSerializer<DATA, JsonSerializer<DATA>> {
        // Used as an expression, this when must cover every KpiMetadata case, so adding a new case
        // fails to compile until a serializer is mapped here.
        val serializer: KpiSerializer<*, *> = when (kpiMetadata) {
            // AppCellTraffic and AppUsage map to the aggregated converters, and PingInfo maps to
            // the network ping converter, so their converter names differ from the KPI names.
            KpiMetadata.AppCellTrafficKpi -> aggregatedAppCellTrafficSerializer
            KpiMetadata.AppStatsKpi -> appStatsSerializer
            KpiMetadata.AppUsageKpi -> aggregatedAppUsageSerializer
            KpiMetadata.BatteryStatusKpi -> batteryStatusSerializer
            KpiMetadata.CellDataKpi -> cellDataSerializer
            KpiMetadata.GlobalThroughputKpi -> globalThroughputSerializer
            KpiMetadata.IndoorDataKpi -> indoorDataSerializer
            KpiMetadata.LocationGroupKpi -> locationGroupSerializer
            KpiMetadata.LocationCellKpi -> locationCellSerializer
            KpiMetadata.NetworkDevicesKpi -> networkDevicesSerializer
            KpiMetadata.PhoneCallKpi -> phoneCallSerializer
            KpiMetadata.PingInfoKpi -> networkPingInfoSerializer
            KpiMetadata.ScanWifiKpi -> scanWifiSerializer
            KpiMetadata.VideoKpi -> videoInfoSerializer
            KpiMetadata.WebKpi -> webInfoSerializer
            KpiMetadata.SpeedTestKpi -> speedTestInfoSerializer
            is KpiMetadata.GenericKpi -> serializerAny
        }

        // The cast is unchecked because generics are erased; if a field above paired the wrong
        // class with a converter, the error would only show later as a ClassCastException when
        // serialize runs.
        @Suppress("UNCHECKED_CAST")
        return serializer as KpiSerializer<DATA, JsonSerializer<DATA>>
    }
}
