/*
 * Turns an AppHostInfo into a JSON object holding the host app's version, package name, target
 * SDK, granted permissions and debug flag. Gson calls serialize, which hands off to a nullable
 * extension that builds the object field by field.
 */
package com.zalrobex.sdk.core.repository.server.serializer

import com.zalrobex.weplansdk.AppHostInfo
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SdkSyncAppHostInfoSerializer : JsonSerializer<AppHostInfo> {

    companion object {
        /**
         * One plain Gson instance, created on first use and shared by every serializer instance,
         * used only to turn the permission list into a JSON array.
         */
        private val gson: Gson by lazy { GsonBuilder().create() }
        /**
         * A TypeToken keeps the List<String> element type, which a plain class literal would lose
         * to erasure.
         */
        private val stringListType = object: TypeToken<List<String>>(){}.type
    }

    override fun serialize(src: AppHostInfo?, typeOfSrc: Type?, context: JsonSerializationContext?) = src.serializeAppHostInfo(typeOfSrc, context)

    /**
     * A null src gives an empty JSON object instead of null; typeOfSrc and context are not used.
     */
    private fun AppHostInfo?.serializeAppHostInfo(typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement = JsonObject().apply {
        this@serializeAppHostInfo?.apply {
            addProperty("appVersion", getAppVersion())
            addProperty("packageName", packageName)
            addProperty("targetSdk", getTargetSdk())
            add("grantedPermissions", gson.toJsonTree(getGrantedPermissions(), stringListType))
            addProperty("debug", isDebug())
        }
    }
}
