/*
 * Converts a speed test configuration to and from a JSON object with download, upload and ping
 * sections plus three run flags, and fills any value missing from the JSON from the default
 * configuration. Serializing and parsing go through three companion Gson instances. Each one
 * registers a nested serializer bound to the matching default section. Those serializers pass the
 * connection fields to a connection serializer, which writes them into the same flat object as the
 * section's own keys. Parsed values are read once, when the Json* classes are built, so a
 * malformed value throws during deserialize rather than on a later getter call.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.ConnectionSettings
import com.zalrobex.weplansdk.DownloadSettings
import com.zalrobex.weplansdk.PingSettings
import com.zalrobex.weplansdk.SpeedTestConfig
import com.zalrobex.weplansdk.StreamSettings
import com.zalrobex.weplansdk.UploadSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SpeedTestConfigSerializer : ItemSerializer<SpeedTestConfig> {

    /**
     * Download and upload each need their own Gson because both register an adapter for the same
     * StreamSettings type, each bound to a different default section, so one Gson cannot serve
     * both.
     */
    companion object {
        // Each Gson falls back to the values of the default speed test config
        private val downloadSerializer: Gson = GsonBuilder()
            .registerTypeAdapter(
                StreamSettings::class.java,
                SpeedtestStreamSettingsSerializer(SpeedTestConfig.defaultConfig.getDownloadSettings())
            )
            .create()

        private val uploadSerializer: Gson = GsonBuilder()
            .registerTypeAdapter(
                StreamSettings::class.java,
                SpeedtestStreamSettingsSerializer(SpeedTestConfig.defaultConfig.getUploadSettings())
            )
            .create()

        private val pingSerializer: Gson = GsonBuilder()
            .registerTypeAdapter(
                PingSettings::class.java,
                PingSettingsSerializer(SpeedTestConfig.defaultConfig.getPingSettings())
            )
            .create()
    }

    /**
     * A null element gives null, and a non-object element throws from asJsonObject, as Gson does
     * for any element that is not an object.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SpeedTestConfig? {
        return json?.asJsonObject?.let { JsonSpeedTestConfig(it) }
    }

    /**
     * Each section is written through its own Gson so that the section's adapter, with its
     * connection keys flattened in, produces it; the three flags follow as plain booleans.
     */
    override fun serialize(src: SpeedTestConfig?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                add("download", downloadSerializer.toJsonTree(it.getDownloadSettings(), StreamSettings::class.java))
                add("upload", uploadSerializer.toJsonTree(it.getUploadSettings(), StreamSettings::class.java))
                add("ping", pingSerializer.toJsonTree(it.getPingSettings(), PingSettings::class.java))
                addProperty("doDownload", it.doDownloadTest())
                addProperty("doUpload", it.doUploadTest())
                addProperty("doPing", it.doPingTest())
            }
        }
    }

    /**
     * Defaults work at two levels. A missing section becomes the matching empty settings object,
     * while a present section that lacks only some keys takes those keys from the default
     * configuration. For example, {"download":{"ckSize":4}} gives ckSize 4 and every other
     * download and connection value from the default download settings; because "upload" and
     * "ping" are absent, it gives UploadSettings.empty and PingSettings.empty.
     */
    private class JsonSpeedTestConfig(json: JsonObject): SpeedTestConfig {

        /**
         * The adapter returns a plain StreamSettings, so it is wrapped to satisfy the
         * DownloadSettings return type.
         */
        private val downloadSettings: DownloadSettings =
            json.get("download")?.asJsonObject?.let { DownloadStreamSettings(downloadSerializer.fromJson(it, StreamSettings::class.java)) } ?: DownloadSettings.empty

        override fun getDownloadSettings(): DownloadSettings {
            return downloadSettings
        }

        private val uploadSettings: UploadSettings =
            json.get("upload")?.asJsonObject?.let { UploadStreamSettings(uploadSerializer.fromJson(it, StreamSettings::class.java)) } ?: UploadSettings.empty

        override fun getUploadSettings(): UploadSettings {
            return uploadSettings
        }

        private val pingSettings: PingSettings =
            json.get("ping")?.asJsonObject?.let { pingSerializer.fromJson(it, PingSettings::class.java) } ?: PingSettings.empty

        override fun getPingSettings(): PingSettings {
            return pingSettings
        }

        /**
         * A missing flag takes the default configuration's flag rather than false.
         */
        private val runDownloadTest = json.get("doDownload")?.asBoolean ?: SpeedTestConfig.defaultConfig.doDownloadTest()
        override fun doDownloadTest(): Boolean {
            return runDownloadTest
        }

        private val runPingTest = json.get("doPing")?.asBoolean ?: SpeedTestConfig.defaultConfig.doPingTest()
        override fun doPingTest(): Boolean {
            return runPingTest
        }

        private val runUploadTest = json.get("doUpload")?.asBoolean ?: SpeedTestConfig.defaultConfig.doUploadTest()
        override fun doUploadTest(): Boolean {
            return runUploadTest
        }
    }

    // Exposes parsed stream settings as download settings
    private class DownloadStreamSettings(
        private val delegate: StreamSettings
    ): StreamSettings by delegate, DownloadSettings

    // Exposes parsed stream settings as upload settings
    private class UploadStreamSettings(
        private val delegate: StreamSettings
    ): StreamSettings by delegate, UploadSettings

    /**
     * Reads and writes ping settings as one flat object: the four connection keys beside "count".
     * Each missing key falls back to the default ping settings given at construction.
     */
    private class PingSettingsSerializer(
        private val defaultSettings: PingSettings
    ): ItemSerializer<PingSettings> {

        /**
         * Bound to the default ping connection settings, so missing connection keys in the ping
         * section take those values and not the download or upload ones.
         */
        private val connectionSerializer = SpeedtestConnectionSettingsSerializer(defaultSettings.getConnectionSettings())

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): PingSettings? {
            return json?.let {
                // The same object goes to the connection serializer because the connection keys
                // sit beside "count" rather than in a nested object. A non-object element throws
                // ClassCastException at the cast.
                JsonPingSettings(it as JsonObject, defaultSettings, connectionSerializer.deserialize(it, typeOfT, context) ?: defaultSettings.getConnectionSettings())
            }
        }

        override fun serialize(src: PingSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            return src?.let {
                (connectionSerializer.serialize(it.getConnectionSettings(), typeOfSrc, context) as JsonObject?)?.apply {
                    addProperty("count", it.getCountPing())
                }
            }
        }

        private class JsonPingSettings(json: JsonObject, defaultSettings: PingSettings, private val connectionSettings: ConnectionSettings): PingSettings {
            private val pingCount = json.get("count")?.asInt ?: defaultSettings.getCountPing()

            override fun getCountPing(): Int {
                return pingCount
            }

            override fun getConnectionSettings(): ConnectionSettings {
                return connectionSettings
            }
        }
    }

    /**
     * Handles the four connection values as int properties. Each key missing from the JSON takes
     * its value from the default connection settings supplied here.
     */
    private class SpeedtestConnectionSettingsSerializer(
        private val defaultSettings: ConnectionSettings
    ): ItemSerializer<ConnectionSettings> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): ConnectionSettings? {
            return json?.let {
                JsonConnectionSettings(it as JsonObject, defaultSettings)
            }
        }

        override fun serialize(src: ConnectionSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            return src?.let {
                JsonObject().apply {
                    addProperty("connectTimeout", it.getConnectTimeout())
                    addProperty("soTimeout", it.getSoTimeout())
                    addProperty("recvBuffer", it.getRecvBuffer())
                    addProperty("sendBuffer", it.getSendBuffer())
                }
            }
        }

        /**
         * Each key is read on its own, so {"soTimeout":5} gives soTimeout 5 and the other three
         * values from defaultSettings.
         */
        private class JsonConnectionSettings(json: JsonObject, defaultSettings: ConnectionSettings): ConnectionSettings {
            private val connectTimeout = json.get("connectTimeout")?.asInt ?: defaultSettings.getConnectTimeout()
            override fun getConnectTimeout(): Int {
                return connectTimeout
            }

            private val soTimeout = json.get("soTimeout")?.asInt ?: defaultSettings.getSoTimeout()
            override fun getSoTimeout(): Int {
                return soTimeout
            }

            private val recvBuffer = json.get("recvBuffer")?.asInt ?: defaultSettings.getRecvBuffer()
            override fun getRecvBuffer(): Int {
                return recvBuffer
            }

            private val sendBuffer = json.get("sendBuffer")?.asInt ?: defaultSettings.getSendBuffer()
            override fun getSendBuffer(): Int {
                return sendBuffer
            }
        }
    }

    /**
     * Uses the same flat layout as the ping serializer: the connection keys plus seven stream keys
     * in one object, with defaults from the download or upload section it was built for.
     */
    private class SpeedtestStreamSettingsSerializer(
        private val defaultSettings: StreamSettings
    ): ItemSerializer<StreamSettings> {

        private val connectionSerializer = SpeedtestConnectionSettingsSerializer(defaultSettings.getConnectionSettings())

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): StreamSettings? {
            return json?.let {
                // Connection values come from the same object as the stream values and are parsed
                // first.
                val connectionSettings = connectionSerializer.deserialize(it, typeOfT, context) ?: defaultSettings.getConnectionSettings()
                JsonStreamSettings(it as JsonObject, defaultSettings, connectionSettings)
            }
        }

        override fun serialize(src: StreamSettings?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
            return src?.let {
                (connectionSerializer.serialize(it.getConnectionSettings(), typeOfSrc, context) as JsonObject?)?.apply {
                    addProperty("ckSize", it.getCkSize())
                    addProperty("parallelStreams", it.getParallelStreams())
                    addProperty("streamDelay", it.getStreamDelay())
                    addProperty("graceTime", it.getGraceTime())
                    addProperty("maxTimeSeconds", it.getMaxTimeSeconds())
                    addProperty("samplingMillis", it.getSamplingMillis())
                    addProperty("timeAuto", it.getTimeAuto())
                }
            }
        }

        /**
         * Every stream key is optional. An object holding only "timeAuto" still yields a full set
         * of values, the rest taken from defaultSettings.
         */
        private class JsonStreamSettings(
            json: JsonObject,
            defaultSettings: StreamSettings,
            private val connectionSettings: ConnectionSettings): StreamSettings {
            private val ckSize = json.get("ckSize")?.asInt ?: defaultSettings.getCkSize()
            override fun getCkSize(): Int {
                return ckSize
            }

            private val parallelStreams = json.get("parallelStreams")?.asInt ?: defaultSettings.getParallelStreams()
            override fun getParallelStreams(): Int {
                return parallelStreams
            }

            private val streamDelay = json.get("streamDelay")?.asLong ?: defaultSettings.getStreamDelay()
            override fun getStreamDelay(): Long {
                return streamDelay
            }

            private val graceTime = json.get("graceTime")?.asDouble ?: defaultSettings.getGraceTime()
            override fun getGraceTime(): Double {
                return graceTime
            }

            private val maxTimeSeconds = json.get("maxTimeSeconds")?.asInt ?: defaultSettings.getMaxTimeSeconds()
            override fun getMaxTimeSeconds(): Int {
                return maxTimeSeconds
            }

            private val samplingMillis = json.get("samplingMillis")?.asLong ?: defaultSettings.getSamplingMillis()
            override fun getSamplingMillis(): Long {
                return samplingMillis
            }

            private val timeAuto = json.get("timeAuto")?.asBoolean ?: defaultSettings.getTimeAuto()
            override fun getTimeAuto(): Boolean {
                return timeAuto
            }

            override fun getConnectionSettings(): ConnectionSettings {
                return connectionSettings
            }
        }
    }
}
