/*
 * Stores gateways as Gson JSON strings in private SharedPreferences, each under its url as the
 * key. Saving also records the url through GatewaysIDS, while removal deletes only the preference
 * entry. A null context leaves preferences null, so reads then return null and writes to
 * preferences do nothing.
 */
package com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class GatewaySaver constructor(private val context: Context?) {

    companion object {
        const val name = "gateway_saver"
    }

    private val preferences = context?.getSharedPreferences(name, Context.MODE_PRIVATE)


    /**
     * @param id : the preferences key of the gateway to return.
     * @return an instance of type [GateWay] if it was saved.
     */
    fun getAGateway(id: String): GateWay? =
            preferences?.let {
                // A missing key falls back to an empty string, which is returned as null instead
                // of being parsed.
                preferences.getString(id, "")?.let { json ->
                    if (json.isNotEmpty()) {
                        val type = object : TypeToken<GateWay>() {}.type
                        Gson().fromJson<GateWay>(json, type)
                    } else {
                        null
                    }
                }
            }


    fun removeAGateway(gateway: GateWay?) {
        gateway?.let {
            preferences?.let {
                if (preferences.contains(gateway.url)) {
                    preferences.edit().remove(gateway.url).apply()
                }
            }
        }
    }

    /**
     * @param gateway :the gateway instance to save.
     */
    fun saveAGateway(gateway: GateWay) {
        // The id is registered before the JSON write, even when preferences is null.
        GatewaysIDS(context).addNewID(gateway.url)
        val json = Gson().toJson(gateway)
        preferences?.edit()?.putString(gateway.url, json)?.apply()
    }


}
