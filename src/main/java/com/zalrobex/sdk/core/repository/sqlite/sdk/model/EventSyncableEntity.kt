/*
 * Defines the shared base for event tables: it stores an event's radio, network and device context
 * in columns and reads it back as an EventInfo. setCommonInfo first runs the parent's version,
 * then turns each context object from a live snapshot into a JSON string, an int code or a name.
 * The getters parse those columns again on every read and cache nothing. Null columns give null
 * for the cell, wifi and location data, and a factory Unknown or Empty value for most of the rest.
 * Subclasses add their own columns through setCustomData.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CellEnvironment
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellPair
import com.zalrobex.weplansdk.Connection
import com.zalrobex.weplansdk.DataConnectivity
import com.zalrobex.weplansdk.DeviceSnapshot
import com.zalrobex.weplansdk.EventInfo
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.MobilityStatus
import com.zalrobex.weplansdk.ProcessStatusInfo
import com.zalrobex.weplansdk.ScreenState
import com.zalrobex.weplansdk.ServiceState
import com.zalrobex.weplansdk.SignalType
import com.zalrobex.weplansdk.Trigger
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField

/**
 * T is bounded by EventInfo so that setCommonInfo can copy the same properties this class exposes;
 * a loaded row can then be passed wherever EventInfo is expected.
 */
internal abstract class EventSyncableEntity<T : EventInfo> : SyncableEntity<T>(), EventInfo {

    /**
     * Parses the cell column on each access, so a changed column shows up on the next read.
     */
    override val cellSdk: CellPair<CellIdentity, SignalType>?
        get() = CellPair.fromJson(cell)

    @DatabaseField(columnName = Field.CELL)
    private var cell: String? = null

    /**
     * Left internal rather than private so the cellEnvironment getter can parse it lazily.
     */
    @DatabaseField(columnName = Field.CELL_FALLBACK)
    internal var cellFallback: String? = null

    @DatabaseField(columnName = Field.SECONDARY_CELLS)
    private var secondaryCells: String? = null

    internal fun getSecondaryCells() = CellPair.listFromJson(secondaryCells)

    override val cellEnvironment: CellEnvironment?
        get() {
            // The environment exists only when the primary cell parses to non-null; otherwise the
            // stored fallback and secondary cells can't be reached through it.
            return cellSdk?.let { cell ->
                object : CellEnvironment {
                    override fun getPrimaryCell(): CellPair<CellIdentity, SignalType> = cell
                    override fun getPrimaryFallbackCell(): CellPair<CellIdentity, SignalType>? = CellPair.fromJson(cellFallback)
                    override fun getSecondaryCellList(): List<CellPair<CellIdentity, SignalType>> = getSecondaryCells()
                    // Neighbour cells are not persisted, so a reloaded entity always reports an
                    // empty list here.
                    override fun getSecondaryNeighbourList(): List<CellPair<CellIdentity, SignalType>> = emptyList()
                }
            }
        }

    @DatabaseField(columnName = Field.WIFI)
    private var wifi: String? = null

    override val wifiData: WifiData?
        get() = WifiData.fromJson(wifi)

    override val isDataSubscription: Boolean
        get() = dataSubscription

    /**
     * Defaults to true for rows built without setCommonInfo.
     */
    @DatabaseField(columnName = Field.DATA_SUBSCRIPTION)
    private var dataSubscription = true


    @DatabaseField(columnName = Field.LOCATION)
    private var locationJson: String? = null

    override val location: Location?
        get() = Location.fromJson(locationJson)

    /**
     * Delegates to the default body that EventInfo provides.
     */
    override val isGeoReferenced: Boolean
        get() = super<EventInfo>.isGeoReferenced

    @DatabaseField(columnName = Field.SERVICE_STATE)
    private var serviceStateJson: String? = null

    override val serviceState: ServiceState
        get() = serviceStateJson?.let { ServiceState.fromJson(it) } ?: ServiceState.ServiceStateFactory.Unknown

    @DatabaseField(columnName = Field.DEVICE)
    private var device: String? = null

    override val deviceSnapshot: DeviceSnapshot
        get() {
            return device?.let {
                DeviceSnapshot.fromJson(it)
            } ?: DeviceSnapshot.DeviceSnapshotFactory.Empty
        }

    @DatabaseField(columnName = Field.PROCESS_INFO)
    private var processStatusInfoJson: String? = null

    override val processStatusInfo: ProcessStatusInfo
        get() = processStatusInfoJson?.let {
            ProcessStatusInfo.fromJson(it)
        } ?: ProcessStatusInfo.ProcessStatusInfoFactory.Empty

