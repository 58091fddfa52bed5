/*
 * Converts NrInfo flags to and from a Gson JSON object with three boolean properties. The keys
 * come from the names of the NrInfo accessor functions, so writer and reader agree on them without
 * separate constants. Any missing key is read back as the matching NrInfo.Defaults value.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.NrInfo
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class NrInfoSerializer : ItemSerializer<NrInfo> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NrInfo? {
        return if (json != null) {
            JsonNrInfo(json as JsonObject)
        } else null
    }

    override fun serialize(src: NrInfo?, type: Type?, context: JsonSerializationContext?): JsonElement? {
        return if (src != null) {
            JsonObject().apply {
                // src::nrAvailable.name yields "nrAvailable", the same key the reader looks up
                // through NrInfo::nrAvailable.name.
                addProperty(src::nrAvailable.name, src.nrAvailable())
                addProperty(src::enDcAvailable.name, src.enDcAvailable())
                addProperty(src::dcNrRestricted.name, src.dcNrRestricted())
            }
        } else null
    }

    private class JsonNrInfo(json: JsonObject): NrInfo {
        /**
         * These are read eagerly, so an element that cannot be read as a boolean fails inside
         * deserialize rather than on later access.
         */
        private val nrAvailable: Boolean = json.get(NrInfo::nrAvailable.name)?.asBoolean ?: NrInfo.Defaults.nrAvailable()
        private val enDcAvailable: Boolean = json.get(NrInfo::enDcAvailable.name)?.asBoolean ?: NrInfo.Defaults.enDcAvailable()
        private val dcNrRestricted: Boolean = json.get(NrInfo::dcNrRestricted.name)?.asBoolean ?: NrInfo.Defaults.dcNrRestricted()

        override fun nrAvailable(): Boolean = nrAvailable
        override fun enDcAvailable(): Boolean = enDcAvailable
        override fun dcNrRestricted(): Boolean = dcNrRestricted

    }

    companion object
}
