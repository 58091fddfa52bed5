/*
 * Holds speed-test settings read with Gson from a JSON object with a "base" block and "ping",
 * "download" and "upload" blocks, and serves them through the SpeedTestSettings interface. Every
 * exposed field is initialised from the SDK's own defaults, and the JSON overwrites whatever keys
 * it carries. Values are kept in raw JSON form (integer codes, a list of server names, shared
 * URLs) and are turned into SDK types only when a getter runs, so each call builds new objects.
 * The download, upload and ping blocks inherit ConnectionSettings, so its connection keys sit flat
 * beside each block's own keys.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi

import com.zalrobex.weplansdk.Connection
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.PingIcmpSettings
import com.zalrobex.weplansdk.ServerSelectorType
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.SpeedTestSettings
import com.zalrobex.weplansdk.TestPoint
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SpeedTestSettingsResponse: SpeedTestSettings {

    /**
     * Built with the no-arg Base constructor, so when "base" is absent every base getter answers
     * with the defaults.
     */
    @Expose
    @SerializedName("base") val base = Base()

    /**
     * Has a no-arg constructor, which Gson uses, so any key missing from "base" keeps the default
     * from its initialiser.
     */
    class Base {

        // Pairs each server name with the same three URLs. For example, serverList ["a","b"] gives
        // two test points named "a" and "b" that share serverDownloadUrl, serverUploadUrl and
        // serverPingUrl. The list is rebuilt on every read, and an empty serverList gives an empty
        // list.
        val testPointList: List<TestPoint>
            get() = rawServerUrlList.map {
                TestPointResponse(
                    server = it,
                    download = rawDownload,
                    upload = rawUpload,
                    ping = rawPing
                )
            }

        // Adapts one server name plus the shared URLs to TestPoint, and its name is the server
        // string itself.
        private class TestPointResponse(
            override val server: String,
            private val download: String,
            private val upload: String,
            private val ping: String
        ): TestPoint {
            override val name: String
                get() = server

            override val downloadUrl: String
                get() = download

            override val uploadUrl: String
                get() = upload

            override val pingURL: String
                get() = ping

        }

        // Returns a new object on each read whose getters read the raw ICMP fields when called,
        // not when the object is made.
        val pingIcmpSettings: PingIcmpSettings
            get() = object: PingIcmpSettings {
                override val url: String
                    get() = rawIcmpPingUrl
                override val count: Int
                    get() = rawIcmpPingCount
                override val intervalInSeconds: Double
                    get() = rawIcmpPingInterval
            }

        // The codes are stored as ints and go through Connection.fromInt on every read. The
        // default is built by mapping the SDK defaults to their values, so with no JSON the list
        // comes back from fromInt.
        val connectionList: List<Connection>
            get() = rawConnectionList.map { Connection.fromInt(it) }

        val coverageList: List<Coverage>
            get() = rawCoverageList.map { Coverage.fromInt(it) }

        // Defaults to an empty list, so getServerList is empty unless the JSON names servers.
        @Expose @SerializedName("serverList") val rawServerUrlList: List<String> = listOf()
        @Expose @SerializedName("serverDownloadUrl") val rawDownload: String = TestPoint.downloadUrl
        @Expose @SerializedName("serverUploadUrl") val rawUpload: String = TestPoint.uploadUrl
        @Expose @SerializedName("serverPingUrl") val rawPing: String = TestPoint.pingURL
        // Kept as the selector's int value and turned back into ServerSelectorType only in
        // getServerSelectorType.
        @Expose @SerializedName("serverSelectorType") val rawServerSelector: Int = SpeedTestSettings.getServerSelectorType().value
        @Expose @SerializedName("icmpPingUrl") val rawIcmpPingUrl: String = PingIcmpSettings.url
        @Expose @SerializedName("icmpPingCount") val rawIcmpPingCount: Int = PingIcmpSettings.count
        @Expose @SerializedName("icmpPingInterval") val rawIcmpPingInterval: Double = PingIcmpSettings.intervalInSeconds
        @Expose @SerializedName("autoTestPeriodically") val rawAutoTestPeriodically = SpeedTestSettings.autoTestPeriodically()
        @Expose @SerializedName("mobileEnabledHourList") val rawMobileEnabledHourList = SpeedTestSettings.getMobileEnabledHourList()
        @Expose @SerializedName("connectionList") val rawConnectionList = SpeedTestSettings.getConnectionList().map { it.value }
        @Expose @SerializedName("coverageList") val rawCoverageList = SpeedTestSettings.getCoverageList().map { it.value }
        // The three ban times are whole minutes, matching the getBanTimeMinutes getters that
        // return them unchanged.
        @Expose @SerializedName("banTimeMobile") val rawBanTimeMobile: Int = SpeedTestSettings.getBanTimeMinutesMobile()
        @Expose @SerializedName("banTimeWifi") val rawBanTimeWifi: Int = SpeedTestSettings.getBanTimeMinutesWifi()
        @Expose @SerializedName("banTimeDefault") val rawBanTimeDefault: Int = SpeedTestSettings.getBanTimeMinutesDefault()
    }


    override fun getServerSelectorType(): ServerSelectorType = ServerSelectorType.fromInt(base.rawServerSelector)

    override fun getPingIcmpSettings(): PingIcmpSettings = base.pingIcmpSettings

    /**
     * The defaults come from SpeedTestConfig's ping settings, and the JSON key "ping" overwrites
     * them.
     */
    @Expose @SerializedName("ping") val rawPingSettings: PingSettings = PingSettings(
        doPingTest = SpeedTestConfig.doPingTest(),
        default = SpeedTestConfig.getPingSettings()
    )

    @Expose @SerializedName("download") val rawDownloadSettings: DownloadSettings = DownloadSettings(
        doStreamTest = SpeedTestConfig.doDownloadTest(),
        default = SpeedTestConfig.getDownloadSettings()
    )

    @Expose @SerializedName("upload") val rawUploadSettings: UploadSettings = UploadSettings(
        doStreamTest = SpeedTestConfig.doUploadTest(),
        default = SpeedTestConfig.getUploadSettings()
    )

    /**
     * Each getter below forwards to base, which is where all values under the "base" key live.
     */
    override fun getServerList(): List<TestPoint> = base.testPointList

    override fun autoTestPeriodically(): Boolean = base.rawAutoTestPeriodically

    override fun getMobileEnabledHourList(): List<Int> = base.rawMobileEnabledHourList

    override fun getConnectionList(): List<Connection> = base.connectionList

    override fun getCoverageList(): List<Coverage> = base.coverageList

    override fun getBanTimeMinutesMobile(): Int = base.rawBanTimeMobile

    override fun getBanTimeMinutesWifi(): Int = base.rawBanTimeWifi

    override fun getBanTimeMinutesDefault(): Int = base.rawBanTimeDefault

    /**
     * Builds a new view on each call that reads the ping, download and upload blocks at call time.
     * It returns the blocks themselves as the SDK settings objects.
     */
    override fun getConfig(): SpeedTestConfig = object: SpeedTestConfig {
        override fun doPingTest(): Boolean = rawPingSettings.rawDoPingTest

        override fun getPingSettings(): com.zalrobex.weplansdk.PingSettings = rawPingSettings

        override fun doDownloadTest(): Boolean = rawDownloadSettings.rawDoStreamTest

        override fun getDownloadSettings(): com.zalrobex.weplansdk.DownloadSettings = rawDownloadSettings

        override fun doUploadTest(): Boolean = rawUploadSettings.rawDoStreamTest

        override fun getUploadSettings(): com.zalrobex.weplansdk.UploadSettings = rawUploadSettings
    }

    /**
     * Connection fields are set first by the ConnectionSettings constructor from default's
     * connection settings. After that, the stream fields copy default's values.
     */
    abstract class StreamSettings(doStreamTest: Boolean, default: com.zalrobex.weplansdk.StreamSettings): ConnectionSettings(default.getConnectionSettings()),
        com.zalrobex.weplansdk.StreamSettings {
        /**
         * Returns this because the connection fields are inherited, not held in a separate nested
         * object.
         */
        override fun getConnectionSettings(): com.zalrobex.weplansdk.ConnectionSettings = this
        @Expose @SerializedName("enabled") val rawDoStreamTest: Boolean = doStreamTest
        @Expose @SerializedName("ckSize") val rawCkSize: Int = default.getCkSize()
        @Expose @SerializedName("parallelStreams") val rawParallelStreams: Int = default.getParallelStreams()
        @Expose @SerializedName("streamDelay") val rawStreamDelay: Long = default.getStreamDelay()
        @Expose @SerializedName("graceTime") val rawGraceTime: Double = default.getGraceTime()
        @Expose @SerializedName("maxTimeSeconds") val rawMaxTimeSeconds: Int = default.getMaxTimeSeconds()
        @Expose @SerializedName("samplingMillis") val rawSamplingMillis: Long = default.getSamplingMillis()
        @Expose @SerializedName("timeAuto") val rawTimeAuto: Boolean = default.getTimeAuto()
        override fun getCkSize(): Int = rawCkSize
        override fun getParallelStreams(): Int = rawParallelStreams
        override fun getStreamDelay(): Long = rawStreamDelay
        override fun getGraceTime(): Double = rawGraceTime
        override fun getMaxTimeSeconds(): Int = rawMaxTimeSeconds
        override fun getSamplingMillis(): Long = rawSamplingMillis
        override fun getTimeAuto(): Boolean = rawTimeAuto
    }

    /**
     * Takes one snapshot of default's four connection values when constructed, and the getters
     * then return those stored fields.
     */
    abstract class ConnectionSettings(default: com.zalrobex.weplansdk.ConnectionSettings): com.zalrobex.weplansdk.ConnectionSettings {
        override fun getConnectTimeout(): Int = rawConnectTimmeout
        override fun getSoTimeout(): Int = rawSoTimmeout
        override fun getRecvBuffer(): Int = rawRecvBuffer
        override fun getSendBuffer(): Int = rawSendBuffer
        @Expose @SerializedName("connectTimeout") val rawConnectTimmeout: Int = default.getConnectTimeout()
        @Expose @SerializedName("soTimeout") val rawSoTimmeout: Int = default.getSoTimeout()
        @Expose @SerializedName("recvBuffer") val rawRecvBuffer: Int = default.getRecvBuffer()
        @Expose @SerializedName("sendBuffer") val rawSendBuffer: Int = default.getSendBuffer()
    }

    /**
     * Adds no fields of its own, and it sets the download block apart from the upload block only
     * by the SDK interface it implements.
     */
    class DownloadSettings(doStreamTest: Boolean, default: com.zalrobex.weplansdk.StreamSettings) : StreamSettings(doStreamTest, default), com.zalrobex.weplansdk.DownloadSettings

    class UploadSettings(doStreamTest: Boolean, default: com.zalrobex.weplansdk.StreamSettings) : StreamSettings(doStreamTest, default), com.zalrobex.weplansdk.UploadSettings


    /**
     * Combines the "enabled" flag and count with the inherited connection fields in the one JSON
     * object under "ping".
     */
    class PingSettings(doPingTest: Boolean, default: com.zalrobex.weplansdk.PingSettings) :
        com.zalrobex.weplansdk.PingSettings, ConnectionSettings(default.getConnectionSettings()) {
        @Expose @SerializedName("enabled") val rawDoPingTest: Boolean = doPingTest
        // The ping count is taken from the global defaults, not from the given settings
        @Expose @SerializedName("count") val rawCount: Int = com.zalrobex.weplansdk.PingSettings.getCountPing()
        /**
         * Returns the count stored at construction or from JSON, not a live global value.
         */
        override fun getCountPing(): Int = rawCount
        override fun getConnectionSettings(): com.zalrobex.weplansdk.ConnectionSettings = this
    }

}
