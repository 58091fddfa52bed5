/*
 * Converts an LTE cell signal to and from a JSON object with rssi, rsrp and rsrq integers.
 * Deserializing returns a private implementation that parses each field on first access and caches
 * it.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.LteCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryLteCellSignalSerializer : ItemSerializer<LteCellSignal> {

	override fun serialize(
		item: LteCellSignal?,
		typeOfSrc: Type?,
		context: JsonSerializationContext?
	): JsonElement? {
		// A null signal gives a null tree rather than an empty object.
		return item?.let {
			JsonObject().apply {
				addProperty(RSSI, it.rssi)
				addProperty(RSRP, it.rsrp)
				addProperty(RSRQ, it.rsrq)
			}
		}
	}

	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): LteCellSignal? {
		return json?.let {
			JsonLteCellSignal(json as JsonObject)
		}
	}

	private class JsonLteCellSignal(json: JsonObject) : LteCellSignal {
		/**
		 * Each of the three fields falls back to Int.MAX_VALUE on its own when its key is absent.
		 * For example, {"rsrp":-90} yields an rsrp of -90 and Int.MAX_VALUE for the other two.
		 */
		override val rssi: Int by lazy {
			json[RSSI]?.asInt ?: Int.MAX_VALUE
		}
		override val rsrp: Int by lazy {
			json[RSRP]?.asInt ?: Int.MAX_VALUE
		}
		override val rsrq: Int by lazy {
			json[RSRQ]?.asInt ?: Int.MAX_VALUE
		}
	}

	companion object {
		private const val RSSI = "rssi"
		private const val RSRP = "rsrp"
		private const val RSRQ = "rsrq"
	}
}
