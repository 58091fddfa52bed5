/*
 * Turns a CellPair of cell identity, signal and connection info into a JSON object and back.
 * Serialization writes the numeric "type" key and, when the connection info is valid, its
 * timestamp and status. Unless the type is UNKNOWN, it also writes the identity and signal as
 * trees of their runtime classes, and an optional secondary signal gets its own type key.
 * Deserialization reads "type" first and uses that type's primary identity and signal classes to
 * choose what Gson builds, so both directions must agree on these keys. Both directions share one
 * lazily built Gson held in the companion object.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellPair
import com.zalrobex.weplansdk.ConnectionInfo
import com.zalrobex.weplansdk.ConnectionStatus
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SerializerFactory
import com.zalrobex.weplansdk.SignalType
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class CellSerializer: ItemSerializer<CellPair<CellIdentity, SignalType>> {

    /**
     * Holds the date and status read back from JSON; a missing timestamp arrives here as a date of
     * 0 millis.
     */
    private class CellConnectionInfo(override val date: WeplanDate, override val connectionStatus: ConnectionStatus): ConnectionInfo

    companion object {
        /**
         * Created on first use from the identity and signal classes of NR, LTE, WCDMA, GSM and
         * CDMA, which are the classes that serialize and deserialize hand to it.
         */
        private val gson: Gson by lazy {

            with(SerializerFactory) {
                create(setOf(
                    NetworkType.NR.primary.identityClazz, NetworkType.NR.primary.signalClazz,
                    NetworkType.LTE.primary.identityClazz, NetworkType.LTE.primary.signalClazz,
                    NetworkType.WCDMA.primary.identityClazz, NetworkType.WCDMA.primary.signalClazz,
                    NetworkType.GSM.primary.identityClazz, NetworkType.GSM.primary.signalClazz,
                    NetworkType.CDMA.primary.identityClazz, NetworkType.CDMA.primary.signalClazz
                ))

            }
        }

    }

    override fun serialize(src: CellPair<CellIdentity, SignalType>?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? {
        return src?.let {
            JsonObject().apply {
                addProperty("type", it.type.key)

                it.connectionInfo.apply {
                    if(isValid()) {
                        // A date of 0 or less is left out, and deserialize turns a missing
                        // timestamp back into 0, so such dates come back from a round trip as 0.
                        if(date.millis > 0) addProperty("timestamp", date.millis)
                        addProperty("connectionStatus", this.connectionStatus.value)
                    }
                }

                // serialize identity and signal when network is available
                if (it.type != NetworkType.UNKNOWN) {

                    // Get the real identity-signal classes
                    add("identity", gson.toJsonTree(it.identity, it.identity.clazz))

                    // Passing the runtime clazz makes Gson write the concrete class's fields; a
                    // null signal simply leaves the key out.
                    it.signalStrength?.let { signal ->
                        add("signalStrength", gson.toJsonTree(signal, signal.clazz))
                    }
                }

                // serialize if available
                it.secondaryCellSignal?.let {  signal ->

                    if(signal.type == NetworkType.UNKNOWN) return@let

                    // Ver de hardcodear la key
                    addProperty("secondaryType", signal.type.key)
                    add("secondarySignalStrength", gson.toJsonTree(signal, signal.clazz))

                }


            }
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): CellPair<CellIdentity, SignalType>? {
        return json?.let {
            with(it as JsonObject) {

                // The "type" key must be present, since its value chooses every class read below.
                val type = NetworkType.fromValue(get("type").asInt)

                val identity = when (type) {
                    // No identity is written for UNKNOWN, so the identity of CellPair.Unknown is
                    // used instead.
                    NetworkType.UNKNOWN -> CellPair.Unknown.identity
                    else -> gson.fromJson(get("identity").asJsonObject, type.primary.identityClazz) as CellIdentity
                }

                val signalStrength = when (type) {
                    NetworkType.UNKNOWN -> null
                    else -> get("signalStrength")?.asJsonObject?.let { signal ->
                        gson.fromJson(signal, type.primary.signalClazz) as SignalType
                    }
                }

                val timestamp = WeplanDate(get("timestamp")?.asLong ?: 0L)
                // A missing key and a code that fromCode does not recognise both give
                // ConnectionStatus.Unknown.
                val connectionStatus = get("connectionStatus").let { if(it != null) ConnectionStatus.fromCode(it.asInt) ?: ConnectionStatus.Unknown else ConnectionStatus.Unknown }

                CellPair.create(identity, signalStrength, CellConnectionInfo(timestamp, connectionStatus)).apply {

                    get("secondaryType")?.let { secondary ->

                        val secondaryType = NetworkType.fromValue(secondary.asInt)

                        // A secondary signal is restored only when secondaryType names a known
                        // type other than UNKNOWN and secondarySignalStrength is an object;
                        // otherwise the value set by create is left as is.
                        if(secondaryType == null || secondaryType == NetworkType.UNKNOWN) return@let

                        get("secondarySignalStrength")?.asJsonObject?.let { secondarySignal ->
                            this.secondaryCellSignal = gson.fromJson(secondarySignal, secondaryType.primary.signalClazz)
                        }

                    }
                }
            }
        }
    }

}
