/*
 * Declares a Gson adapter contract that pairs deserialize and serialize for one model type, so a
 * single object can be registered to convert that type in both directions.
 */
package com.zalrobex.sdk.core.domain.serializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public interface ItemSerializer<MODEL> extends JsonDeserializer<MODEL>, JsonSerializer<MODEL> {
    @Override
    MODEL deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException;

    @Override
    JsonElement serialize(MODEL src, Type typeOfSrc, JsonSerializationContext context);
}
