package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.CellData
import com.zalrobex.weplansdk.DeviceSnapshot
import com.zalrobex.weplansdk.PhoneCall
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.WifiData
import com.zalrobex.weplansdk.addNumber
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class PhoneCallSyncableSerializer : JsonSerializer<PhoneCall> {

    override fun serialize(src: PhoneCall?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return serializePhoneCall(src, typeOfSrc, context)
    }

    fun serializePhoneCall(phoneCall: PhoneCall?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return phoneCall?.let {
            (datableKpiSerializer.serializeDatableKpi(phoneCall, type, context) as JsonObject).apply {
                this.addProperty("type", phoneCall.type.getValue())
                this.addProperty("callType", phoneCall.callType.getValue())
                this.addProperty("networkStart", phoneCall.networkAtStart.getValue())
                this.addProperty("coverageStart", phoneCall.networkAtStart.getCoverage().getValue())
                this.addProperty("connectionStart", phoneCall.connectionAtStart.getValue())
                this.addProperty("networkEnd", phoneCall.networkAtEnd.getValue())
                this.addProperty("coverageEnd", phoneCall.networkAtEnd.getCoverage().getValue())
                this.addProperty("connectionEnd", phoneCall.connectionAtEnd.getValue())
                this.addProperty("hasCsfb", phoneCall.hasCsFallback())

                this.addNumber("averageDbm", phoneCall.averageDbm)
                this.addNumber("averageDbmCdma", phoneCall.cdmaAverageDbm)
                this.addNumber("averageDbmGsm", phoneCall.gsmAverageDbm)
                this.addNumber("averageDbmWcdma", phoneCall.wcdmAverageDbm)
                this.addNumber("averageDbmLte", phoneCall.lteAverageDbm)
                this.addNumber("averageDbmNr", phoneCall.nrAverageDbm)

                this.addNumber("duration2G", phoneCall.get2gDurationInMillis())
                this.addNumber("duration3G", phoneCall.get3gDurationInMillis())
                this.addNumber("duration4G", phoneCall.get4gDurationInMillis())
                this.addNumber("duration5G", phoneCall.get5gDurationInMillis())
                this.addNumber("durationWifi", phoneCall.wifiDurationInMillis)
                this.addNumber("durationUnknown", phoneCall.unknownDurationInMillis)

                this.addProperty("phoneNumber", phoneCall.hashedPhoneNumber)
                this.addProperty("handoverCount", phoneCall.handOverCount)
                this.addProperty("timestampEnd", phoneCall.endDate.millis)

                phoneCall.callStartCellData?.let { callCellData ->
                    this.add("cellDataStart", gson.toJsonTree(callCellData, CellData::class.java))
                }

                phoneCall.callEndCellData?.let { callCellData ->
                    this.add("cellDataEnd", gson.toJsonTree(callCellData, CellData::class.java))
                }

                this.addProperty("voWifiStart", phoneCall.voWifiAvailableStart)
                this.addProperty("voWifiEnd", phoneCall.voWifiAvailableEnd)

                this.addProperty("volteStart", phoneCall.volteAvailableStart)
                this.addProperty("volteEnd", phoneCall.volteAvailableEnd)

                this.addProperty("isDualSim", phoneCall.isDualSim)
                this.addProperty("csfbTime", phoneCall.csfbTimeInMillis)
                this.addProperty("offhookTime", phoneCall.offhookTimeInMillis)
                this.addProperty("mobilityStart", phoneCall.mobilityStart.getStatusName())
                this.addProperty("mobilityEnd", phoneCall.mobilityEnd.getStatusName())

                phoneCall.deviceSnapshot?.let { deviceSnapshot ->
                    this.add("device", gson.toJsonTree(deviceSnapshot, DeviceSnapshot::class.java))
                }

                phoneCall.wifiDataStart?.let { wifiData ->
                    this.add("wifiStart", gson.toJsonTree(wifiData, WifiData::class.java))
                }

                phoneCall.wifiDataEnd?.let { wifiData ->
                    this.add("wifiEnd", gson.toJsonTree(wifiData, WifiData::class.java))
                }
            }
        }
    }

    companion object {
        private val gsonLazy = lazy {
            SerializerFactory.create(
                listOf(
                    CellData::class.java,
                    DeviceSnapshot::class.java,
                    WifiData::class.java
                )
            )
        }
        private val gson by gsonLazy

        private val datableKpiSerializer = DatableKpiSerializer("timestamp", "timezone")
    }
}