    @DatabaseField(columnName = Field.DATA_CONNECTIVITY)
    private var dataConnectivityJson: String? = null

    override val dataConnectivity: DataConnectivity
        get() {
            return dataConnectivityJson?.let {
                DataConnectivity.fromJson(it)
            } ?: DataConnectivity.DataConnectivityFactory.Empty
        }

    /**
     * Stored as the enum's int code; rows never filled default to the code of UNKNOWN.
     */
    @DatabaseField(columnName = Field.CONNECTION)
    private var connectionValue: Int = Connection.UNKNOWN.toInt()

    override val connection: Connection
        get() = Connection.fromInt(connectionValue)

    @DatabaseField(columnName = Field.SCREEN)
    private var screenStateValue: Int = ScreenState.UNKNOWN.toInt()

    override val screenState: ScreenState
        get() = ScreenState.fromInt(screenStateValue)

    @DatabaseField(columnName = Field.MOBILITY)
    private var mobilityStatus: Int = MobilityStatus.UNKNOWN.toInt()

    override val mobility: MobilityStatus
        get() = MobilityStatus.fromInt(mobilityStatus)

    @DatabaseField(columnName = Field.CALL_STATUS)
    private var callStatusValue: Int = CallStatus.Unknown.toInt()

    override val callStatus: CallStatus
        get() = CallStatus.fromInt(callStatusValue)

    /**
     * Unlike the other enum-like columns, the trigger is stored by name rather than by int code.
     */
    @DatabaseField(columnName = Field.TRIGGER)
    private var triggerValue: String = Trigger.Unknown.toName()

    override val trigger: Trigger
        get() = Trigger.fromName(triggerValue)

    /**
     * Must run after construction and before the row is saved; otherwise every column keeps its
     * default (null, the UNKNOWN codes, dataSubscription true).
     */
    override fun setCommonInfo(subscriptionId: Int, syncableInfo: T) {
        // Runs first so the subscription, timestamp and SIM status columns are filled before this
        // class's own columns.
        super.setCommonInfo(subscriptionId, syncableInfo)

        locationJson = syncableInfo.location?.toJsonString()
        // If the snapshot has no cell environment, all three cell columns become null and
        // cellEnvironment reads back as null.
        cell = syncableInfo.cellEnvironment?.getPrimaryCell()?.toJsonString()
        cellFallback = syncableInfo.cellEnvironment?.getPrimaryFallbackCell()?.toJsonString()
        // A non-null but empty list is still serialized, so the column is null only when the
        // environment itself is missing.
        secondaryCells = syncableInfo.cellEnvironment?.getSecondaryCellList()?.let { CellPair.listToJson(it) }
        connectionValue = syncableInfo.connection.toInt()

        // Empty values are written as null; on reload, wifiData is then whatever WifiData.fromJson
        // gives for null, and the others fall back to their factory defaults.
        wifi = syncableInfo.wifiData?.takeIf { !it.isEmpty() }?.toJsonString()
        dataConnectivityJson = syncableInfo.dataConnectivity.takeIf { !it.isEmpty() }?.toJsonString()
        serviceStateJson = syncableInfo.serviceState.takeIf { !it.isEmpty() }?.toJsonString()
        // Applies the same empty-to-null rule as the neighbouring lines, written with an if
        // instead of takeIf.
        device = syncableInfo.deviceSnapshot.run {
           if (!this.isEmpty()) this.toJsonString() else null

        }
        processStatusInfoJson = syncableInfo.processStatusInfo.takeIf { !it.isEmpty() }?.toJsonString()
        screenStateValue = syncableInfo.screenState.toInt()
        mobilityStatus = syncableInfo.mobility.toInt()
        callStatusValue = syncableInfo.callStatus.toInt()
        triggerValue = syncableInfo.trigger.toName()
        dataSubscription = syncableInfo.isDataSubscription
    }

    /**
     * Column names for this class's fields; changing one renames the column that existing rows are
     * read from.
     */
    object Field {
        const val CELL = "cell"
        const val CELL_FALLBACK = "cell_fallback"
        const val CONNECTION = "connection"
        const val DATA_CONNECTIVITY = "data_connectivity"
        const val LOCATION = "location"
        const val WIFI = "wifi"
        const val SERVICE_STATE = "service_state"
        const val DEVICE = "device"
        const val PROCESS_INFO = "process_info"
        const val SCREEN = "screen"
        const val MOBILITY = "mobility"
        const val CALL_STATUS = "call_status"
        const val TRIGGER = "trigger"
        const val SECONDARY_CELLS = "secondary_cell_list"
        const val DATA_SUBSCRIPTION = "data_subscription"
    }

}
