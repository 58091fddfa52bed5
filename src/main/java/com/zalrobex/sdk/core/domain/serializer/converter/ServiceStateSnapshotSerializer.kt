/*
 * Converts a ServiceState to and from a Gson JsonObject with snake_case keys. serialize writes
 * each enum as its integer value, along with the channel, the carrier aggregation flag and the
 * bandwidth list, and adds NR info only when it is not empty. deserialize wraps the object in a
 * Snapshot, which parses each field when it is first read and falls back to a default when the key
 * is missing. Both directions share one lazily built Gson and the List<Int> type token, so
 * whatever serialize writes, Snapshot reads back with the same settings.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.Coverage
import com.zalrobex.weplansdk.DuplexMode
import com.zalrobex.weplansdk.NrFrequencyRange
import com.zalrobex.weplansdk.NrInfo
import com.zalrobex.weplansdk.NrState
import com.zalrobex.weplansdk.RadioTechnology
import com.zalrobex.weplansdk.Roaming
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.ServiceState
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class ServiceStateSnapshotSerializer: ItemSerializer<ServiceState> {

    override fun deserialize(
        json: JsonElement?,
        type: Type?,
        context: JsonDeserializationContext?
    ): ServiceState? {
        // A null element gives null, and any non-object element, such as an array or a primitive,
        // makes the cast throw ClassCastException.
        return json?.let { Snapshot(it as JsonObject) }
    }

    override fun serialize(
        src: ServiceState?,
        type: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        // A null source gives null rather than an empty object.
        return src?.let { ss ->
            JsonObject().apply {
                addProperty(DUPLEX_MODE, ss.duplexMode.value)
                addProperty(CHANNEL, ss.channel)
                addProperty(DATA_RADIO, ss.dataRadio.value)
                addProperty(VOICE_RADIO, ss.voiceRadio.value)
                // The List<Int> token makes this a JSON array of numbers, which Snapshot reads
                // back with the same token.
                add(BANDWIDTH_LIST, gson.toJsonTree(ss.bandwidthList, intListType))
                addProperty(CARRIER_AGGREGATION, ss.isCarrierAggregationEnabled)
                addProperty(DATA_COVERAGE, ss.dataCoverage.value)
                addProperty(VOICE_COVERAGE, ss.voiceCoverage.value)
                addProperty(VOICE_ROAMING, ss.voiceRoaming.value)
                addProperty(DATA_ROAMING, ss.dataRoaming.value)
                addProperty(DATA_NR_STATE, ss.nrState.value)
                addProperty(NR_FREQUENCY_RANGE, ss.nrFrequencyRange.value)

                val nrInfo = ss.nrInfo
                // When NR info is empty the key is left out, and Snapshot then returns
                // NrInfo.Empty, so an empty value comes back unchanged after a round trip.
                if (!nrInfo.isEmpty()) {
                    add(DATA_NR_INFO, gson.toJsonTree(nrInfo, NrInfo::class.java))
                }
            }
        }
    }

    companion object {

        /**
         * These keys are shared by serialize and Snapshot, so renaming one breaks reading JSON
         * that was written under the old name.
         */
        private const val DUPLEX_MODE = "duplex_mode"
        private const val CHANNEL = "channel"
        private const val DATA_RADIO = "data_radio"
        private const val VOICE_RADIO = "voice_radio"
        private const val BANDWIDTH_LIST = "bandwidth_list"
        private const val CARRIER_AGGREGATION = "carrier_aggregation"
        private const val DATA_COVERAGE = "data_coverage"
        private const val VOICE_COVERAGE = "voice_coverage"
        private const val VOICE_ROAMING = "voice_roaming"
        private const val DATA_ROAMING = "data_roaming"
        private const val DATA_NR_STATE = "data_nr_state"
        private const val NR_FREQUENCY_RANGE = "nr_frequency_range"
        private const val DATA_NR_INFO = "data_nr_info"

        private val intListType = object : TypeToken<List<Int>>() {}.type
        /**
         * The Gson is built only when first used, with NrInfo passed to the factory, and is then
         * reused by both directions.
         */
        private val gson: Gson by lazy { SerializerFactory.get(listOf(NrInfo::class.java)) }
    }

    /**
     * Each field is held in a lazy property over the captured JsonObject, so a malformed value
     * throws only when its getter is first called.
     */
    private class Snapshot(json: JsonObject) : ServiceState {

        /**
         * For example, a missing duplex_mode gives DuplexMode.Unknown, while a present value goes
         * through fromValue, and a non-numeric value makes asInt throw.
         */
        private val duplexMode: DuplexMode by lazy { json[DUPLEX_MODE]?.asInt?.let { DuplexMode.fromValue(it) } ?: DuplexMode.Unknown }
        /**
         * A missing channel reads as -1.
         */
        private val channel: Int by lazy { json[CHANNEL]?.asInt ?: -1 }
        private val dataRadio: RadioTechnology by lazy { json[DATA_RADIO]?.asInt?.let { RadioTechnology.fromValue(it) } ?: RadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN }
        private val voiceRadio: RadioTechnology by lazy { json[VOICE_RADIO]?.asInt?.let { RadioTechnology.fromValue(it) } ?: RadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN }
        private val carrierAggregation: Boolean by lazy { json[CARRIER_AGGREGATION]?.asBoolean ?: false }
        /**
         * Unlike the other fields, this one is parsed eagerly in the constructor, so a
         * bandwidth_list that is not an array makes deserialize itself throw, while a missing key
         * gives an empty list.
         */
        private val bandwidthList: List<Int> = if(json.has(BANDWIDTH_LIST)) {
            gson.fromJson<List<Int>>(json.getAsJsonArray(BANDWIDTH_LIST), intListType)
        } else {
            listOf()
        }
        private val dataCoverage: Coverage by lazy { json[DATA_COVERAGE]?.asInt?.let { Coverage.fromValue(it) } ?: Coverage.COVERAGE_UNKNOWN }
        private val voiceCoverage: Coverage by lazy { json[VOICE_COVERAGE]?.asInt?.let { Coverage.fromValue(it) } ?: Coverage.COVERAGE_UNKNOWN }
        private val voiceRoaming: Roaming by lazy { json[VOICE_ROAMING]?.asInt?.let { Roaming.fromValue(it) } ?: Roaming.Unknown }
        private val dataRoaming: Roaming by lazy { json[DATA_ROAMING]?.asInt?.let { Roaming.fromValue(it) } ?: Roaming.Unknown }
        /**
         * A missing NR state falls back to None, not to an Unknown value like the other enums.
         */
        private val nrState: NrState by lazy { json[DATA_NR_STATE]?.asInt?.let { NrState.fromValue(it) } ?: NrState.None }
        private val nrFrequencyRange: NrFrequencyRange by lazy { json[NR_FREQUENCY_RANGE]?.asInt?.let { NrFrequencyRange.fromValue(it) } ?: NrFrequencyRange.Unknown }
        /**
         * A missing key gives NrInfo.Empty, which matches serialize leaving the key out for empty
         * info.
         */
        private val dataNrInfo: NrInfo by lazy { json[DATA_NR_INFO]?.asJsonObject?.let { nrInfoJson -> gson.fromJson(nrInfoJson, NrInfo::class.java) } ?: NrInfo.Empty }

        /**
         * The getters return the cached lazy values, so each field is parsed at most once per
         * Snapshot.
         */
        override fun getChannel(): Int = channel
        override fun getDuplexMode(): DuplexMode = duplexMode
        override fun getNrState(): NrState = nrState
        override fun getNrInfo(): NrInfo = dataNrInfo
        override fun getDataRadio(): RadioTechnology = dataRadio
        override fun getVoiceRadio(): RadioTechnology = voiceRadio
        override fun getBandwidthList(): List<Int> = bandwidthList
        override fun isCarrierAggregationEnabled(): Boolean = carrierAggregation
        override fun getDataCoverage(): Coverage = dataCoverage
        override fun getVoiceCoverage(): Coverage = voiceCoverage
        override fun getDataRoaming(): Roaming = dataRoaming
        override fun getVoiceRoaming(): Roaming = voiceRoaming
        override fun getNrFrequencyRange(): NrFrequencyRange = nrFrequencyRange
    }
}
