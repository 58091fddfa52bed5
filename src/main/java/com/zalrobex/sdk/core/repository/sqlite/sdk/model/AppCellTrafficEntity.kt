/*
 * Persists per-app traffic measured on one cell or connection as a row of an ORMLite table, and
 * exposes it through the AppCellTraffic interface. The two invoke overloads fill the row in place,
 * either from a live cell snapshot plus app usage or by copying another AppCellTraffic, and return
 * the same instance. Enums, identities, dates and SIM status are stored flattened as ints, millis
 * and JSON strings; the getters rebuild typed values from those columns on each read. update adds
 * traffic and duration deltas onto an existing row in memory.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AppCellTraffic
import com.zalrobex.weplansdk.AppUsage
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellSnapshot
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.NetworkInfo
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Implements the two function types so an instance can serve as a mapper; each invoke overwrites
 * this object's own fields, so a shared instance would carry the last record written into it.
 */
@DatabaseTable(tableName = "app_cell_traffic")
internal class AppCellTrafficEntity :
    AppCellTraffic,
    (AppCellTraffic) -> AppCellTrafficEntity,
    (Int, CellSnapshot, WeplanDate, AppUsage, Long, Long, Int) -> AppCellTrafficEntity {

    object Field {
        const val ID = "_id"
        const val SUBSCRIPTION_ID = "subscription_id"
        const val CELL_ID = "cell_id"
        const val CELL_TYPE = "cell_type"
        const val CELL_IDENTITY = "cell_identity"
        const val NETWORK_TYPE = "network_type"
        const val COVERAGE_TYPE = "coverage_type"
        const val PROVIDER_IP_RANGE = "provider_ip_range"
        const val ID_IP_RANGE = "id_ip_range"
        const val PROVIDER_RANGE_START = "provider_range_start"
        const val PROVIDER_RANGE_END = "provider_range_end"
        const val APP_UID = "app_uid"
        const val APP_PACKAGE = "app_package"
        const val APP_NAME = "app_name"
        const val BYTES_IN = "bytes_in"
        const val BYTES_OUT = "bytes_out"
        const val CONNECTION_TYPE = "connection_type"
        const val DURATION = "duration"
        const val GRANULARITY = "granularity"
        const val TIMESTAMP = "timestamp"
        const val TIMEZONE = "timezone"
        const val DATA_SIM_CONNECTION_STATUS = "data_sim_connection_status"
        const val SDK_VERSION = "sdk_version"
        const val SDK_VERSION_NAME = "sdk_version_name"
    }

    /**
     * With generatedId the database assigns the key when id is left at 0, while
     * allowGeneratedIdInsert lets a row carrying an explicit id be inserted with that id.
     */
    @DatabaseField(generatedId = true, columnName = Field.ID, allowGeneratedIdInsert = true)
    var id: Int = 0

    @DatabaseField(columnName = Field.SUBSCRIPTION_ID)
    private var subscriptionId: Int = 0

    @DatabaseField(columnName = Field.CELL_ID)
    private var cellId: Long = 0L

    @DatabaseField(columnName = Field.CELL_TYPE)
    private var cellType: Int = 0

    /**
     * Computed once, on first read, from cellType as it stands at that moment.
     */
    private val cellTypeEnum: NetworkType by lazy { NetworkType.fromValue(cellType) }

    @DatabaseField(columnName = Field.CELL_IDENTITY)
    private var cellIdentity: String? = null

    @DatabaseField(columnName = Field.NETWORK_TYPE)
    private var networkType: Int = 0

    @DatabaseField(columnName = Field.COVERAGE_TYPE)
    private var coverageType: Int = 0

    @DatabaseField(columnName = Field.PROVIDER_IP_RANGE)
    private var providerIpRange: String? = null

    @DatabaseField(columnName = Field.ID_IP_RANGE)
    private var idIpRange: Int = 0

    @DatabaseField(columnName = Field.PROVIDER_RANGE_START)
    private var providerRangeStart: String? = null

    @DatabaseField(columnName = Field.PROVIDER_RANGE_END)
    private var providerRangeEnd: String? = null

    @DatabaseField(columnName = Field.APP_UID)
    private var appUid: Int = 0

    @DatabaseField(columnName = Field.APP_PACKAGE)
    private var appPackage: String? = null

    @DatabaseField(columnName = Field.APP_NAME)
    private var appName: String? = null

    @DatabaseField(columnName = Field.BYTES_IN)
    private var bytesIn: Long = 0L

    @DatabaseField(columnName = Field.BYTES_OUT)
    private var bytesOut: Long = 0L

    @DatabaseField(columnName = Field.CONNECTION_TYPE)
    private var connectionType: Int = 0

    @DatabaseField(columnName = Field.DURATION)
    private var duration: Long = 0L

    @DatabaseField(columnName = Field.GRANULARITY)
    private var granularity: Int = 0

    @DatabaseField(columnName = Field.TIMESTAMP)
    private var timestamp: Long = 0L

    @DatabaseField(columnName = Field.TIMEZONE)
    private var timeZone: String? = null

    @DatabaseField(columnName = Field.DATA_SIM_CONNECTION_STATUS)
    private var dataSimConnectionStatus: String? = null

    /**
     * These defaults are written with rows built in this process; rows loaded by ORMLite get the
     * stored column values instead.
     */
    @DatabaseField(columnName = Field.SDK_VERSION)
    private var sdkVersion: Int = 348

    @DatabaseField(columnName = Field.SDK_VERSION_NAME)
    private var sdkVersionName: String = "3.5.10"

    /**
     * Builds the row from a snapshot: cell type, network, coverage and connection are stored as
     * their int values, and the identity is stored as JSON. idIpRange and the range start and end
     * are not set here, so they keep 0 and null on a new entity.
     */
    override fun invoke(
        subscriptionId: Int,
        cellSnapshot: CellSnapshot,
        datetime: WeplanDate,
        appUsage: AppUsage,
        bytesIn: Long,
        bytesOut: Long,
        granularity: Int
    ): AppCellTrafficEntity {
        this.subscriptionId = subscriptionId
        this.appUid = appUsage.uid
        this.appPackage = appUsage.packageName
        this.appName = appUsage.appName

        this.cellId = cellSnapshot.cellData.cellId
        this.cellType = cellSnapshot.cellData.type.value
        // A snapshot without an identity leaves the column null.
        this.cellIdentity = cellSnapshot.cellData.identity?.toJsonString()

        // Any null along the chain ends in an empty string, so a snapshot with no wifiInfo stores
        // "" rather than null.
        this.providerIpRange = cellSnapshot.wifiInfo?.wifiProviderName?.orEmpty() ?: ""

        this.bytesIn = bytesIn
        this.bytesOut = bytesOut

        this.networkType = cellSnapshot.network.value
        this.coverageType = cellSnapshot.network.coverageType.value

        this.connectionType = cellSnapshot.connection.value

        this.duration = cellSnapshot.durationInMillis
        this.granularity = granularity

        this.timestamp = datetime.millis
        this.timeZone = datetime.timezone
        // Stored as JSON text and decoded by getSimConnectionStatus.
        this.dataSimConnectionStatus = cellSnapshot.simConnectionStatus.toJsonString()

        return this
    }

    /**
     * Copies another record column by column; coverage comes from the source's networkType, not
     * from a separate field.
     */
    override fun invoke(appCellTraffic: AppCellTraffic): AppCellTrafficEntity {
        this.subscriptionId = appCellTraffic.subscriptionId
        this.appUid = appCellTraffic.appUid
        this.appPackage = appCellTraffic.appPackage
        this.appName = appCellTraffic.appName
        this.cellId = appCellTraffic.cellId
        this.cellType = appCellTraffic.cellType.value
        this.cellIdentity = appCellTraffic.cellIdentity?.toJsonString()
        this.idIpRange = appCellTraffic.idIpRange
        this.bytesIn = appCellTraffic.bytesIn
        this.bytesOut = appCellTraffic.bytesOut
        this.networkType = appCellTraffic.networkType.value
        this.coverageType = appCellTraffic.networkType.coverageType.value
        this.connectionType = appCellTraffic.connectionType.value
        this.duration = appCellTraffic.duration
        this.granularity = appCellTraffic.granularity
        this.timestamp = appCellTraffic.dateTime.millis
        this.timeZone = appCellTraffic.dateTime.timezone
        this.dataSimConnectionStatus = appCellTraffic.simConnectionStatus.toJsonString()

        // IP range details only apply to WiFi connections
        if (connectionType == ConnectionType.WIFI.value) {
            // For other connection types these three keep their earlier values, null on a new
            // entity, which the getters return as empty strings.
            this.providerIpRange = appCellTraffic.providerIpRange
            this.providerRangeStart = appCellTraffic.ipRangeStart
            this.providerRangeEnd = appCellTraffic.ipRangeEnd
        }

        return this
    }

    override fun getSubscriptionId(): Int = subscriptionId

    override fun getCellId(): Long = cellId

    override fun getCellType(): NetworkType = cellTypeEnum

    /**
     * Decodes the stored JSON again on every call, using the cell type to choose how it is read.
     */
    override fun getCellIdentity(): CellIdentity? {

        return CellIdentity.fromJsonString(
            cellType = cellTypeEnum,
            jsonIdentity = this.cellIdentity
        )
    }

    /**
     * A null column, as left by the snapshot path for the range fields, reads as "".
     */
    override fun getProviderIpRange(): String = providerIpRange.orEmpty()

    override fun getIdIpRange(): Int = idIpRange

    override fun getIpRangeStart(): String = providerRangeStart.orEmpty()

    override fun getIpRangeEnd(): String = providerRangeEnd.orEmpty()

    override fun getAppUid(): Int = appUid

    override fun getAppPackage(): String? = appPackage

    override fun getAppName(): String? = appName

    override fun getBytesIn(): Long = bytesIn

    override fun getBytesOut(): Long = bytesOut

    /**
     * Rebuilt from the stored int on each call.
     */
    override fun getConnectionType(): ConnectionType =
        ConnectionType.fromValue(connectionType)

    override fun getDuration(): Long = duration

    override fun getGranularity(): Int = granularity

    override fun getDate(): WeplanDate {
        return super.getDate()
    }

    /**
     * Rebuilds the date from the stored millis and timezone text, so for example timestamp 1000
     * with the stored zone gives a WeplanDate at that instant and zone.
     */
    override fun getDateTime(): WeplanDate =
        WeplanDate(timestamp, timeZone)

    /**
     * Combines the two stored ints, network type and coverage type, back into one NetworkInfo.
     */
    override fun getNetworkType(): NetworkInfo = NetworkInfo.fromValues(networkType, coverageType)

    /**
     * A null column yields SimConnectionStatus.Unknown; otherwise the JSON text is parsed.
     */
    override fun getSimConnectionStatus(): SimConnectionStatus {
        return dataSimConnectionStatus?.let {
            SimConnectionStatus.fromJsonString(it)
        } ?: SimConnectionStatus.Unknown
    }

    override fun getSdkVersion(): Int = sdkVersion

    override fun getSdkVersionName(): String = sdkVersionName

    override fun isGeoReferenced(): Boolean {
        return super.isGeoReferenced()
    }

    /**
     * Adds each delta to the running total, so bytesIn 1000 with bytesInDelta 250 becomes 1250;
     * negative deltas lower the totals. providerIpRange changes only when wifiData is non-null and
     * reports provider info, otherwise it keeps its old value. Only this object changes; nothing
     * is written to the table here.
     */
    fun update(bytesInDelta: Long, bytesOutDelta: Long, durationDelta: Long, wifiData: WifiData?) {
        bytesIn += bytesInDelta
        bytesOut += bytesOutDelta
        duration += durationDelta
        if (wifiData?.hasWifiProviderInfo() == true) {
            providerIpRange = wifiData.wifiProviderName
        }
    }
}
