/*
 * Converts a cell-data snapshot into the JSON object sent for sync. It starts from the base object
 * built by DatableKpiSerializer and adds usage, connection and call fields. Wi-Fi details are
 * added only on a Wi-Fi connection. RSSI and dBm ranges are added only when they differ from the
 * range given by CellDataSettingsRepository. Identity, signal, location and secondary cells go
 * through a lazily built shared Gson, with identity and signal written against the classes that
 * the network type's cellPair names.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.CellDataSettingsRepository
import com.zalrobex.weplansdk.CellDataSyncable
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellPair
import com.zalrobex.weplansdk.CellSignal
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class CellDataSyncableSerializer : JsonSerializer<CellDataSyncable?> {

    companion object {
        private val kpiSerializer = DatableKpiSerializer()

        /**
         * Built once on first use and shared by all instances. The list names Location, CellPair,
         * and the identity and signal class of each of the five listed network types, matching the
         * classes later passed to toJsonTree for those types.
         */
        private val serializer: Gson by lazy {
            SerializerFactory.get(
                listOf(
                    Location::class.java,
                    NetworkType.NR.cellPair().identityClass(),
                    NetworkType.NR.cellPair().signalClass(),
                    NetworkType.LTE.cellPair().identityClass(),
                    NetworkType.LTE.cellPair().signalClass(),
                    NetworkType.WCDMA.cellPair().identityClass(),
                    NetworkType.WCDMA.cellPair().signalClass(),
                    NetworkType.GSM.cellPair().identityClass(),
                    NetworkType.GSM.cellPair().signalClass(),
                    NetworkType.CDMA.cellPair().identityClass(),
                    NetworkType.CDMA.cellPair().signalClass(),
                    CellPair::class.java
                )
            )
        }

        /**
         * A generic list type is passed to toJsonTree for secondaryCells because a plain class
         * token would lose the CellPair type arguments.
         */
        private val listType = object : TypeToken<List<CellPair<CellIdentity, CellSignal>>>() {}.type
    }

    override fun serialize(
        src: CellDataSyncable?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        return serializeCellData(src, typeOfSrc, context)
    }

    private fun serializeCellData(
        cellDataSyncable: CellDataSyncable?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (cellDataSyncable == null) {
            return null
        }

        // The cast holds because the base serializer returns a new JsonObject for every non-null
        // snapshot.
        val jsonObject = kpiSerializer.serializeDatableKpi(cellDataSyncable, typeOfSrc, context) as JsonObject
        with(jsonObject) {
            val cellDataTimestamp = cellDataSyncable.cellData.date.millis
            val networkType = cellDataSyncable.cellData.type

            addProperty("cellId", cellDataSyncable.cellData.cellId)

            // A cell date of zero or less leaves cellTimestamp out. firstTimestamp below is
            // written unconditionally.
            if (cellDataTimestamp > 0) {
                addProperty("cellTimestamp", cellDataTimestamp)
            }

            addProperty("type", networkType.value())
            addProperty("networkType", cellDataSyncable.network.value())
            addProperty("coverageType", cellDataSyncable.network.coverageType().value())
            addProperty("connectionType", cellDataSyncable.connection.value())
            addProperty("granularity", cellDataSyncable.granularityInMinutes)
            addProperty("duration", cellDataSyncable.durationInMillis)
            addProperty("bytesIn", cellDataSyncable.bytesIn)
            addProperty("bytesOut", cellDataSyncable.bytesOut)
            addProperty("firstTimestamp", cellDataSyncable.creationDate.millis)
            addProperty("reconnectionCounter", cellDataSyncable.cellReconnectionCounter)
            addProperty("dataRoaming", cellDataSyncable.dataRoamingStatus.value())
            addProperty("appForegroundDuration", cellDataSyncable.appHostForegroundDurationInMillis)
            addProperty("appLaunches", cellDataSyncable.appHostLaunches)
            addProperty("idleStateLightDuration", cellDataSyncable.idleStateLightDurationMillis)
            addProperty("idleStateDeepDuration", cellDataSyncable.idleStateDeepDurationMillis)

            // Wi-Fi info is written only when it exists and the connection reports Wi-Fi. Within
            // it, rssi and frequency are added as Int only when non-null, and the ASN only when
            // non-empty. wifiProvider is always written once the block runs.
            cellDataSyncable.wifiInfo
                ?.takeIf { cellDataSyncable.connection.isWifi() }
                ?.let { wifiData ->
                    wifiData.rssi
                        ?.also { addProperty("wifiRssi", it.toInt()) }

                    wifiData.frequency
                        ?.also { addProperty("wifiFrequency", it.toInt()) }

                    addProperty("wifiProvider", wifiData.wifiProviderName)

                    wifiData.wifiProviderAsn
                        .takeIf { it.isNotEmpty() }
                        ?.also { addProperty("wifiProviderAsn", it) }
                }

            // Three conditions must all pass: a non-null range, a Wi-Fi connection, and both
            // bounds differing from the default range.
            cellDataSyncable.wifiRssiRange
                ?.takeIf { cellDataSyncable.connection.isWifi() }
                ?.takeIf { isValidRange(it) }
                ?.let { range ->
                    val rangeObject = JsonObject().apply {
                        addProperty("start", range.first)
                        addProperty("end", range.last)
                    }
                    add("wifiRssiRange", rangeObject)
                }

            // Counters are nested under wifiPerformance and follow the same Wi-Fi-only rule as the
            // other Wi-Fi fields.
            cellDataSyncable.wifiPerformanceStats
                ?.takeIf { cellDataSyncable.connection.isWifi() }
                ?.let { wifiPerformanceStats ->
                    val statsObject = JsonObject().apply {
                        addProperty("txBad", wifiPerformanceStats.txBad)
                        addProperty("txRetries", wifiPerformanceStats.txRetries)
                        addProperty("txSuccess", wifiPerformanceStats.txSuccess)
                        addProperty("rxSuccess", wifiPerformanceStats.rxSuccess)
                    }
                    add("wifiPerformance", statsObject)
                }

            // Unlike the Wi-Fi range, this range is non-null and is checked on every connection
            // type.
            if (isValidRange(cellDataSyncable.cellDbmRange)) {
                val rangeObject = JsonObject().apply {
                    addProperty("start", cellDataSyncable.cellDbmRange.first)
                    addProperty("end", cellDataSyncable.cellDbmRange.last)
                }
                add("cellDbmRange", rangeObject)
            }

            // For UNKNOWN, identity and signal are never written and cellPair() is never called.
            // For other types, each one is omitted when null.
            if (networkType != NetworkType.UNKNOWN) {
                val cellData = cellDataSyncable.cellData
                cellData.identity?.let {
                    add("identity", serializer.toJsonTree(it, networkType.cellPair().identityClass()))
                }

                cellData.signalStrength?.let {
                    add("signalStrength", serializer.toJsonTree(it, networkType.cellPair().signalClass()))
                }
            }

            // User location is written for any network type, including UNKNOWN, and left out when
            // null.
            cellDataSyncable.cellData.userLocation?.let {
                add("userLocation", serializer.toJsonTree(it, Location::class.java))
            }

            addProperty("callStatus", cellDataSyncable.callStatus.value())
            addProperty("callType", cellDataSyncable.callType.value())
            addProperty("nrState", cellDataSyncable.nrState.value())

            // The secondary signal carries its own type, so its type key and its serialization
            // class both come from the signal itself, not from the primary network type.
            cellDataSyncable.cellData
                .secondaryCellSignal
                ?.let { cellSignal: CellSignal ->
                    addProperty("secondaryType", cellSignal.type.value())
                    add("secondarySignalStrength", serializer.toJsonTree(cellSignal, cellSignal.signalClass()))
                }

            addProperty("carrierAggregation", cellDataSyncable.isCarrierAggregationEnabled)
            addProperty("channel", cellDataSyncable.channel)
            addProperty("duplexMode", cellDataSyncable.duplexMode.value())

            // An empty list leaves the key out altogether rather than writing an empty array.
            if (cellDataSyncable.secondaryCells.isNotEmpty()) {
                add("secondaryCellDataList", serializer.toJsonTree(cellDataSyncable.secondaryCells, listType))
            }

            addProperty("isDataSubscription", cellDataSyncable.isDataSubscription)
        }

        return jsonObject
    }

    // A range counts as valid only when both bounds differ from the default range.
    private fun isValidRange(range: IntRange): Boolean {
        // The default is fetched on each call, so a repository change applies to the next
        // serialization. For example, with a default of -140..-40, the range -100..-40 fails
        // because its end matches, while -100..-60 passes.
        val defaultRange = CellDataSettingsRepository.getRange()
        return range.first != defaultRange.first && range.last != defaultRange.last
    }
}
