/*
 * Turns an app cell traffic record into a JSON object. The shared datable fields come first, then
 * connection and cell data and an optional identity, then the Wi-Fi provider for Wi-Fi
 * connections. Last comes an apps array with one entry per app. Identity and entries go through a
 * separate Gson that is built once, on first use.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.AppCellTrafficEntry
import com.zalrobex.weplansdk.AppCellTrafficSyncable
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.ConnectionType
import com.zalrobex.weplansdk.TrafficIdentityModel
import com.zalrobex.weplansdk.TrafficSignalModel
import com.zalrobex.weplansdk.TrafficCellModel
import com.zalrobex.weplansdk.TrafficNetworkModel
import com.zalrobex.weplansdk.GsonFactory

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AggregatedAppCellTrafficSyncableSerializer : JsonSerializer<AppCellTrafficSyncable> {

    override fun serialize(src: AppCellTrafficSyncable?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        // A null record yields null instead of an object.
        return src?.let {
            // The cast requires the datable serializer to return a JsonObject; any other element
            // type throws ClassCastException.
            val rootObject = datableSerializer.serializeDatableKpi(
                it,
                type,
                context
            ) as JsonObject

            rootObject.addProperty("granularity", it.granularity)
            rootObject.addProperty("connectionType", it.connectionType.getValue())

            val cellTypeDto = it.cellType
            rootObject.addProperty("cellId", it.cellId)
            rootObject.addProperty("cellType", cellTypeDto.getValue())
            // Identity is written only when present and the cell type is known; with
            // NetworkType.UNKNOWN it is skipped even if set.
            it.cellIdentity?.let { cellIdentity ->
                val identityObject =
                    if (it.cellType != NetworkType.UNKNOWN) cellIdentity else null

                // The identity is serialized with the class that the cell type reports, so Gson
                // writes the fields of that concrete identity class.
                identityObject?.let { identityDto ->
                    rootObject.add(
                        "identity",
                        serializer.toJsonTree(identityDto, cellTypeDto.getCellTypeInfo().getIdentityClass())
                    )
                }
            }

            if (it.connectionType == ConnectionType.WIFI) {
                rootObject.addProperty("wifiProvider", it.providerIpRange)
            }

            val trafficApps = JsonArray()
            // Each entry is serialized as AppCellTrafficEntry; an empty list still writes an empty
            // apps array.
            it.getAppCellTrafficList().forEach {
                val trafficObject = serializer.toJsonTree(it, AppCellTrafficEntry::class.java)
                trafficApps.add(trafficObject)
            }

            rootObject.add("apps", trafficApps)
            rootObject
        }
    }

    private companion object {
        private val datableSerializer = DatableKpiSerializer()

        val serializer: Gson by lazy {
            GsonFactory.create(
                listOf(
                    AppCellTrafficEntry::class.java,
                    TrafficIdentityModel::class.java,
                    TrafficSignalModel::class.java,
                    TrafficCellModel::class.java,
                    TrafficNetworkModel::class.java
                )
            )
        }
    }
}
