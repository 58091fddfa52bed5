/*
 * Maps the login JSON, filled by Gson through its field annotations, onto the SdkLoginSource
 * interface. Each nested block is a field with a default instance, so a key missing from the JSON
 * leaves that default in place. The overridden properties build new adapter objects on every read
 * and pull values from those fields at that moment. The Amazon credential combines the auth block
 * with the per-stream endpoint block, so stream lookups resolve against the same response.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.AmazonCredential
import com.zalrobex.weplansdk.ApiCredential
import com.zalrobex.weplansdk.AuthProvider
import com.zalrobex.weplansdk.FirehoseStream
import com.zalrobex.weplansdk.KpiConfigSerializable
import com.zalrobex.weplansdk.KpiSettingsProvider
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.SdkConfig
import com.zalrobex.weplansdk.SdkLoginSource
import com.zalrobex.weplansdk.SdkSubscription
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Login Result
 */
class LoginResponse : SdkLoginSource {

    // USER
    @SerializedName("user")
    @Expose
    private val user: UserResponse = UserResponse()
    // SLOTS
    @SerializedName("slots")
    @Expose
    private val sims: List<SimsResponse> = arrayListOf()
    @SerializedName("sareco")
    @Expose
    private val sarecoResponse: SarecoResponse = SarecoResponse()
    @SerializedName("auth")
    @Expose
    private val authResponse: AuthResponse = AuthResponse()
    @SerializedName("config")
    @Expose
    private val configResponse: SdkConfigResponse = SdkConfigResponse()
    @SerializedName("kpiConfig")
    @Expose
    private val kpiConfigResponse: KpiConfigResponse = KpiConfigResponse()
    @SerializedName("kpiEndpointV2")
    @Expose
    private val kpiEndpoint = KpiEndpointResponse()

    /**
     * A new anonymous account is built on each read; username and password are always null, and
     * the id, subscriptions and opt-in flag come straight from the parsed fields.
     */
    override val sdkAccount: SdkAccount
        get() = object : SdkAccount {
            override val username: String?
                get() = null
            override val password: String?
                get() = null
            override val weplanAccountId: Int
                get() = user.idWeplanAccount
            override val activeSdkSubscriptionList: List<SdkSubscription>
                get() = sims
            // Returns the current time on every access, so two reads give different dates and
            // neither is the moment the response was parsed.
            override val creationDate: WeplanDate
                get() = WeplanDateUtils.now()
            // False when the sareco block or its optIn key is missing, since both default that
            // way.
            override val isOptIn: Boolean
                get() = sarecoResponse.optIn
        }
    override val auth: AuthProvider
        get() = object : AuthProvider {

            override val amazonCredential: AmazonCredential?
                get() {
                    // No Amazon block in the auth section yields a null credential, not an empty
                    // one.
                    val amazonResponse = authResponse.getAmazonResponse() ?: return null
                    return NewAmazonCredential(
                        amazonResponse,
                        kpiEndpoint
                    )
                }

            override val apiCredential: ApiCredential?
                get() {
                    // The token is fetched from apiResponse on each jwtToken access.
                    val apiResponse = authResponse.getApiResponse() ?: return null
                    return object : ApiCredential {
                        override val jwtToken: String get() = apiResponse.getToken()
                    }
                }
        }
    override val sdkConfig: SdkConfig get() = configResponse
    /**
     * The same kpiConfigResponse object serves as both the global and the custom settings, so both
     * views reflect one parsed block.
     */
    override val sdkGlobalKpiSettings: KpiSettingsProvider get() = kpiConfigResponse
    override val sdkCustomKpiSettings: KpiConfigSerializable get() = kpiConfigResponse

    /**
     * The private setter leaves optIn writable only from inside this class, which Gson reaches by
     * reflection when it fills the field.
     */
    private class SarecoResponse {
        @SerializedName("optIn")
        @Expose
        var optIn: Boolean = false
            private set
    }

