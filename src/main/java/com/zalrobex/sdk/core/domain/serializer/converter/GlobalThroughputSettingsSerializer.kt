/*
 * Converts ThroughputSettings to and from Gson JSON objects. Serializing writes the six getter
 * values under fixed keys. Deserializing wraps the JsonObject in a private read-only view whose
 * fields fall back to defaults when keys are missing. The keys written match the keys read, so a
 * round trip keeps every value. minConsumption is only ever read, as a fallback for input that
 * lacks the threshold keys.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ThroughputSettings
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class GlobalThroughputSettingsSerializer: ItemSerializer<ThroughputSettings> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ThroughputSettings? {
        // Input that is not a JSON object fails here with ClassCastException. The view keeps the
        // object so its lazy fields can read it later.
        return GlobalThroughputSettings(json as JsonObject)
    }

    override fun serialize(
        src: ThroughputSettings,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return JsonObject().apply {
            addProperty("thresholdDownload", src.getThresholdDownloadBytes())
            addProperty("thresholdUpload", src.getThresholdUploadBytes())
            addProperty("maxEvents", src.getMaxInvalidEventsPerSession())
            addProperty("maxSnapshots", src.getMaxSnapshotsPerSession())
            addProperty("minTotalDownloadBytes", src.getMinTotaDownloadBytes())
            addProperty("minTotalUploadBytes", src.getMinTotaUploadBytes())
        }
    }

    private class GlobalThroughputSettings(json: JsonObject): ThroughputSettings {

        // Fallback for both thresholds when they are not present
        private val minConsumption by lazy {
            // Example: {"minConsumption":500} gives both thresholds 500, while an object with
            // neither key gives 0 for both.
            if (json.has("minConsumption")) json.get("minConsumption").asLong else 0L
        }

        /**
         * Lazy, so a malformed value throws on the first getter call rather than during
         * deserialize.
         */
        private val thresholdDownload by lazy {
            if (json.has("thresholdDownload")) json.get("thresholdDownload").asLong else minConsumption
        }

        private val thresholdUpload by lazy {
            if (json.has("thresholdUpload")) json.get("thresholdUpload").asLong else minConsumption
        }

        /**
         * maxEvents is required: if the key is absent, get returns null and asInt throws while the
         * view is being constructed.
         */
        private val maxInvalidEvents: Int = json.get("maxEvents").asInt
        /**
         * An absent maxSnapshots becomes Int.MAX_VALUE, and absent byte minimums become 0. These
         * are read eagerly, unlike the thresholds.
         */
        private val maxSnapshots: Int = if (json.has("maxSnapshots")) json.get("maxSnapshots").asInt else Int.MAX_VALUE
        private val minTotalDownloadBytes: Long = if (json.has("minTotalDownloadBytes")) json.get("minTotalDownloadBytes").asLong else 0L
        private val minTotalUploadBytes: Long = if (json.has("minTotalUploadBytes")) json.get("minTotalUploadBytes").asLong else 0L

        override fun getThresholdDownloadBytes(): Long = thresholdDownload

        override fun getThresholdUploadBytes(): Long = thresholdUpload

        override fun getMaxInvalidEventsPerSession(): Int = maxInvalidEvents

        override fun getMaxSnapshotsPerSession(): Int = maxSnapshots

        override fun getMinTotaDownloadBytes(): Long = minTotalDownloadBytes

        override fun getMinTotaUploadBytes(): Long = minTotalUploadBytes
    }
}
