/*
 * Converts an LTE cell identity to and from a JSON object with pci and earfcn integers. Reading
 * back wraps the object in a private implementation whose fields are parsed lazily.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.LteCellIdentity
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryLteCellIdentitySerializer : ItemSerializer<LteCellIdentity> {

	override fun serialize(
		item: LteCellIdentity?,
		typeOfSrc: Type?,
		context: JsonSerializationContext?
	): JsonElement? {
		return item?.let {
			JsonObject().apply {
				addProperty(PCI, it.pci)
				addProperty(EARFCN, it.earfcn)
			}
		}
	}

	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): LteCellIdentity? {
		return json?.let {
			// Only the cast happens here; field values are not checked until they are first
			// accessed.
			JsonLteCellIdentity(json as JsonObject)
		}
	}

	private class JsonLteCellIdentity(json: JsonObject) : LteCellIdentity {
		/**
		 * A missing pci key gives Int.MAX_VALUE. For example, {"earfcn":100} yields a pci of
		 * Int.MAX_VALUE and an earfcn of 100.
		 */
		override val pci: Int by lazy {
			json[PCI]?.asInt ?: Int.MAX_VALUE
		}
		override val earfcn: Int by lazy {
			json[EARFCN]?.asInt ?: Int.MAX_VALUE
		}
	}

	companion object {
		private const val PCI = "pci"
		private const val EARFCN = "earfcn"
	}
}
