/*
 * Persists a snapshot of the network and its connected devices in the "network_devices" table: IP,
 * wifi, location, device list, settings and SIM connection status. It extends SyncableEntity
 * directly, so it has none of the cell or service-state columns of event entities. setCustomData
 * serializes every field from the snapshot, and each getter parses its column again on every
 * access.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.ConnectedDevice
import com.zalrobex.weplansdk.DeviceSettings
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.NetworkDevices
import com.zalrobex.weplansdk.NetworkDevicesSnapshot
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.WifiData
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "network_devices")
internal class NetworkDevicesEntity : SyncableEntity<NetworkDevicesSnapshot>(), NetworkDevices {

    @DatabaseField(columnName = Field.IP)
    private var ipValue: String? = null

    /**
     * A null column reads as "" rather than null.
     */
    override fun getIp(): String = ipValue.orEmpty()

    @DatabaseField(columnName = Field.WIFI_DATA)
    private var wifiJson: String? = null

    /**
     * Unlike the event entities, wifiData is non-null here: a null or unparsable column falls back
     * to the Empty value.
     */
    override val wifiData: WifiData
        get() = WifiData.fromJson(wifiJson) ?: WifiData.WifiDataFactory.Empty

    override val isGeoReferenced: Boolean
        get() = super<NetworkDevices>.isGeoReferenced

    @DatabaseField(columnName = Field.LOCATION)
    private var locationJson: String? = null

    override val location: Location?
        get() = Location.fromJson(locationJson)

    @DatabaseField(columnName = Field.DEVICES)
    private var devices: String? = null
    override val connectedDeviceList: List<ConnectedDevice>
        get() = ConnectedDevice.listFromJson(devices)

    @DatabaseField(columnName =  Field.SETTINGS)
    private var settingsJson: String? = null
    override fun getSettings(): DeviceSettings? = settingsJson?.run {
        DeviceSettings.fromJson(this)
    }

    /**
     * This column is separate from the base class's sim_connection_status column.
     */
    @DatabaseField(columnName = Field.DATA_SIM_CONNECTION_STATUS)
    private var dataSimConnectionStatus: String? = null
    /**
     * Overrides the base getter, so reads come from data_sim_connection_status; a null column
     * gives Unknown.
     */
    override val simConnectionStatus: SimConnectionStatus
        get() = dataSimConnectionStatus?.run {  SimConnectionStatus.fromJson(this) }
            ?: SimConnectionStatus.SimConnectionStatusFactory.Unknown

    override fun setCustomData(syncableInfo: NetworkDevicesSnapshot) {
        ipValue = syncableInfo.ip
        // Wifi data is stored even when it is empty, with no empty-to-null filtering.
        wifiJson = syncableInfo.wifiData.toJsonString()
        locationJson = syncableInfo.location?.toJsonString()
        // The device list is always serialized, so the column is non-null after setCustomData even
        // for an empty list.
        devices = ConnectedDevice.listToJson(syncableInfo.connectedDeviceList)
        settingsJson = syncableInfo.settings?.toJsonString()
        dataSimConnectionStatus = syncableInfo.simConnectionStatus.toJsonString()
    }


    object Field {
        const val IP = "ip"
        const val WIFI_DATA = "wifi"
        const val LOCATION = "location"
        const val DEVICES = "devices"
        const val SETTINGS = "settings"

        const val DATA_SIM_CONNECTION_STATUS = "data_sim_connection_status"
    }

}
