package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.CellDataMapper
import com.zalrobex.weplansdk.NetworkPingInfo
import com.zalrobex.weplansdk.PingData
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.WifiData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class NetworkPingInfoSyncableSerializer : JsonSerializer<NetworkPingInfo> {
    override fun serialize(src: NetworkPingInfo?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return serializeNetworkPingInfo(src, typeOfSrc, context)
    }

    fun serializeNetworkPingInfo(networkPingInfo: NetworkPingInfo?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return networkPingInfo?.let {
            (eventualDatableKpiSerializer.serialize(networkPingInfo, type, context) as JsonObject?)
                ?.apply {
                    add("pingInfo", gson.toJsonTree(networkPingInfo.pingInfo, PingData::class.java))

                    networkPingInfo.cellEnvironment?.primaryCell?.let { primaryCell ->
                        add("cellData", gson.toJsonTree(CellDataMapper.toCellData(primaryCell, networkPingInfo.location), CellData::class.java))
                    }

                    addProperty("networkType", networkPingInfo.network.getValue())
                    addProperty("coverageType", networkPingInfo.network.getCoverage().getValue())
                }
        }
    }

    companion object {
        private val gsonLazy = lazy {
            SerializerFactory.create(
                listOf(
                    PingData::class.java,
                    CellData::class.java,
                    WifiData::class.java
                )
            )
        }
        private val eventualDatableKpiSerializer = EventualDatableKpiSerializer(mobilityKey = "mobilityStatus")
        private val gson by gsonLazy
    }
}
