/*
 * Turns a NetworkInfo into a Gson JsonObject of operator, SIM, MCC/MNC and coverage fields, plus a
 * nested preferredNetwork object. serialize casts the incoming Object to NetworkInfo and hands it
 * to toJsonObject. A null input gives an empty object. Otherwise every flat key is added first,
 * and the nested object is built and attached last.
 */
package com.zalrobex.sdk.core.repository.server.serializer;

import com.zalrobex.weplansdk.NetworkInfo;
import com.zalrobex.weplansdk.PreferredNetwork;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class SdkSyncNetworkInfoSerializer implements JsonSerializer {

    public JsonElement toJsonObject(NetworkInfo networkInfo, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();

        if (networkInfo != null) {
            jsonObject.addProperty("nci", networkInfo.getNci());
            jsonObject.addProperty("operator", networkInfo.getOperator());
            jsonObject.addProperty("operatorName", networkInfo.getOperatorName());
            jsonObject.addProperty("simCountryIso", networkInfo.getSimCountryIso());
            jsonObject.addProperty("simOperator", networkInfo.getSimOperator());
            jsonObject.addProperty("simOperatorName", networkInfo.getSimOperatorName());
            jsonObject.addProperty("mcc", networkInfo.getMcc());
            jsonObject.addProperty("mnc", networkInfo.getMnc());
            jsonObject.addProperty("networkCoverageAccess", networkInfo.getNetworkCoverageAccess());
            jsonObject.addProperty("cellCoverageAccess", networkInfo.getCellCoverageAccess());
            // Unlike the flat fields, the preferred network is dereferenced directly.
            // getPreferredNetwork must therefore return non-null whenever networkInfo is non-null,
            // or the lines below throw NullPointerException.
            PreferredNetwork networkType = networkInfo.getPreferredNetwork();
            JsonObject preferredNetworkJson = new JsonObject();
            preferredNetworkJson.addProperty("mode", networkType.getMode());
            preferredNetworkJson.addProperty("has5G", networkType.has5G());
            preferredNetworkJson.addProperty("has4G", networkType.has4G());
            preferredNetworkJson.addProperty("has3G", networkType.has3G());
            preferredNetworkJson.addProperty("has2G", networkType.has2G());
            // The nested object is attached under preferredNetwork and holds the mode plus one
            // flag for each generation from 5G down to 2G.
            jsonObject.add("preferredNetwork", preferredNetworkJson);
        }

        return jsonObject;
    }

    @Override
    public JsonElement serialize(Object src, Type type, JsonSerializationContext context) {
        return toJsonObject((NetworkInfo) src, type, context);
    }
}
