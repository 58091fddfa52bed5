/*
 * Converts a GSM cell identity to and from a JSON object with bsic and arfcn integers.
 * Deserializing wraps the object in a private implementation that reads each field lazily.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.GsmCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryGsmCellIdentitySerializer : ItemSerializer<GsmCellIdentity> {

	override fun serialize(
		item: GsmCellIdentity?,
		typeOfSrc: Type?,
		context: JsonSerializationContext?
	): JsonElement? {
		return item?.let {
			return JsonObject().apply {
				addProperty(BSIC, it.bsic)
				addProperty(ARFCN, it.arfcn)
			}
		}
	}

	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): GsmCellIdentity? {
		return json?.let {
			// The element must be a JsonObject, or the cast throws.
			JsonGsmCellIdentity(json as JsonObject)
		}
	}

	private class JsonGsmCellIdentity(json: JsonObject) : GsmCellIdentity {
		/**
		 * Parsed on first access, so a malformed value fails only at that point. A missing key
		 * gives Int.MAX_VALUE, and the result is cached for later reads.
		 */
		override val bsic: Int by lazy {
			json[BSIC]?.asInt ?: Int.MAX_VALUE
		}
		override val arfcn: Int by lazy {
			json[ARFCN]?.asInt ?: Int.MAX_VALUE
		}

	}

	companion object {
		private const val BSIC = "bsic"
		private const val ARFCN = "arfcn"
	}
}
