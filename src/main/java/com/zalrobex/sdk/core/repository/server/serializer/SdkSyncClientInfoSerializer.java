/*
 * Turns a ClientInfo into a flat Gson JsonObject. The object holds SDK version fields, client and
 * user ids, and three id values that each come with a timestamp. Gson calls serialize, which casts
 * the value and hands it to toJsonObject. A null input gives an empty object rather than JSON
 * null.
 */
package com.zalrobex.sdk.core.repository.server.serializer;

import com.zalrobex.weplansdk.ClientInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class SdkSyncClientInfoSerializer implements JsonSerializer {

    public JsonElement toJsonObject(ClientInfo clientInfo, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        if (clientInfo != null) {
            jsonObject.addProperty("sdkVersion", clientInfo.getSdkVersion());
            jsonObject.addProperty("sdkVersionName", clientInfo.getSdkVersionName());
            // The client id goes under the key rawClientId, so the key name and the getter name
            // differ here.
            jsonObject.addProperty("rawClientId", clientInfo.getClientId());
            jsonObject.addProperty("appUserId", clientInfo.getAppUserId());
            jsonObject.addProperty("tempId", clientInfo.getTempId());
            jsonObject.addProperty("tempIdTimestamp", clientInfo.getTempIdTimestamp());
            jsonObject.addProperty("wAccount", clientInfo.getWAccount());
            jsonObject.addProperty("wAccountCreationTimestamp", clientInfo.getWAccountCreationTimestamp());
            jsonObject.addProperty("rlp", clientInfo.getRlp());
            jsonObject.addProperty("rlpCreationTimestamp", clientInfo.getRlpCreationTimestamp());
        }

        return jsonObject;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // The raw JsonSerializer type makes src an Object, so anything other than a ClientInfo or
        // null fails this cast with ClassCastException.
        return toJsonObject((ClientInfo) src, type, context);
    }
}
