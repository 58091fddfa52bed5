/*
 * Holds per-KPI configuration that Gson parses from a JSON object keyed by KPI name, and serves it
 * through KpiSettingsProvider. Each KPI has one field. A plain getter returns that field as a
 * generic KpiSetting, and a typed getter casts the field's getCustomKpiConfig() result to the
 * matching settings response class. When a key is absent its field stays null, and both getters
 * for that KPI return null. Setters let callers replace single entries after parsing, and JSON
 * output and lookup by KpiType are delegated to shared interface implementations.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.AppStatsKpiSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.BaseKpiConfig;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.CellDataSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.IndoorSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.KpiConfig;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationCellSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.LocationGroupSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.NetworkDevicesSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.PingResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ProfileThroughputSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.ScanWifiSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.SpeedTestSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.VideoSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi.WebSettingsResponse;
import com.zalrobex.weplansdk.PingKpiSettings;
import com.zalrobex.weplansdk.KpiSettingsProvider;
import com.zalrobex.weplansdk.DeviceSettings;
import com.zalrobex.weplansdk.VideoSettings;
import com.zalrobex.weplansdk.CellSettings;
import com.zalrobex.weplansdk.SpeedTestSettings;
import com.zalrobex.weplansdk.KpiSetting;
import com.zalrobex.weplansdk.ProfileThroughputSettings;
import com.zalrobex.weplansdk.KpiType;
import com.zalrobex.weplansdk.CellDataKpiSettings;
import com.zalrobex.weplansdk.KpiConfigSerializable;
import com.zalrobex.weplansdk.ScanWifiKpiSettings;
import com.zalrobex.weplansdk.AppStatsKpiSettings;
import com.zalrobex.weplansdk.WebSettings;
import com.zalrobex.weplansdk.IndoorKpiSettings;
import com.zalrobex.weplansdk.LocationGroupKpiSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class KpiConfigResponse implements KpiSettingsProvider, KpiConfigSerializable {

    /**
     * Backs both getGlobalThrouhputKpiSetting and getProfileThroughputSettings; there is no
     * separate key for profile throughput.
     */
    @SerializedName("globalThroughput")
    @Expose
    private KpiConfig.GlobalThroughput configGlobalThroughput;

    @SerializedName("appCellTraffic")
    @Expose
    private KpiConfig.AppCellTraffic configAppCellTraffic;

    @SerializedName("appUsage")
    @Expose
    private KpiConfig.AppUsage configAppUsage;

    @SerializedName("battery")
    @Expose
    private KpiConfig.Battery configBattery;

    @SerializedName("cellData")
    @Expose
    private KpiConfig.CellData configCellData;

    @SerializedName("scanWifi")
    @Expose
    private KpiConfig.ScanWifi configScanWifi;

    @SerializedName("locationGroup")
    @Expose
    private KpiConfig.LocationGroup configLocationGroup;

    /**
     * appCellTraffic, appUsage, battery and phoneCall have only the generic KpiSetting getter; no
     * typed settings getter reads their custom config.
     */
    @SerializedName("phoneCall")
    @Expose
    private KpiConfig.PhoneCall configPhoneCall;

    @SerializedName("ping")
    @Expose
    private KpiConfig.Ping configPing;

    @SerializedName("indoor")
    @Expose
    private KpiConfig.Indoor configIndoor;

    @SerializedName("networkDevices")
    @Expose
    private KpiConfig.NetworkDevices configNetworkDevices;

    @SerializedName("appStats")
    @Expose
    private KpiConfig.AppStats configAppStats;

    @SerializedName("locationCell")
    @Expose
    private KpiConfig.LocationCell configLocationCell;

    /**
     * The JSON key is the lowercase "speedtest", unlike the camel-cased field and getter names; if
     * the key is renamed, this field is no longer filled from payloads that use the old name.
     */
    @SerializedName("speedtest")
    @Expose
    private KpiConfig.SpeedTest configSpeedTest;

    @SerializedName("video")
    @Expose
    private KpiConfig.Video configVideo;

    @SerializedName("web")
    @Expose
    private KpiConfig.Web configWeb;

    /**
     * Returns the parsed field unchanged, or null when "appCellTraffic" was absent; every other
     * get...KpiSetting method in this class passes its field through in the same way.
     */
    @Override
    public KpiSetting getAppCellTrafficKpiSetting() {
        return configAppCellTraffic;
    }

    @Override
    public KpiSetting getAppStatsKpiSetting() {
        return configAppStats;
    }

    /**
     * Reads the appStats entry's custom config and narrows it to AppStatsKpiSettingsResponse. A
     * null field gives null, and a null custom config also casts to null. Any other custom config
     * type throws ClassCastException, so the appStats entry must carry that class.
     */
    @Override
    public AppStatsKpiSettings getAppStatsKpiSettings() {
        AppStatsKpiSettingsResponse c;
        // The field is read once into a local, so the null check and the getCustomKpiConfig() call
        // use the same reference even if a setter replaces the field in between.
        BaseKpiConfig appStats = configAppStats;
        if (appStats == null) {
            c = null;
        } else {
            c = (AppStatsKpiSettingsResponse) appStats.getCustomKpiConfig();
        }
        return c;
    }

    @Override
    public KpiSetting getAppUsageKpiSetting() {
        return configAppUsage;
    }

    @Override
    public KpiSetting getBatteryKpiSetting() {
        return configBattery;
    }

    @Override
    public KpiSetting getCellDataKpiSetting() {
        return configCellData;
    }

    /**
     * Same lookup as getAppStatsKpiSettings: a null field yields null, and otherwise the cellData
     * custom config must be a CellDataSettingsResponse or the cast throws.
     */
    @Override
    public CellDataKpiSettings getCellDataKpiSettings() {
        CellDataSettingsResponse c;
        BaseKpiConfig cellData = configCellData;
        if (cellData == null) {
            c = null;
        } else {
            c = (CellDataSettingsResponse) cellData.getCustomKpiConfig();
        }
        return c;
    }

    /**
     * The getConfig accessors return the fields with their concrete KpiConfig types, while the
     * interface getters widen them to KpiSetting; both return null for absent keys.
     */
    public final KpiConfig.AppCellTraffic getConfigAppCellTraffic() {
        return this.configAppCellTraffic;
    }

    public final KpiConfig.AppStats getConfigAppStats() {
        return this.configAppStats;
    }

    public final KpiConfig.AppUsage getConfigAppUsage() {
        return this.configAppUsage;
    }

    public final KpiConfig.Battery getConfigBattery() {
        return this.configBattery;
    }

    public final KpiConfig.CellData getConfigCellData() {
        return this.configCellData;
    }

    public final KpiConfig.GlobalThroughput getConfigGlobalThroughput() {
        return this.configGlobalThroughput;
    }

    public final KpiConfig.Indoor getConfigIndoor() {
        return this.configIndoor;
    }

    public final KpiConfig.LocationCell getConfigLocationCell() {
        return this.configLocationCell;
    }

    public final KpiConfig.LocationGroup getConfigLocationGroup() {
        return this.configLocationGroup;
    }

    public final KpiConfig.NetworkDevices getConfigNetworkDevices() {
        return this.configNetworkDevices;
    }

    public final KpiConfig.PhoneCall getConfigPhoneCall() {
        return this.configPhoneCall;
    }

    public final KpiConfig.Ping getConfigPing() {
        return this.configPing;
    }

    public final KpiConfig.ScanWifi getConfigScanWifi() {
        return this.configScanWifi;
    }

    public final KpiConfig.SpeedTest getConfigSpeedTest() {
        return this.configSpeedTest;
    }

    public final KpiConfig.Video getConfigVideo() {
        return this.configVideo;
    }

    public final KpiConfig.Web getConfigWeb() {
        return this.configWeb;
    }

    @Override
    public KpiSetting getGlobalThrouhputKpiSetting() {
        return configGlobalThroughput;
    }

    @Override
    public KpiSetting getIndoorKpiSetting() {
        return configIndoor;
    }

    /**
     * Narrows the indoor custom config to IndoorSettingsResponse and returns it as
     * IndoorKpiSettings; returns null when the "indoor" key was absent.
     */
    @Override
    public IndoorKpiSettings getIndoorKpiSettings() {
        IndoorSettingsResponse c;
        BaseKpiConfig indoor = configIndoor;
        if (indoor == null) {
            c = null;
        } else {
            c = (IndoorSettingsResponse) indoor.getCustomKpiConfig();
        }
        return c;
    }

    @Override
    public KpiSetting getLocationCellKpiSetting() {
        return configLocationCell;
    }

    /**
     * Returns CellSettings by casting the locationCell entry's custom config to
     * LocationCellSettingsResponse; returns null when "locationCell" is absent.
     */
    @Override
    public CellSettings getLocationCellKpiSettings() {
        LocationCellSettingsResponse c;
        BaseKpiConfig locationCell = configLocationCell;
        if (locationCell == null) {
            c = null;
        } else {
            c = (LocationCellSettingsResponse) locationCell.getCustomKpiConfig();
        }
        return c;
    }

    @Override
    public KpiSetting getLocationGroupKpiSetting() {
        return configLocationGroup;
    }

    /**
     * Casts the "locationGroup" entry's custom config to LocationGroupSettingsResponse, with the
     * same null rule as the other typed getters.
     */
    @Override
    public LocationGroupKpiSettings getLocationGroupKpiSettings() {
        LocationGroupSettingsResponse c;
        BaseKpiConfig locationGroup = configLocationGroup;
        if (locationGroup == null) {
            c = null;
        } else {
            c = (LocationGroupSettingsResponse) locationGroup.getCustomKpiConfig();
        }
        return c;
    }

    /**
     * No field backs a market share entry, so this returns null whatever JSON was parsed.
     */
    @Override
    public KpiSetting getMarketShareKpiSettings() {
        return null;
    }

    @Override
    public KpiSetting getNetworkDevicesKpiSetting() {
        return configNetworkDevices;
    }

    /**
     * Exposes the networkDevices custom config as DeviceSettings through
     * NetworkDevicesSettingsResponse; the generic getter above returns the same entry without
     * narrowing it.
     */
    @Override
    public DeviceSettings getNetworkDevicesKpiSettings() {
        NetworkDevicesSettingsResponse c;
        BaseKpiConfig networkDevices = configNetworkDevices;
        if (networkDevices == null) {
            c = null;
        } else {
            c = (NetworkDevicesSettingsResponse) networkDevices.getCustomKpiConfig();
        }
        return c;
    }

    @Override
    public KpiSetting getPhoneCallKpiSetting() {
        return configPhoneCall;
    }

    @Override
    public KpiSetting getPingKpiSetting() {
        return configPing;
    }

    /**
     * The ping settings class is PingResponse rather than a ...SettingsResponse class; a custom
     * config of any other type on the ping entry makes the cast throw.
     */
    @Override
    public PingKpiSettings getPingKpiSettings() {
        PingResponse c;
        BaseKpiConfig ping = configPing;
        if (ping == null) {
            c = null;
        } else {
            c = (PingResponse) ping.getCustomKpiConfig();
        }
        return c;
    }

    /**
     * Draws on the globalThroughput entry rather than a field of its own. For example, JSON
     * {"globalThroughput": {...}} fills configGlobalThroughput, and this method then casts that
     * entry's custom config to ProfileThroughputSettingsResponse.
     */
    @Override
    public ProfileThroughputSettings getProfileThroughputSettings() {
        ProfileThroughputSettingsResponse c;
        BaseKpiConfig globalThroughputSettings = configGlobalThroughput;
        if (globalThroughputSettings == null) {
            c = null;
        } else {
            c = (ProfileThroughputSettingsResponse) globalThroughputSettings.getCustomKpiConfig();
        }
        return c;
    }

    @Override
    public KpiSetting getScanWifiKpiSetting() {
        return configScanWifi;
    }

    @Override
    public ScanWifiKpiSettings getScanWifiKpiSettings() {
        ScanWifiSettingsResponse c;
        BaseKpiConfig scanWifi = configScanWifi;
        if (scanWifi == null) {
            c = null;
        } else {
            c = (ScanWifiSettingsResponse) scanWifi.getCustomKpiConfig();
        }
        return c;
    }

    /**
     * Lookup by KpiType is delegated to the KpiSettingsProvider default implementation, with this
     * instance passed in; the mapping from KpiType to a setting is defined there, not in this
     * class.
     */
    @Override
    public KpiSetting getSetting(KpiType kpiType) {
        return KpiSettingsProvider.DefaultImpls.getSetting(this, kpiType);
    }

    @Override
    public KpiSetting getSpeedTestKpiSetting() {
        return configSpeedTest;
    }

    /**
     * Speed test settings come from the "speedtest" key. A null field gives null; otherwise the
     * custom config is cast to SpeedTestSettingsResponse.
     */
    @Override
    public SpeedTestSettings getSpeedTestSettings() {
        SpeedTestSettingsResponse c;
        BaseKpiConfig speedTestSettings = configSpeedTest;
        if (speedTestSettings == null) {
            c = null;
        } else {
            c = (SpeedTestSettingsResponse) speedTestSettings.getCustomKpiConfig();
        }
        return c;
    }

    @Override
    public KpiSetting getVideoKpiSetting() {
        return configVideo;
    }

    /**
     * Video and web settings follow the same pattern and cast to VideoSettingsResponse and
     * WebSettingsResponse.
     */
    @Override
    public VideoSettings getVideoSettings() {
        VideoSettingsResponse c;
        BaseKpiConfig video = configVideo;
        if (video == null) {
            c = null;
        } else {
            c = (VideoSettingsResponse) video.getCustomKpiConfig();
        }
        return c;
    }

    @Override
    public KpiSetting getWebKpiSetting() {
        return configWeb;
    }

    @Override
    public WebSettings getWebSettings() {
        WebSettingsResponse c;
        BaseKpiConfig web = configWeb;
        if (web == null) {
            c = null;
        } else {
            c = (WebSettingsResponse) web.getCustomKpiConfig();
        }
        return c;
    }

    /**
     * Each setter overwrites one KPI entry in place; passing null makes both the plain getter and
     * the typed getter for that KPI return null.
     */
    public final void setConfigAppCellTraffic(KpiConfig.AppCellTraffic appCellTraffic) {
        this.configAppCellTraffic = appCellTraffic;
    }

    public final void setConfigAppStats(KpiConfig.AppStats appStats) {
        this.configAppStats = appStats;
    }

    public final void setConfigAppUsage(KpiConfig.AppUsage appUsage) {
        this.configAppUsage = appUsage;
    }

    public final void setConfigBattery(KpiConfig.Battery battery) {
        this.configBattery = battery;
    }

    public final void setConfigCellData(KpiConfig.CellData cellData) {
        this.configCellData = cellData;
    }

    public final void setConfigGlobalThroughput(KpiConfig.GlobalThroughput globalThroughput) {
        this.configGlobalThroughput = globalThroughput;
    }

    public final void setConfigIndoor(KpiConfig.Indoor indoor) {
        this.configIndoor = indoor;
    }

    public final void setConfigLocationCell(KpiConfig.LocationCell locationCell) {
        this.configLocationCell = locationCell;
    }

    public final void setConfigLocationGroup(KpiConfig.LocationGroup locationGroup) {
        this.configLocationGroup = locationGroup;
    }

    public final void setConfigNetworkDevices(KpiConfig.NetworkDevices networkDevices) {
        this.configNetworkDevices = networkDevices;
    }

    public final void setConfigPhoneCall(KpiConfig.PhoneCall phoneCall) {
        this.configPhoneCall = phoneCall;
    }

    public final void setConfigPing(KpiConfig.Ping ping) {
        this.configPing = ping;
    }

    public final void setConfigScanWifi(KpiConfig.ScanWifi scanWifi) {
        this.configScanWifi = scanWifi;
    }

    public final void setConfigSpeedTest(KpiConfig.SpeedTest speedTest) {
        this.configSpeedTest = speedTest;
    }

    public final void setConfigVideo(KpiConfig.Video video) {
        this.configVideo = video;
    }

    public final void setConfigWeb(KpiConfig.Web web) {
        this.configWeb = web;
    }

    /**
     * Builds the JSON text through KpiSettingsProvider's default implementation, although the
     * class also implements KpiConfigSerializable; the output format is defined in that
     * implementation.
     */
    @Override
    public String toJsonString() {
        return KpiSettingsProvider.DefaultImpls.toJsonString(this);
    }
}
