/*
 * Turns an EventualDatableKpi into one flat JSON object. DatableKpiSerializer supplies the base
 * fields, then trigger, cell, location, Wi-Fi, connection, screen, mobility, call, subscription
 * and four status blocks are added under configurable keys. Nested objects are written by one
 * lazily built Gson that all instances share, and scalar states are written as their value
 * property. Optional parts are left out when they are null, empty or report isUnknown(), so
 * readers must treat those keys as possibly missing.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellPair
import com.zalrobex.weplansdk.DataConnectivityInfo
import com.zalrobex.weplansdk.DeviceSnapshot
import com.zalrobex.weplansdk.EventualDatableKpi
import com.zalrobex.weplansdk.Location
import com.zalrobex.weplansdk.ProcessStatusInfo
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.ServiceStateInfo
import com.zalrobex.weplansdk.SignalType
import com.zalrobex.weplansdk.WifiData
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

/**
 * Every JSON key can be renamed per instance. includeCell only gates the primary cell, so fallback
 * and secondary cells are still written when it is false. includeLocation and includeScreenState
 * drop their fields entirely.
 */
class EventualDatableKpiSerializer(
    private val locationKey: String = "location",
    private val cellKey: String = "cellData",
    private val cellFallbackKey: String = "cellFallback",
    private val secondaryCellsKey: String = "secondaryCellDataList",
    private val wifiKey: String = "wifiData",
    private val connectionKey: String = "connectionType",
    private val screenKey: String = "screenStatus",
    private val mobilityKey: String = "mobility",
    private val callStatusKey: String = "callStatus",
    private val dataConnectivityKey: String = "dataConnectivity",
    private val deviceKey: String = "device",
    private val serviceStateKey: String = "serviceState",
    private val processStatusKey: String = "processInfo",
    private val eventTriggerKey: String = "eventTrigger",
    private val isDataSubscriptionKey: String = "isDataSubscription",
    private val includeCell: Boolean = true,
    private val includeLocation: Boolean = true,
    private val includeScreenState: Boolean = true,
): JsonSerializer<EventualDatableKpi> {

    companion object {
        private val datableSerializer = DatableKpiSerializer()
        /**
         * This is kept as a Type so Gson sees the generic element type of the secondary cell list,
         * which erasure would hide behind a plain List class.
         */
        private val secondaryCellListType = object : TypeToken<List<CellPair<CellIdentity, SignalType>>>() {}.type
        /**
         * Built on first use from SerializerFactory with the listed classes, then shared by every
         * instance and call.
         */
        private val serializerSchema by lazy {
            SerializerFactory
                .create(
                    listOf(
                        Location::class.java,
                        CellPair::class.java,
                        WifiData::class.java,
                        DataConnectivityInfo::class.java,
                        DeviceSnapshot::class.java,
                        ServiceStateInfo::class.java,
                        ProcessStatusInfo::class.java,

                        )
                )
        }
    }

    override fun serialize(src: EventualDatableKpi?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement?
        = src?.let {

        // The base serializer must return a JsonObject here, because the non-null cast throws
        // otherwise; every later step adds keys to this same object.
        val rootObject = datableSerializer.serialize(src, typeOfSrc, context) as JsonObject

        rootObject.addProperty(eventTriggerKey, src.trigger.value)

        src.cellEnvironment?.also { cellEnvironment ->
            if (includeCell) {
                rootObject.add(cellKey, serializerSchema.toJsonTree(cellEnvironment.primaryCell, CellPair::class.java))
            }
            cellEnvironment.primaryFallbackCell?.also { cellFallback ->
                rootObject.add(cellFallbackKey, serializerSchema.toJsonTree(cellFallback, CellPair::class.java))
            }
            // An empty secondary list adds no key at all rather than an empty array. For example,
            // zero neighbours means secondaryCellDataList is absent.
            cellEnvironment.secondaryCellList
                .takeIf { it.isNotEmpty() }
                ?.also { secondaryCellDataList ->
                    rootObject.add(secondaryCellsKey, serializerSchema.toJsonTree(secondaryCellDataList, secondaryCellListType))
                }
        }

        // Location is omitted both when the flag is off and when the source has none.
        if (includeLocation) {
            src.location?.also { location ->
                rootObject.add(locationKey, serializerSchema.toJsonTree(location, Location::class.java))
            }
        }

        src.wifiData?.also { wifiData ->
            rootObject.add(wifiKey, serializerSchema.toJsonTree(wifiData, WifiData::class.java))
        }

        // Connection, mobility, call status and isDataSubscription are written unconditionally.
        rootObject.addProperty(connectionKey, src.connection.value)

        if (includeScreenState) {
            rootObject.addProperty(screenKey, src.screenState.value)
        }

        rootObject.addProperty(mobilityKey, src.mobility.value)

        rootObject.addProperty(callStatusKey, src.callStatus.value)

        rootObject.addProperty(isDataSubscriptionKey, src.isDataSubscription)

        // Each of the four status blocks is added only when it does not report isUnknown(). For
        // example, an unknown device snapshot leaves the device key out instead of writing
        // placeholder data.
        src.dataConnectivity
            .takeIf { it.isUnknown() == false }
            ?.also { dataConnectivity ->
                rootObject.add(dataConnectivityKey, serializerSchema.toJsonTree(dataConnectivity, DataConnectivityInfo::class.java))
            }

        src.deviceSnapshot
            .takeIf { it.isUnknown() == false }
            ?.also { deviceSnapshot ->
                rootObject.add(deviceKey, serializerSchema.toJsonTree(deviceSnapshot, DeviceSnapshot::class.java))
            }

        src.serviceState
            .takeIf { !it.isUnknown() }
            ?.also { serviceState ->
                rootObject.add(serviceStateKey, serializerSchema.toJsonTree(serviceState, ServiceStateInfo::class.java))
            }

        src.processStatusInfo
            .takeIf { !it.isUnknown() }
            ?.also { processStatusInfo ->
                rootObject.add(processStatusKey, serializerSchema.toJsonTree(processStatusInfo, ProcessStatusInfo::class.java))
            }

        rootObject
    }

}
