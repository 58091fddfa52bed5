/*
 * Converts SyncPolicy to and from a flat Gson JsonObject with five keys. Serializing copies every
 * value out at once. Deserializing wraps the object in a private view whose properties parse their
 * key only on first read, so malformed input shows up at that read rather than inside deserialize.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.SerializationMethod
import com.zalrobex.weplansdk.SyncPolicy
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class KpiSyncPolicySerializer : JsonSerializer<SyncPolicy>,
    JsonDeserializer<SyncPolicy> {

    companion object

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?): SyncPolicy? {
        // A null element yields null; any other element must be a JsonObject for the cast to
        // succeed.
        return json?.let { JsonSyncPolicy(it as JsonObject) }
    }

    override fun serialize(
        src: SyncPolicy?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?): JsonElement? {
        return src?.let { policy ->
            JsonObject().apply {
                addProperty("timeNetwork", policy.timeNetwork)
                addProperty("timeWifi", policy.timeWifi)
                addProperty("itemLimit", policy.itemLimit)
                addProperty("collectionLimit", policy.collectionLimit)
                // The enum is written as its value and read back as an Int through
                // SerializationMethod.fromInt, so both sides must agree on that integer form.
                addProperty("serializationMethod", policy.serializationMethod.value)
            }
        }
    }

    private class JsonSyncPolicy(json: JsonObject): SyncPolicy {
        override val timeNetwork: Long by lazy { json["timeNetwork"].asLong }
        override val timeWifi: Long by lazy { json["timeWifi"].asLong }
        override val itemLimit: Int by lazy { json["itemLimit"].asInt }
        override val collectionLimit: Int by lazy { json["collectionLimit"].asInt }
        override val serializationMethod: SerializationMethod by lazy {
            // Only this key has a fallback: when it is absent, the method is Unknown.
            json["serializationMethod"]?.let { SerializationMethod.fromInt(it.asInt) }
                ?: SerializationMethod.Unknown
        }
    }
}