    /**
     * Key, secret and expiry come from amazonResponse, while stream name and region are looked up
     * per stream in the endpoint table.
     */
    private class NewAmazonCredential(
        private val amazonResponse: AuthResponse.AmazonResponse,
        private val kpiEndpoint: KpiEndpointResponse
    ) : AmazonCredential {

        /**
         * The when is an expression with no else branch, so every FirehoseStream value must be
         * listed and a new one will not compile until it is mapped here; for example PingV2
         * resolves to kpiEndpoint.pingV2, so getStreamName(PingV2) returns that entry's endpoint.
         */
        private fun getEndpoint(firehoseStream: FirehoseStream): KpiEndpointResponse.EndpointResponse {
            return when (firehoseStream) {
                FirehoseStream.AppCellTraffic -> kpiEndpoint.appCellTraffic
                FirehoseStream.GlobalThroughput -> kpiEndpoint.globalThroughput
                FirehoseStream.AppUsage -> kpiEndpoint.appUsage
                // Battery and BatteryV2 map to differently named fields, batteryUsage and
                // batteryUsageV2.
                FirehoseStream.Battery -> kpiEndpoint.batteryUsage
                FirehoseStream.Ping -> kpiEndpoint.ping
                FirehoseStream.CellData -> kpiEndpoint.cellData
                FirehoseStream.PhoneCall -> kpiEndpoint.phoneCall
                FirehoseStream.ScanWifi -> kpiEndpoint.scanWifi
                FirehoseStream.LocationGroup -> kpiEndpoint.locationGroup
                FirehoseStream.Indoor -> kpiEndpoint.indoor
                FirehoseStream.NetworkDevices -> kpiEndpoint.networkDevices
                FirehoseStream.AppStats -> kpiEndpoint.appStats
                FirehoseStream.LocationCell -> kpiEndpoint.locationCell
                FirehoseStream.Video -> kpiEndpoint.video
                FirehoseStream.AppCellTrafficV2 -> kpiEndpoint.appCellTrafficV2
                FirehoseStream.GlobalThroughputV2 -> kpiEndpoint.globalThroughputV2
                FirehoseStream.AppUsageV2 -> kpiEndpoint.appUsageV2
                FirehoseStream.BatteryV2 -> kpiEndpoint.batteryUsageV2
                FirehoseStream.PingV2 -> kpiEndpoint.pingV2
                FirehoseStream.CellDataV2 -> kpiEndpoint.cellDataV2
                FirehoseStream.PhoneCallV2 -> kpiEndpoint.phoneCallV2
                FirehoseStream.ScanWifiV2 -> kpiEndpoint.scanWifiV2
                FirehoseStream.LocationGroupV2 -> kpiEndpoint.locationGroupV2
                FirehoseStream.IndoorV2 -> kpiEndpoint.indoorV2
                FirehoseStream.NetworkDevicesV2 -> kpiEndpoint.networkDevicesV2
                FirehoseStream.AppStatsV2 -> kpiEndpoint.appStatsV2
                FirehoseStream.LocationCellV2 -> kpiEndpoint.locationCellV2
                FirehoseStream.VideoV2 -> kpiEndpoint.videoV2
                FirehoseStream.WebV2 -> kpiEndpoint.webV2
                FirehoseStream.SpeedTestV2 -> kpiEndpoint.speedTestV2
                FirehoseStream.SensorListWindow -> kpiEndpoint.sensorListWindow
                FirehoseStream.MobilityInterval -> kpiEndpoint.mobilityInterval
                // Any has no entry in the response and gets a newly built EndpointResponse, so its
                // name and region are that class's defaults.
                FirehoseStream.Any -> KpiEndpointResponse.EndpointResponse()
            }
        }

        override fun getAccessKeyId(): String = amazonResponse.getAccessKeyId()
        override fun getStreamName(firehoseStream: FirehoseStream): String = getEndpoint(firehoseStream).endpoint
        override fun getStreamRegion(firehoseStream: FirehoseStream): String = getEndpoint(firehoseStream).region
        override fun getKeySecret(): String = amazonResponse.getSecretKey()
        override fun getExpireDate(): WeplanDate = WeplanDate(amazonResponse.getExpireTime())
        /**
         * Always false: this credential never flags its streams for refresh.
         */
        override fun needRefreshStream(): Boolean = false
    }
}
