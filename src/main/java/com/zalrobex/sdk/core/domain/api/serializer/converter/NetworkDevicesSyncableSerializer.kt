package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.ConnectedDevice
import com.zalrobex.weplansdk.DeviceSettings
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.NetworkDevices
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.WifiData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class NetworkDevicesSyncableSerializer : JsonSerializer<NetworkDevices> {

    override fun serialize(src: NetworkDevices?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return serializeNetworkDevices(src, typeOfSrc, context)
    }

    fun serializeNetworkDevices(networkDevices: NetworkDevices?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return networkDevices?.let {
            (datableKpiSerializer.serializeDatableKpi(networkDevices, type, context) as JsonObject).apply {
                networkDevices.location?.let { location ->
                    add("location", gson.toJsonTree(location, Location::class.java))
                }

                add("wifiData", gson.toJsonTree(networkDevices.wifiData, WifiData::class.java))
                addProperty("ip", networkDevices.ip)
                add("devices", gson.toJsonTree(networkDevices.connectedDeviceList,
                    ConnectedDeviceListToken().type
                ))

                addProperty("devicesCount", networkDevices.connectedDeviceList.size)

                networkDevices.settings?.let { settings ->
                    add("settings", gson.toJsonTree(settings, DeviceSettings::class.java))
                }
            }
        }
    }

    private class ConnectedDeviceListToken: TypeToken<List<ConnectedDevice>>()

    companion object {
        private val gsonLazy = lazy {
            SerializerFactory.create(listOf(Location::class.java, WifiData::class.java, ConnectedDevice::class.java, DeviceSettings::class.java))
        }

        private val gson by gsonLazy

        private val datableKpiSerializer = DatableKpiSerializer()
    }
}
