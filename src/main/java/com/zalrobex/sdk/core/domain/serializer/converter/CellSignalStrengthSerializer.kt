/*
 * Writes a SignalType as a JSON object holding its source value and, when present, its dbm and asu
 * level. serialize accepts Any but casts it, so a value that is not a SignalType throws
 * ClassCastException.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.SignalType
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CellSignalStrengthSerializer: JsonSerializer<Any> {

    object SignalKeys {

        val sourceKey = "source"
        val dbmKey = "dbm"
        val asuLevelKey = "asuLevel"
        val levelKey = "level"
    }

    fun toJsonObject(src: SignalType, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        return with(SignalKeys) {
            JsonObject().apply {
                addProperty(sourceKey, src.source.value)

                // Int.MAX_VALUE means no reading: a dbm of -95 is written, while MAX_VALUE leaves
                // the key out, and asuLevel follows the same rule.
                if(src.dbm != Int.MAX_VALUE) {
                    addProperty(dbmKey, src.dbm)
                }

                if(src.asuLevel != Int.MAX_VALUE){
                    addProperty(asuLevelKey, src.asuLevel)
                }
            }
        }
    }

    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        return toJsonObject(src as SignalType, typeOfSrc, context)
    }
}
