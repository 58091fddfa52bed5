/*
 * Serializes an indoor sample. EventualDatableKpiSerializer supplies the shared fields with the
 * primary cell and screen state off but location on. This class then adds cell data, screen usage,
 * network, battery, ringer, Wi-Fi scan, sensor and neighbour cell fields. Wi-Fi scans are sorted
 * by elapsed time, limited, and copied into WifiScanEntry, whose annotated fields set the JSON
 * names.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.BatteryInfo
import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.CellDataMapper
import com.zalrobex.weplansdk.IndoorDataSyncable
import com.zalrobex.weplansdk.ScanWifi
import com.zalrobex.weplansdk.ScreenUsageInfo
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.SensorEventInfo
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.safeLimit
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

internal class IndoorDataSyncableSerializer :
    JsonSerializer<IndoorDataSyncable> {

    companion object {
        private val datableSerializer =
        EventualDatableKpiSerializer(includeCell = false, includeScreenState = false)

        private val schema: Gson by lazy {
            SerializerFactory.create(
                listOf(
                    CellData::class.java,
                    ScreenUsageInfo::class.java,
                    BatteryInfo::class.java,
                    SensorEventInfo::class.java,
                    SecondaryCell::class.java,
                )
            )
        }
    }

    override fun serialize(src: IndoorDataSyncable?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? = src?.let {

        (datableSerializer.serialize(src, typeOfSrc, context) as JsonObject?)?.also {
            // The cell is mapped from the primary cell with the sample location. If the mapper
            // returns null, no cellData key is written, and the base adds none either because
            // includeCell is false.
            src.cellEnvironment?.primaryCell?.let { cellSdk ->
                CellDataMapper.toCellData(cellSdk, src.location)?.also { cellData ->
                    it.add("cellData", schema.toJsonTree(cellData, CellData::class.java))
                }
            }

            // Screen usage and battery info are written unconditionally, unlike the optional
            // blocks.
            it.add("screenUsageInfo", schema.toJsonTree(src.screenUsageInfo, ScreenUsageInfo::class.java))

            it.addProperty("networkType", src.network.value)
            it.addProperty("coverageType", src.network.coverage.value)


            it.add("batteryInfo", schema.toJsonTree(src.batteryInfo, BatteryInfo::class.java))
            it.addProperty("ringerMode", src.ringerMode.value)

            // The anonymous TypeToken carries the WifiScanEntry element type, so Gson knows what
            // the list holds.
            it.add("scanWifiList", schema.toJsonTree(sortAndLimit(src.scanWifiList).map { wifiData ->
                WifiScanEntry(wifiData)
            }, object : TypeToken<List<WifiScanEntry>>() {}.type))

            it.add("sensorEventList", schema.toJsonTree(src.currentSensorStatus, object : TypeToken<List<SensorEventInfo>>() {}.type))

            // Neighbouring cells are written only when the list is non-empty.
            src.neighbouringCells.takeIf {
                it.isNotEmpty()
            }?.also { neighbouringCells ->
                it.add("secondaryCells", schema.toJsonTree(neighbouringCells, SecondaryCell.getListTypeToken().type))
            }

        }

    }

    /**
     * Orders scans by elapsedTime ascending, oldest first, then hands that list and max (50 unless
     * given) to safeLimit. For example, 80 scans are first sorted and then passed to
     * safeLimit(50). sortedBy returns a new list, so the source list is left as it was.
     */
    private fun sortAndLimit(wifiList: List<ScanWifi>, max: Int = 50): List<ScanWifi> =
        wifiList
            .sortedBy { it.elapsedTime }
            .safeLimit(max)



    /**
     * Copies a scan's values when it is constructed. The suppression covers fields that only Gson
     * reads, through reflection. channelWidht is written under the key channelWidth as the
     * toString() text of the scan's channel width.
     */
    @Suppress("Unused")
    private class WifiScanEntry(private val wifiData: ScanWifi) {
        @Expose
        @SerializedName("frequency")
        private val frequency: Int = wifiData.frequency

        @Expose
        @SerializedName("centerFrequency")
        private val centerFrequency: Int? = wifiData.centerFrequency

        @Expose
        @SerializedName("rssi")
        private val rssi: Int = wifiData.rssi

        @Expose
        @SerializedName("channelWidth")
        private val channelWidht: String = wifiData.channelWidth.toString()

        @Expose
        @SerializedName("elapsedTime")
        private val elapsedTime: Long = wifiData.elapsedTime
    }

}
