/*
 * Converts a single ping reply record between PingRecord and a JSON object with packetSize, url,
 * ip, icmpSeq, ttl and time. Writing stores every field under the same name. Reading copies each
 * value into a private wrapper as it is constructed, so all six keys must be present and readable
 * as the declared kind.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PingData.PingRecord
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class PingRecordSerializer : ItemSerializer<PingRecord> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PingRecord {
        return PingRecordJson(json as JsonObject)
    }

    override fun serialize(
        src: PingRecord,
        typeOfT: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            addProperty("packetSize", src.packetSize)
            addProperty("url", src.url)
            addProperty("ip", src.ip)
            addProperty("icmpSeq", src.icmpSeq)
            addProperty("ttl", src.ttl)
            addProperty("time", src.time)
        }
    }

    private class PingRecordJson(json: JsonObject) : PingRecord {
        override val packetSize: Int = json["packetSize"].asInt
        override val url: String = json["url"].asString
        override val ip: String = json["ip"].asString
        override val icmpSeq: Int = json["icmpSeq"].asInt
        override val ttl: Int = json["ttl"].asInt
        /**
         * time is read as a Double, while packetSize, icmpSeq and ttl are Ints and url and ip are
         * Strings, following the declared property types.
         */
        override val time: Double = json["time"].asDouble
    }

}
