/*
 * Converts a GSM cell signal to and from a JSON object that holds a single rssi integer. The value
 * is read back through a private implementation that evaluates it lazily.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.GsmCellSignal
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryGsmCellSignalSerializer : ItemSerializer<GsmCellSignal> {

	override fun serialize(
		item: GsmCellSignal?,
		typeOfSrc: Type?,
		context: JsonSerializationContext?
	): JsonElement? {
		return item?.let {
			JsonObject().apply {
				addProperty(RSSI, it.rssi)
			}
		}
	}

	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): GsmCellSignal? {
		return json?.let {
			JsonGsmCellSignal(json as JsonObject)
		}
	}

	private class JsonGsmCellSignal(json: JsonObject) : GsmCellSignal {
		/**
		 * Evaluated on first read and then cached. An absent rssi key yields Int.MAX_VALUE, so {}
		 * deserializes to a signal whose rssi is Int.MAX_VALUE.
		 */
		override val rssi: Int by lazy {
			json[RSSI]?.asInt ?: Int.MAX_VALUE
		}
	}

	companion object {
		private const val RSSI = "rssi"
	}
}
