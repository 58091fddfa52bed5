/*
 * Maps ConnectionInfo to and from a JSON object with three keys: "registered", "connectionStatus"
 * and "timestamp". A null input gives a null result in both directions. On read, each missing key
 * falls back to a default instead of throwing.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.ConnectionInfo
import com.zalrobex.weplansdk.ConnectionStatus
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class CellConnectionInfoSerializer : ItemSerializer<ConnectionInfo> {

    companion object {

    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): ConnectionInfo? {
        return json?.let {
            JsonConnectionInfo(it as JsonObject)
        }
    }

    override fun serialize(connectionInfo: ConnectionInfo?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return connectionInfo?.let {
            JsonObject().apply {
                addProperty("registered", it.isRegistered)
                // The status is stored as its int value and restored through
                // ConnectionStatus.from, and the date is stored as epoch milliseconds.
                addProperty("connectionStatus", it.connectionStatus.value)
                addProperty("timestamp", it.date.millis)
            }
        }
    }

    private class JsonConnectionInfo(json: JsonObject): ConnectionInfo {

        /**
         * The defaults for missing keys are false, ConnectionStatus.Unknown and WeplanDate(0L).
         */
        override val isRegistered: Boolean = json["registered"]?.asBoolean ?: false
        override val connectionStatus: ConnectionStatus = json["connectionStatus"]?.asInt?.let { ConnectionStatus.from(it) } ?: ConnectionStatus.Unknown
        override val date: WeplanDate = json["timestamp"]?.asLong?.let { WeplanDate(it) } ?: WeplanDate(0L)
    }
}
