/*
 * Turns an app usage record into one flat JSON object for output. The object holds
 * per-network-class counters for WiFi, 2G, 3G, 4G and an unknown mobile class. deserialize always
 * returns null, so the format is write-only. Each value goes through the imported addValue
 * extension rather than addProperty.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer
import com.zalrobex.weplansdk.AppUsageDetail
import com.zalrobex.weplansdk.addValue
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import java.lang.reflect.Type

class AppUsageDetailSerializer : ItemSerializer<AppUsageDetail> {

    override fun serialize(
        src: AppUsageDetail,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonObject().apply {
            // The uid property is written under appUid and packageName under appPackage, which
            // matches the key names AppCellTrafficSerializer uses.
            addValue("appUid", src.uid)
            addValue("appPackage", src.packageName)
            addValue("appName", src.appName)

            addValue("bytesInWifi", src.bytesInWifi)
            addValue("bytesOutWifi", src.bytesOutWifi)
            // Keys differ from property names. The timeUsage* keys take the values of the
            // *InMillis properties, and the unknown-class keys add Mobile, with the last one named
            // launchesUsageMobileUnknown. A consumer must use these key strings exactly.
            addValue("timeUsageWifi", src.timeUsageWifiInMillis)
            addValue("launchesWifi", src.launchesWifi)

            addValue("bytesIn2G", src.bytesIn2G)
            addValue("bytesOut2G", src.bytesOut2G)
            addValue("timeUsage2G", src.timeUsage2GInMillis)
            addValue("launches2G", src.launches2G)

            addValue("bytesIn3G", src.bytesIn3G)
            addValue("bytesOut3G", src.bytesOut3G)
            addValue("timeUsage3G", src.timeUsage3GInMillis)
            addValue("launches3G", src.launches3G)

            addValue("bytesIn4G", src.bytesIn4G)
            addValue("bytesOut4G", src.bytesOut4G)
            addValue("timeUsage4G", src.timeUsage4GInMillis)
            addValue("launches4G", src.launches4G)

            addValue("bytesInMobileUnknown", src.bytesInUnknown)
            addValue("bytesOutMobileUnknown", src.bytesOutUnknown)
            addValue("timeUsageMobileUnknown", src.timeUsageUnknownInMillis)
            addValue("launchesUsageMobileUnknown", src.launchesUnknown)
        }
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AppUsageDetail? {
        return null
    }

}
