/*
 * Converts a secondary cell, which pairs an identity with an optional signal, to and from JSON
 * keyed by network type. The type is always written. Identity and signal are written and read only
 * for the NR, LTE, WCDMA and GSM types, whose classes are listed in supportedClasses. Both
 * directions pass the nested objects to a dedicated Gson, built lazily from that list, so the
 * identity and signal classes chosen for each type decide their JSON shape.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.NetworkType
import com.zalrobex.weplansdk.SecondaryCell
import com.zalrobex.weplansdk.SecondaryIdentity
import com.zalrobex.weplansdk.SecondarySignal
import com.zalrobex.weplansdk.SerializerFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SecondaryCellSerializer : ItemSerializer<SecondaryCell<SecondaryIdentity, SecondarySignal>> {

	override fun serialize(
		item: SecondaryCell<SecondaryIdentity, SecondarySignal>?,
		typeOfSrc: Type?,
		context: JsonSerializationContext?
	): JsonElement? {
		return item?.let {

			JsonObject().apply {
				this.addProperty(TYPE, it.networkType.value)
				// For an unsupported type the object holds only the type field, and deserialize
				// turns that back into null.
				if (isSupportedCellType(it.networkType)) {
					// SERIALIZE IDENTITY
					val secondaryIdentity = it.identity
					val secondaryIdentityJson =
						getGson().toJsonTree(secondaryIdentity, secondaryIdentity.getSerializationClass())
					this.add(IDENTITY, secondaryIdentityJson)

					// SERIALIZE SIGNAL
					val secondarySignal = it.signal
					// A missing signal leaves the signalStrength key out, and deserialize reads
					// its absence as a null signal.
					if (secondarySignal != null) {
						val secondarySignalJson =
							getGson().toJsonTree(secondarySignal, secondarySignal.getSerializationClass())
						this.add(SIGNAL_STRENGTH, secondarySignalJson)
					}
				}
			}
		}
	}

	override fun deserialize(
		json: JsonElement?,
		typeOfT: Type?,
		context: JsonDeserializationContext?
	): SecondaryCell<SecondaryIdentity, SecondarySignal>? {
		return json?.let {
			val jsonObj = json as JsonObject
			val networkType = NetworkType.from(jsonObj[TYPE].asInt)
			// An unsupported type or a missing identity gives null. For example, an LTE object
			// with an identity but no signalStrength gives a cell with a null signal.
			if (isSupportedCellType(networkType)) {
				jsonObj[IDENTITY]?.asJsonObject?.let {

					val secondaryIdentity = getGson()
						.fromJson(it, networkType.cellClasses.identityClass)
						as SecondaryIdentity

					val secondarySignal =
						jsonObj[SIGNAL_STRENGTH]?.asJsonObject?.let { strengthJson ->
							getGson()
								.fromJson(strengthJson, networkType.cellClasses.signalClass)
								as SecondarySignal
						}

					SecondaryCell.create(secondaryIdentity, secondarySignal)
				}
			} else null
		}
	}

	/**
	 * Only the identity class is checked, although each supported type adds both its identity and
	 * signal classes to the list.
	 */
	private fun isSupportedCellType(networkType: NetworkType) =
		supportedClasses.contains(networkType.cellClasses.identityClass)

	companion object {

		private const val TYPE = "type"
		private const val IDENTITY = "identity"
		private const val SIGNAL_STRENGTH = "signalStrength"

		private fun getGson() = lazyGson.value
		val supportedClasses =
			listOf(
				//5G
				NetworkType.NR.cellClasses.identityClass,
				NetworkType.NR.cellClasses.signalClass,

				//LTE
				NetworkType.LTE.cellClasses.identityClass,
				NetworkType.LTE.cellClasses.signalClass,

				//WCDMA
				NetworkType.WCDMA.cellClasses.identityClass,
				NetworkType.WCDMA.cellClasses.signalClass,

				//GSM
				NetworkType.GSM.cellClasses.identityClass,
				NetworkType.GSM.cellClasses.signalClass

			)

		// Built on the first getGson call and reused for every later call.
		private val lazyGson = lazy { SerializerFactory.getGson(supportedClasses) }
	}
}
