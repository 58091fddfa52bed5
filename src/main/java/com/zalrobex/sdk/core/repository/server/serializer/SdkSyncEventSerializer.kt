/*
 * Builds the JSON for a syncable SDK event. The event's data goes through a KPI-specific
 * serializer, then five sections are added from the event itself. The shared Gson in the companion
 * has serializers registered for ClientInfo, SyncInfo, NetworkInfo, AppHostInfo and DeviceInfo.
 * Asking it to serialize the same event under each of those types picks the matching serializer
 * for each section.
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.sdk.core.domain.api.serializer.CustomKpiSerializerProvider
import com.zalrobex.weplansdk.AppHostInfo
import com.zalrobex.weplansdk.ClientInfo
import com.zalrobex.weplansdk.DeviceInfo
import com.zalrobex.weplansdk.EventData
import com.zalrobex.weplansdk.KpiMetadata
import com.zalrobex.weplansdk.NetworkInfo
import com.zalrobex.weplansdk.SdkEvent
import com.zalrobex.weplansdk.SyncInfo
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class SdkSyncEventSerializer<EVENT: SdkEvent<DATA>, DATA: EventData>(kpiMetadata: KpiMetadata<*, DATA>):
    JsonSerializer<EVENT> {

    companion object {
        /**
         * Built once per class and shared by every instance, whatever the KPI type.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapter(ClientInfo::class.java, SdkSyncClientInfoSerializer())
            .registerTypeAdapter(SyncInfo::class.java, SdkSyncSyncInfoSerializer())
            .registerTypeAdapter(NetworkInfo::class.java, SdkSyncNetworkInfoSerializer())
            .registerTypeAdapter(AppHostInfo::class.java, SdkSyncAppHostInfoSerializer())
            .registerTypeAdapter(DeviceInfo::class.java, SdkSyncDeviceInfoSerializer())
            .create()
    }

    /**
     * Resolved once per instance from kpiMetadata. The unchecked cast assumes the provider's
     * serializer accepts this DATA type.
     */
    private val serializer = CustomKpiSerializerProvider.getKpiSerializer(kpiMetadata).getSerializer() as JsonSerializer<DATA>

    private fun serializeEvent(src: EVENT, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The KPI serializer must return a JSON object, since the result is cast to JsonObject and
        // extended below.
        val event = serializer.serialize(src.getData(), typeOfSrc, context) as JsonObject
        return event.apply {
            // These keys are added after the data fields, so a data field with the same name is
            // replaced by these sections.
            add("sdk", gson.toJsonTree(src, ClientInfo::class.java))
            add("sync", gson.toJsonTree(src, SyncInfo::class.java))
            add("network", gson.toJsonTree(src, NetworkInfo::class.java))
            add("app", gson.toJsonTree(src, AppHostInfo::class.java))
            add("deviceInfo", gson.toJsonTree(src, DeviceInfo::class.java))
        }
    }

    override fun serialize(src: EVENT, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return serializeEvent(src, typeOfSrc, context)
    }
}
