/*
 * Turns a DeviceInfo into a flat Gson JsonObject of OS version, root flag, and hardware, screen,
 * TAC and language fields. serialize casts the incoming Object and hands it to toJsonObject, which
 * returns an empty object when given null.
 */
package com.zalrobex.sdk.core.repository.server.serializer;

import com.zalrobex.weplansdk.DeviceInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class SdkSyncDeviceInfoSerializer implements JsonSerializer {

    public JsonElement toJsonObject(DeviceInfo deviceInfo, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        if (deviceInfo != null) {
            // osVersion and deviceOsVersion come from separate getters and go under separate keys,
            // so both appear even when they hold the same value.
            jsonObject.addProperty("osVersion", deviceInfo.getOsVersion());
            jsonObject.addProperty("isRooted", deviceInfo.isRooted());
            jsonObject.addProperty("deviceBrand", deviceInfo.getDeviceBrand());
            jsonObject.addProperty("deviceManufacturer", deviceInfo.getDeviceManufacturer());
            jsonObject.addProperty("deviceOsVersion", deviceInfo.getDeviceOsVersion());
            jsonObject.addProperty("deviceScreenSize", deviceInfo.getDeviceScreenSize());
            jsonObject.addProperty("deviceModel", deviceInfo.getDeviceModel());
            jsonObject.addProperty("deviceTac", deviceInfo.getDeviceTac());
            jsonObject.addProperty("deviceLanguageIso", deviceInfo.getDeviceLanguageIso());
        }

        return jsonObject;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        // Any src that is not a DeviceInfo or null makes this cast throw ClassCastException.
        return toJsonObject((DeviceInfo) src, type, context);
    }
}
