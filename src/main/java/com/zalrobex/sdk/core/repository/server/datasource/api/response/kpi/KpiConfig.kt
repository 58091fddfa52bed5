/*
 * Lists each KPI kind with its config as a closed set of subclasses. The type argument names the
 * response class that holds that KPI's custom settings.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi

internal sealed class KpiConfig<CUSTOM>: BaseKpiConfig<CUSTOM>() {
    class GlobalThroughput: KpiConfig<ProfileThroughputSettingsResponse>()
    class ScanWifi: KpiConfig<ScanWifiSettingsResponse>()
    class LocationGroup: KpiConfig<LocationGroupSettingsResponse>()
    class Indoor: KpiConfig<IndoorSettingsResponse>()
    class Video: KpiConfig<VideoSettingsResponse>()
    class Web: KpiConfig<WebSettingsResponse>()
    class NetworkDevices: KpiConfig<NetworkDevicesSettingsResponse>()
    class SpeedTest: KpiConfig<SpeedTestSettingsResponse>()
    class Ping: KpiConfig<PingResponse>()
    /**
     * Nothing marks a KPI with no custom settings type, since no value of Nothing can exist;
     * AppUsage, AppCellTraffic and Battery do the same.
     */
    class PhoneCall: KpiConfig<Nothing>()
    class LocationCell: KpiConfig<LocationCellSettingsResponse>()
    class AppStats: KpiConfig<AppStatsKpiSettingsResponse>()
    class AppUsage: KpiConfig<Nothing>()
    class AppCellTraffic: KpiConfig<Nothing>()
    class Battery: KpiConfig<Nothing>()
    class CellData: KpiConfig<CellDataSettingsResponse>()
}
