/*
 * Converts a SimConnectionStatus to and from a flat Gson JsonObject. serialize reads each accessor
 * and writes its result under a fixed key, storing the subscription type and preferred network as
 * their numeric value. deserialize wraps the object in a private view that parses each field only
 * when its accessor is first called, then caches it. The keys written by serialize must match the
 * keys the view reads. Because parsing is deferred, a missing required field causes an error only
 * when its accessor is called, not when deserialize runs.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.PreferredNetworkType
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.SubscriptionType
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class SimConnectionStatusSerializer : ItemSerializer<SimConnectionStatus> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SimConnectionStatus? {
        // Any element that isn't a JsonObject fails this cast with ClassCastException, but no
        // field is read here.
        return json?.let { JsonSimConnectionStatus(it as JsonObject) }
    }

    override fun serialize(
        src: SimConnectionStatus?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return src?.let {
            JsonObject().apply {
                // The enum is stored as its int value, and the view turns it back into the enum
                // with SubscriptionType.fromValue.
                addProperty("subscriptionType", it.subscriptionType().value)
                addProperty("simOperatorName", it.simOperatorName())
                addProperty("simOperator", it.simOperator())
                addProperty("simCountryIso", it.simCountryIso())
                addProperty("networkOperatorName", it.networkOperatorName())
                addProperty("networkOperator", it.networkOperator())
                addProperty("networkCountryIso", it.networkCountryIso())
                addProperty("networkCountryIso", it.networkCountryIso())
                addProperty("latestNetworkCountryIso", it.latestNetworkCountryIso())
                // Stored as an int as well; the view maps a missing key back to
                // PreferredNetworkType.Unknown.
                addProperty("preferredNetwork", it.preferredNetwork().value)
            }
        }
    }

    private class JsonSimConnectionStatus(json: JsonObject):
        SimConnectionStatus {

        /**
         * Each lazy field parses its key once on first access and then returns the cached result.
         * Kotlin's default lazy mode is synchronized, so concurrent first reads compute the value
         * only once.
         */
        private val lazySubscriptionType: Lazy<SubscriptionType> = lazy {
            // This key is required: if it is missing, the lookup yields null and asInt throws when
            // subscriptionType() is first called.
            json["subscriptionType"].asInt.let { SubscriptionType.fromValue(it) }
        }

        private val lazySimOperatorName: Lazy<String> = lazy {
            // The operator name and code keys are required in the same way; they have no fallback
            // value.
            json["simOperatorName"].asString
        }

        private val lazySimOperator: Lazy<String> = lazy {
            json["simOperator"].asString
        }

        private val lazySimCountryIso: Lazy<String> = lazy {
            // The country ISO keys are optional: a missing key yields an empty string.
            json["simCountryIso"]?.asString ?: ""
        }

        private val lazyNetworkOperatorName:Lazy<String> = lazy {
            json["networkOperatorName"].asString
        }

        private val lazyNetworkOperator: Lazy<String> = lazy {
            json["networkOperator"].asString
        }

        private val lazyNetworkCountryIso: Lazy<String> = lazy {
            json["networkCountryIso"]?.asString ?: ""
        }

        private val lazyLatestNetworkCountryIso: Lazy<String> = lazy {
            json["latestNetworkCountryIso"]?.asString ?: ""
        }

        private val lazyPreferredNetwork: Lazy<PreferredNetworkType> = lazy {
            // If the key is missing, the result is Unknown; for example, {"preferredNetwork": 2}
            // gives fromValue(2).
            json["preferredNetwork"]?.asInt?.let {
                PreferredNetworkType.fromValue(it)
            } ?: PreferredNetworkType.Unknown
        }

        private fun getLatestNetworkCountryIso(): String = lazyLatestNetworkCountryIso.value

        private fun getNetworkCountryIso(): String = lazyNetworkCountryIso.value

        private fun getNetworkOperator(): String = lazyNetworkOperator.value

        private fun getNetworkOperatorName(): String = lazyNetworkOperatorName.value

        private fun getPreferredNetwork(): PreferredNetworkType = lazyPreferredNetwork.value

        private fun getSimCountryIso(): String = lazySimCountryIso.value

        private fun getSimOperator(): String = lazySimOperator.value

        private fun getSimOperatorName(): String = lazySimOperatorName.value

        private fun getSubscriptionType(): SubscriptionType = lazySubscriptionType.value

        /**
         * The interface accessors forward to the private getters, so repeated calls all read the
         * same cached lazy value.
         */
        override fun networkOperatorName(): String = getNetworkOperatorName()

        override fun networkCountryIso(): String = getNetworkCountryIso()

        override fun latestNetworkCountryIso(): String = getLatestNetworkCountryIso()

        override fun simOperatorName(): String = getSimOperatorName()

        override fun networkOperator(): String = getNetworkOperator()

        override fun simOperator(): String = getSimOperator()

        override fun preferredNetwork(): PreferredNetworkType = getPreferredNetwork()

        override fun simCountryIso(): String = getSimCountryIso()

        override fun subscriptionType(): SubscriptionType = getSubscriptionType()
    }
}
