/*
 * Converts one KpiSetting to and from a JSON object with optional "genPolicy" and "syncPolicy"
 * entries. Both directions use a companion Gson that hands those two policy types to
 * KpiGenPolicySerializer and KpiSyncPolicySerializer. Reading returns JsonKpiSetting, which parses
 * each entry only when it is first accessed.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.KpiGenPolicy
import com.zalrobex.weplansdk.KpiSetting
import com.zalrobex.weplansdk.SyncPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class KpiSettingSerializer : JsonSerializer<KpiSetting>, JsonDeserializer<KpiSetting> {


    companion object {
        /**
         * GSON instance
         */
        private val lazyGson: Lazy<Gson> = lazy {
            GsonBuilder()
                .c()
                .registerTypeAdapter(KpiGenPolicy::class.java, KpiGenPolicySerializer())
                .registerTypeAdapter(SyncPolicy::class.java, KpiSyncPolicySerializer())
                .create()
        }

        private val gson: Gson by lazyGson
    }

    /**
     * Only forwards to serializeSetting, which is public and can also be called directly with the
     * same arguments.
     */
    override fun serialize(src: KpiSetting?, type: Type?, context: JsonSerializationContext?): JsonElement?
            = serializeSetting(src, type, context)

    fun serializeSetting(src: KpiSetting?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        // Null policies are left out, so a setting with only a sync policy yields
        // {"syncPolicy":{...}}.
        return src?.let { JsonObject().apply {
            src.genPolicy?.let { add("genPolicy", gson.toJsonTree(it, KpiGenPolicy::class.java)) }
            src.syncPolicy?.let { add("syncPolicy", gson.toJsonTree(it, SyncPolicy::class.java)) }
        }
        }
    }

    override fun deserialize(json: JsonElement?, type: Type, context: JsonDeserializationContext?): KpiSetting? {
        // A non-object element fails the cast with ClassCastException; policy entries are not
        // parsed until their getters run.
        return json?.let { JsonKpiSetting(it as JsonObject) }
    }

    private class JsonKpiSetting(json: JsonObject) : KpiSetting {

        /**
         * Cached after the first read; a missing "genPolicy" key gives null, matching what
         * serialize omits.
         */
        private val genPolicyLazy: KpiGenPolicy? by lazy {
            if (json.has("genPolicy")) {
                gson.fromJson(json.get("genPolicy"), KpiGenPolicy::class.java)
            } else null
        }

        private val syncPolicyLazy: SyncPolicy? by lazy {
            if (json.has("syncPolicy")) {
                gson.fromJson(json.get("syncPolicy"), SyncPolicy::class.java)
            } else null
        }

        override val genPolicy: KpiGenPolicy?
            get() = genPolicyLazy
        override val syncPolicy: SyncPolicy?
            get() = syncPolicyLazy
    }
}
