/*
 * Turns an app statistics record into a JSON object. Datable fields come from a
 * DatableKpiSerializer built with the strings timestampStart and timezone, followed by the end
 * time, aggregation, type and app details, then optional data and usage objects. Those two objects
 * go through a lazily built Gson whose registered adapters are the two private nested serializers,
 * which write only their listed fields and leave out null optional values.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.AppStatsSyncable

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class AppStatsSyncableSerializer : JsonSerializer<AppStatsSyncable> {

    override fun serialize(src: AppStatsSyncable?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            val appStatsObj = datableSerializer.serializeDatableKpi(
                it,
                type,
                context
            ) as JsonObject

            appStatsObj.addProperty("timestampEnd", it.endDate.millis)
            // Aggregation, type and install type are written through their getValue results rather
            // than as the objects themselves.
            appStatsObj.addProperty("aggregation", it.getAggregation().getValue())
            appStatsObj.addProperty("type", it.type.getValue())
            appStatsObj.addProperty("appUid", it.uid)
            appStatsObj.addProperty("appName", it.appName)
            appStatsObj.addProperty("appPackage", it.appPackage)
            appStatsObj.addProperty("appInstallType", it.getInstallType().getValue())

            // Data and usage are each added only when present, and each is serialized by the lazy
            // Gson using its runtime class as the type.
            it.getData()?.let { _stats ->
                appStatsObj.add(
                    "data",
                    serializer.toJsonTree(_stats, _stats.javaClass)
                )
            }
            it.getUsage()?.let { _stats ->
                appStatsObj.add(
                    "usage",
                    serializer.toJsonTree(_stats, _stats.javaClass)
                )
            }

            appStatsObj
        }
    }

    companion object {
        /**
         * Unlike the other converters here, this datable serializer is built with two string
         * arguments.
         */
        private val datableSerializer = DatableKpiSerializer("timestampStart", "timezone")

        private val serializer: Gson by lazy {
            GsonBuilder()
                .d()
                .registerTypeAdapter(
                    AppStatsSyncable.Data::class.java,
                    AppStatsDataSerializer()
                )
                .registerTypeAdapter(
                    AppStatsSyncable.Usage::class.java,
                    AppStatsUsageSerializer()
                )
                .create()
        }
    }

    /**
     * Writes the traffic part of a record; roaming and metered are optional, and their keys are
     * left out when null rather than written as JSON null.
     */
    private class AppStatsDataSerializer : JsonSerializer<AppStatsSyncable.Data> {
        override fun serialize(src: AppStatsSyncable.Data?, type: Type?, context: JsonSerializationContext?): JsonElement? {
            return src?.let {
                JsonObject().apply {
                    addProperty("connection", it.connection.getValue())
                    it.getRoaming()?.let { value -> addProperty("isRoaming", value) }
                    it.getMetered()?.let { value -> addProperty("isMetered", value) }
                    addProperty("state", it.getState().getValue())
                    addProperty("bytesIn", it.bytesIn)
                    addProperty("bytesOut", it.bytesOut)
                    addProperty("packetsIn", it.getPacketsIn())
                    addProperty("packetsOut", it.getPacketsOut())
                }
            }
        }
    }

    /**
     * Writes the usage part of a record. Launches, visible time, foreground service time and its
     * last time are optional and omitted when null, while timestamps go out as their millis
     * values.
     */
    private class AppStatsUsageSerializer : JsonSerializer<AppStatsSyncable.Usage> {
        override fun serialize(src: AppStatsSyncable.Usage?, type: Type?, context: JsonSerializationContext?): JsonElement? {
            return src?.let {
                JsonObject().apply {
                    addProperty("timeForeground", it.getTimeForeground())
                    // Launches are written as an Int via toInt, and the visible and service times
                    // below are written as Long via toLong.
                    it.getLaunches()?.let { launches ->
                        addProperty("launches", launches.toInt())
                    }
                    addProperty("lastTimeUsed", it.getLastTimeUsed().millis)
                    it.getTimeVisible()?.let { timeVisible ->
                        addProperty("timeVisible", timeVisible.toLong())
                    }
                    it.getTimeForegroundService()?.let { timeService ->
                        addProperty("timeForegroundService", timeService.toLong())
                    }
                    it.getLastTimeForegroundService()?.let { lastUsedServiceTime ->
                        addProperty("lastTimeForegroundService", lastUsedServiceTime.millis)
                    }
                }
            }
        }
    }
}
