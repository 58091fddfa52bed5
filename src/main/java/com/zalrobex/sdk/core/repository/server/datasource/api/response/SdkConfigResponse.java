/*
 * Holds the SDK configuration that Gson reads from a server response and exposes it through the
 * SdkConfig interface. Every section field starts as a newly built settings object filled with its
 * own defaults. Gson creates the instance through the implicit no-argument constructor and then
 * overwrites only the keys present in the JSON, so a section the response leaves out keeps those
 * defaults. The getters hand back the section objects themselves, except the mobility interval and
 * sensor window settings, which are both read out of the single "mobility" object.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.AlarmSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.DataInfoSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.FirehoseSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.MobilitySettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.ProfileLocationSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.RemoteSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.TemporalIdSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.ThroughputSamplingSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.TriggerSettingsResponse;
import com.zalrobex.sdk.core.repository.server.datasource.api.response.config.WifiProviderSettingsResponse;
import com.zalrobex.weplansdk.TemporalIdSettings;
import com.zalrobex.weplansdk.WifiProviderSettings;
import com.zalrobex.weplansdk.RemoteSettings;
import com.zalrobex.weplansdk.SensorWindowSettings;
import com.zalrobex.weplansdk.DataInfoSettings;
import com.zalrobex.weplansdk.FirehoseSettings;
import com.zalrobex.weplansdk.MobilityIntervalSettings;
import com.zalrobex.weplansdk.ProfileSettings;
import com.zalrobex.weplansdk.TriggerSettings;
import com.zalrobex.weplansdk.AlarmSettings;
import com.zalrobex.weplansdk.ThroughputSamplingSettings;
import com.zalrobex.weplansdk.SdkConfig;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public final class SdkConfigResponse implements SdkConfig {

    @SerializedName("firehose")
    @Expose
    private final FirehoseSettingsResponse firehose = new FirehoseSettingsResponse();

    @SerializedName("profileMobilityLocation")
    @Expose
    private final ProfileLocationSettingsResponse profileMobilityLocation = new ProfileLocationSettingsResponse();

    @SerializedName("trigger")
    @Expose
    private final TriggerSettingsResponse trigger = new TriggerSettingsResponse();

    /**
     * The key is "settings" rather than a name following the RemoteSettings getter; a response
     * without it keeps the default-built RemoteSettingsResponse.
     */
    @SerializedName("settings")
    @Expose
    private final RemoteSettingsResponse settings = new RemoteSettingsResponse();

    @SerializedName("wifiProvider")
    @Expose
    private final WifiProviderSettingsResponse wifiProvider = new WifiProviderSettingsResponse();

    /**
     * Gson matches on the "alarm" key, not on the field name, so renaming the field leaves parsing
     * unchanged while editing the annotation changes what is read.
     */
    @SerializedName("alarm")
    @Expose
    private final AlarmSettingsResponse alarmSettingsResponse = new AlarmSettingsResponse();

    /**
     * One JSON object feeds two SdkConfig sections: getMobilityIntervalSettings and
     * getSensorListWindowSettings both reach through this field.
     */
    @SerializedName("mobility")
    @Expose
    private final MobilitySettingsResponse mobilityResponse = new MobilitySettingsResponse();

    @SerializedName("throughputSampling")
    @Expose
    private final ThroughputSamplingSettingsResponse throughputSamplingResponse = new ThroughputSamplingSettingsResponse();

    /**
     * Filled from the key "data", which is the retention section behind getDataInfoSettings.
     */
    @SerializedName("data")
    @Expose
    private final DataInfoSettingsResponse dataInfoSettingsResponse = new DataInfoSettingsResponse();

    @SerializedName("temporalId")
    @Expose
    private final TemporalIdSettingsResponse temporalIdResponse = new TemporalIdSettingsResponse();

    /**
     * The getters return the held object itself, so repeated calls on one instance give the same
     * settings object.
     */
    @Override
    public AlarmSettings getAlarmSettings() {
        return alarmSettingsResponse;
    }

    @Override
    public DataInfoSettings getDataInfoSettings() {
        return dataInfoSettingsResponse;
    }

    @Override
    public FirehoseSettings getFirehoseSettings() {
        return firehose;
    }

    @Override
    public MobilityIntervalSettings getMobilityIntervalSettings() {
        // Reads the "interval" part of the nested mobility object rather than a top-level field.
        return mobilityResponse.getMobilityIntervalSettings();
    }

    @Override
    public ProfileSettings.MobilityLocationSettings getProfileMobilityLocationSettings() {
        return profileMobilityLocation;
    }

    @Override
    public RemoteSettings getRemoteSettings() {
        return settings;
    }

    @Override
    public SensorWindowSettings getSensorListWindowSettings() {
        // Reads the "sensor" part of the same nested mobility object.
        return mobilityResponse.getSensorListWindowSettings();
    }

    @Override
    public TemporalIdSettings getTemporalIdSettings() {
        return temporalIdResponse;
    }

    @Override
    public ThroughputSamplingSettings getThroughputSamplingSettings() {
        return throughputSamplingResponse;
    }

    @Override
    public TriggerSettings getTrigger() {
        return trigger;
    }

    @Override
    public WifiProviderSettings getWifiProviderSettings() {
        return wifiProvider;
    }
}
