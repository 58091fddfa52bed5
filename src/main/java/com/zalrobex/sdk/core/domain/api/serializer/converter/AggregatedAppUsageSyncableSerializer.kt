/*
 * Turns an app usage record into a JSON object. Datable fields come first, then mnc, granularity
 * and the permission flag. Wi-Fi provider and IP range data follow when the record has Wi-Fi
 * consumption, and last comes an apps array built with a lazily created Gson.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.AppUsageEntry
import com.zalrobex.weplansdk.AppUsageSyncable
import com.zalrobex.weplansdk.IpRangeSerializer
import com.zalrobex.weplansdk.GsonFactory

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AggregatedAppUsageSyncableSerializer : JsonSerializer<AppUsageSyncable> {

    override fun serialize(src: AppUsageSyncable?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            val rootObject = datableSerializer.serializeDatableKpi(
                it,
                type,
                context
            ) as JsonObject

            rootObject.addProperty("mnc", it.mnc)

            rootObject.addProperty("granularity", it.granularity)

            rootObject.addProperty("usagePermission", it.hasUsageStatsPermission())

            // Without Wi-Fi consumption, none of ipId, wifiProvider or ipRange are written.
            if(it.hasWifiConsumption()) {
                rootObject.addProperty("ipId", it.idIpRange)
                // An idIpRange of 0 or any negative value counts as no known range: id 0 writes
                // ipId 0 and wifiProvider Unknown with no ipRange, while id 7 writes the record's
                // provider and the start and end of the range.
                if (it.isIpRangeValid()) {
                    rootObject.addProperty("wifiProvider", it.providerIpRange)
                    rootObject.add(
                        "ipRange",
                        IpRangeSerializer.serialize(
                            it.ipRangeStart,
                            it.ipRangeEnd
                        )
                    )
                } else {
                    rootObject.addProperty("wifiProvider", "Unknown")
                }
            }

            val appUsageList = JsonArray()
            // An empty usage list still writes an empty apps array.
            it.getAppUsageList().forEach {
                val appUsage = serializer.toJsonTree(it, AppUsageEntry::class.java)
                appUsageList.add(appUsage)
            }
            rootObject.add("apps", appUsageList)
            rootObject
        }
    }

    private fun AppUsageSyncable.isIpRangeValid(): Boolean {
        return idIpRange > 0
    }

    companion object {
        private val datableSerializer = DatableKpiSerializer()

        private val serializer: Gson by lazy {
            GsonFactory.create(
                listOf(
                    AppUsageEntry::class.java
                )
            )
        }
    }
}
