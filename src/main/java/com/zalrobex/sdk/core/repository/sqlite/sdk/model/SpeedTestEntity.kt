/*
 * Stores speed test results in the "speedtest" table on top of the event context columns inherited
 * from EventSyncableEntity. It adds a host test id, an origin code, the test point, the config and
 * separate JSON columns for ping, ICMP ping, download and upload. setCustomData splits the
 * snapshot's nested speedTest into three columns, and getSpeedTest puts them back together. On
 * read, a null test point gives Unknown and a null config gives Default, while missing ping and
 * stream results stay null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.Origin
import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.PingResult
import com.zalrobex.weplansdk.SpeedTest
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.SpeedTestInfo
import com.zalrobex.weplansdk.SpeedTestSnapshot
import com.zalrobex.weplansdk.StreamResult
import com.zalrobex.weplansdk.TestPoint
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "speedtest")
internal class SpeedTestEntity : EventSyncableEntity<SpeedTestSnapshot>(), SpeedTestInfo {

    /**
     * Starts as "" until setCustomData copies the snapshot's id.
     */
    @DatabaseField(columnName = Field.HOST_TEST_ID)
    private var hostTestIdValue: String = ""

    override fun getHostTestId() = hostTestIdValue

    @DatabaseField(columnName = Field.ORIGIN)
    private var originValue: Int = Origin.Unknown.toInt()

    override val origin: Origin
        get() = Origin.fromInt(originValue)

    @DatabaseField(columnName = Field.SERVER)
    private var serverJson: String? = null

    override fun getTestPoint(): TestPoint {
        // Parses on every call; a row whose server column is null reports the Unknown test point.
        return serverJson?.let { TestPoint.fromJson(it) } ?: TestPoint.TestPointFactory.Unknown
    }

    @DatabaseField(columnName = Field.CONFIG)
    private var configJson: String? = null

    override val config: SpeedTestConfig
        get() {
            // A null config column gives the Default config, not null.
            return configJson?.let { SpeedTestConfig.fromJson(it) } ?: SpeedTestConfig.SpeedTestConfigFactory.Default
        }

    @DatabaseField(columnName = Field.PING)
    private var pingJson: String? = null

    @DatabaseField(columnName = Field.PING_ICMP)
    private var pingIcmpJson: String? = null

    override val pingIcmpResult: PingData?
        get() = pingIcmpJson?.let { PingData.fromJson(it) }

    @DatabaseField(columnName =  Field.DOWNLOAD)
    private var downloadJson: String? = null

    @DatabaseField(columnName = Field.UPLOAD)
    private var uploadJson: String? = null

    /**
     * Builds a new object on every call. Its three properties are parsed once, when the object is
     * created, so later column changes do not reach an object that was already returned.
     */
    override fun getSpeedTest(): SpeedTest {
        return object : SpeedTest {
            override val pingResult: PingResult? = pingJson?.let { PingResult.fromJson(it) }

            override val downloadResult: StreamResult? = downloadJson?.let { StreamResult.fromJson(it) }

            override val uploadResult: StreamResult? = uploadJson?.let { StreamResult.fromJson(it) }

        }
    }


    override fun setCustomData(syncableInfo: SpeedTestSnapshot) {
        hostTestIdValue = syncableInfo.hostTestId
        originValue = syncableInfo.origin.toInt()
        // The test point and config are always serialized, so these columns are non-null after
        // setCustomData.
        serverJson = syncableInfo.testPoint.toJsonString()
        configJson = syncableInfo.config.toJsonString()
        // The ping, download and upload results are each nullable. A missing result stays null in
        // its column and reads back as null.
        pingJson = syncableInfo.speedTest.pingResult?.toJsonString()
        pingIcmpJson = syncableInfo.pingIcmpResult?.toJsonString()
        downloadJson = syncableInfo.speedTest.downloadResult?.toJsonString()
        uploadJson = syncableInfo.speedTest.uploadResult?.toJsonString()
    }

    /**
     * Exposes the database-generated row id from the base class.
     */
    fun getId(): Int = getRowId()

    /**
     * Column names. hostTestId and origin match those used by VideoEntity.
     */
    object Field {
        const val HOST_TEST_ID = "hostTestId"
        const val ORIGIN = "origin"
        const val SERVER = "server"
        const val CONFIG = "config"
        const val PING = "ping"
        const val PING_ICMP = "ping_icmp"
        const val DOWNLOAD = "download"
        const val UPLOAD = "upload"
    }

}
