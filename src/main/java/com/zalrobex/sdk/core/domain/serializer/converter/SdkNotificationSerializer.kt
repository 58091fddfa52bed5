/*
 * Converts notification content (icon resource id, title and body) to and from a three-field JSON
 * object. Serializing copies the fields into a new JsonObject. Deserializing wraps the object in a
 * private implementation that fills each missing field with a fallback, so a partial or empty
 * object still produces a complete notification.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import android.annotation.SuppressLint
import com.zalrobex.sdk.core.R
import com.zalrobex.sdk.core.domain.notification.controller.SdkNotificationInfo
import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

internal class SdkNotificationSerializer : ItemSerializer<SdkNotificationInfo> {

    override fun serialize(
        item: SdkNotificationInfo?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement? {
        return item?.let {
            JsonObject().apply {
                addProperty(ICON_RESOURCE_ID, item.iconResourceId)
                addProperty(TITLE, item.title)
                addProperty(BODY, item.body)
            }
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): SdkNotificationInfo? {
        return json?.let {
            // A null element gives null, and an element that is not an object fails the cast with
            // ClassCastException.
            JsonNotificationInfo(it as JsonObject)
        }
    }

    @SuppressLint("NewApi")
    private class JsonNotificationInfo(json: JsonObject) : SdkNotificationInfo {
        /**
         * An absent key makes the lookup null, so the SDK's bundled white logo drawable is used.
         * For example, {"title":"Hi"} yields that logo, the title Hi and the default body.
         */
        override val iconResourceId: Int = json[ICON_RESOURCE_ID]?.asInt
            ?: R.drawable.sdk_notification_white_logo
        override val title: String = json[TITLE]?.asString
            ?: SdkNotificationInfo.Default.title
        override val body: String = json[BODY]?.asString
            ?: SdkNotificationInfo.Default.body
    }

    companion object {
        private const val ICON_RESOURCE_ID = "iconResourceId"
        private const val TITLE = "title"
        private const val BODY = "body"
    }
}
