/*
 * Turns a SyncInfo into a flat Gson JsonObject that describes one sync. It holds the time and
 * timezone, the SDK version at sync, connection and service flags, notification settings, work
 * mode and channel importance. serialize casts the incoming Object and hands it to toJsonObject,
 * which returns an empty object for null.
 */
package com.zalrobex.sdk.core.repository.server.serializer;

import com.zalrobex.weplansdk.SyncInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class SdkSyncSyncInfoSerializer implements JsonSerializer {

    public JsonElement toJsonObject(SyncInfo syncInfo, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        if (syncInfo != null) {
            jsonObject.addProperty("timestamp", syncInfo.getTimestamp());
            jsonObject.addProperty("timezone", syncInfo.getTimezone());
            jsonObject.addProperty("syncSdkVersion", syncInfo.getSyncSdkVersion());
            jsonObject.addProperty("syncSdkVersionName", syncInfo.getSyncSdkVersionName());
            jsonObject.addProperty("wifi", syncInfo.isWifi());
            jsonObject.addProperty("firehose", syncInfo.isFirehose());
            jsonObject.addProperty("securityPatch", syncInfo.getSecurityPatch());
            jsonObject.addProperty("sdkServiceAvailable", syncInfo.isSdkServiceAvailable());
            jsonObject.addProperty("sdkNotificationType", syncInfo.getSdkNotificationType());
            jsonObject.addProperty("sdkLocationAllowAll", syncInfo.isSdkLocationAllowAll());
            // Work mode and channel importance are objects, so only their getValue and
            // getImportance results are written. Both getters must return non-null, or these lines
            // throw NullPointerException.
            jsonObject.addProperty("sdkWorkMode", syncInfo.getSdkWorkMode().getValue());
            jsonObject.addProperty("channelImportance", syncInfo.getChannelImportance().getImportance());
        }

        return jsonObject;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // Input other than a SyncInfo or null fails this cast.
        return toJsonObject((SyncInfo) src, type, context);
    }
}
