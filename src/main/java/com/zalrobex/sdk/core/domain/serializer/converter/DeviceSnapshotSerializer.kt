/*
 * Converts a DeviceSnapshot to a flat JSON object and back, with one key per snapshot getter.
 * Timestamp, uptime, booleans and the two enum values are written as primitives, while the memory,
 * storage, battery, CPU and idle sections go through a shared Gson instance as nested objects.
 * Reading does no parsing up front: it wraps the JsonObject in a snapshot whose fields are each
 * decoded on first access. Keys written by serialize are the same keys read back, so the two
 * directions must be changed together.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.BatteryInfo
import com.zalrobex.weplansdk.CpuInfo
import com.zalrobex.weplansdk.DataSaverState
import com.zalrobex.weplansdk.DeviceOrientation
import com.zalrobex.weplansdk.DeviceSnapshot
import com.zalrobex.weplansdk.IdleInfo
import com.zalrobex.weplansdk.MemoryInfo
import com.zalrobex.weplansdk.PowerSaverState
import com.zalrobex.weplansdk.ScreenState
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.StorageInfo

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext

import java.lang.reflect.Type

internal class DeviceSnapshotSerializer: ItemSerializer<DeviceSnapshot> {

    private companion object {
        /**
         * Built once on first use and shared by every instance for both directions, so the nested
         * info types are written and read by the same Gson setup.
         */
        val gson: Gson by lazy {
            SerializerFactory.build(listOf(
                CpuInfo::class.java,
                MemoryInfo::class.java,
                StorageInfo::class.java,
                BatteryInfo::class.java,
                IdleInfo::class.java
            ))
        }
    }

    /**
     * A null snapshot yields a null element rather than JsonNull.
     */
    override fun serialize(src: DeviceSnapshot?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                // The date is stored as epoch milliseconds and rebuilt with WeplanDate on reading.
                this.addProperty("timestamp", it.getDate().millis)
                this.addProperty("deviceUpMillis", it.getUptimeMillis())
                // Each nested section is converted with its declared class, so the JSON follows
                // the interface type rather than the runtime class.
                this.add("memory", gson.toJsonTree(it.getMemoryInfo(), MemoryInfo::class.java))
                this.add("storage", gson.toJsonTree(it.getStorageInfo(), StorageInfo::class.java))
                this.add("battery", gson.toJsonTree(it.getBatteryInfo(), BatteryInfo::class.java))
                this.add("cpu", gson.toJsonTree(it.getCpuInfo(), CpuInfo::class.java))
                this.add("idle", gson.toJsonTree(it.getIdleInfo(), IdleInfo::class.java))
                this.addProperty("powerSaverMode", it.isPowerSaverActive())
                this.addProperty("hostAppActive", it.isHostAppActive())
                this.addProperty("screenOn", it.isScreenOn())
                // Orientation and data saver are stored as their integer values, and reading maps
                // them back with get().
                this.addProperty("orientation", it.getScreenOrientation().getValue())
                this.addProperty("dataSaver", it.getDataSaverState().getValue())
            }
        }
    }

    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): DeviceSnapshot? {
        // The element must be a JsonObject, since it is cast directly. Bad field values therefore
        // fail later, when the matching getter is first called, not here.
        return json?.let { JsonDeviceSnapshot(it as JsonObject) }
    }

    /**
     * Keeps a reference to the source JsonObject. Each lazy field parses its key once, on first
     * call, and caches the result.
     */
    private class JsonDeviceSnapshot(json: JsonObject) : DeviceSnapshot {

        /**
         * A missing timestamp becomes WeplanDate(0), and a missing uptime becomes 0.
         */
        private val timestamp: WeplanDate by lazy { json.get("timestamp")?.asLong.let { WeplanDate(it ?: 0) } }
        private val deviceUpMillis: Long by lazy { json.get("deviceUpMillis")?.asLong ?: 0 }
        private val memory: MemoryInfo by lazy { gson.fromJson(json.getAsJsonObject("memory"), MemoryInfo::class.java) }
        private val storage: StorageInfo by lazy { gson.fromJson(json.getAsJsonObject("storage"), StorageInfo::class.java) }
        private val cpu: CpuInfo by lazy { gson.fromJson(json.getAsJsonObject("cpu"), CpuInfo::class.java) }
        private val battery: BatteryInfo by lazy { gson.fromJson(json.getAsJsonObject("battery"), BatteryInfo::class.java) }
        private val idle: IdleInfo by lazy { gson.fromJson(json.getAsJsonObject("idle"), IdleInfo::class.java) }
        /**
         * Missing flags fall back to the unknown state's value for power saver and screen, and to
         * false for host app activity.
         */
        private val powerSaverMode: Boolean by lazy { json.get("powerSaverMode")?.asBoolean ?: PowerSaverState.Unknown.isEnabled() }
        private val screenOn: Boolean by lazy { json.get("screenOn")?.asBoolean ?: ScreenState.UNKNOWN.isOn() }
        /**
         * A missing orientation key gives DeviceOrientation.Unknown. A present integer, such as 1,
         * is mapped by DeviceOrientation.get(1).
         */
        private val orientation: DeviceOrientation by lazy { json.get("orientation")?.asInt?.let { DeviceOrientation.get(it) } ?: DeviceOrientation.Unknown }
        private val hostAppActive: Boolean by lazy { json.get("hostAppActive")?.asBoolean ?: false }
        private val dataSaver: DataSaverState by lazy { json.get("dataSaver")?.asInt?.let { DataSaverState.get(it) } ?: DataSaverState.Unknown }

        override fun getUptimeMillis(): Long = deviceUpMillis

        override fun getDate(): WeplanDate = timestamp

        override fun getCpuInfo(): CpuInfo = cpu

        override fun getDataSaverState(): DataSaverState = dataSaver

        override fun isPowerSaverActive(): Boolean = powerSaverMode

        override fun getIdleInfo(): IdleInfo = idle

        override fun getScreenOrientation(): DeviceOrientation = orientation

        override fun getMemoryInfo(): MemoryInfo = memory

        override fun isScreenOn(): Boolean = screenOn

        override fun getStorageInfo(): StorageInfo = storage

        override fun isHostAppActive(): Boolean = hostAppActive

        override fun getBatteryInfo(): BatteryInfo = battery
    }
}
