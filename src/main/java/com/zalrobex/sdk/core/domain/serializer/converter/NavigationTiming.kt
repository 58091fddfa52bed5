/*
 * Builds a navigation timing record from a JSON object by wrapping each of twenty-one long fields
 * in a WeplanDate. Every key is required: a missing key makes json[...] return null, so the
 * following asLong throws a NullPointerException and construction fails rather than defaulting.
 * This differs from TimingDelta, which defaults to zero. The key names are the same ones
 * WebAnalysisSerializer.serialize writes each date's millis under, so a key renamed in either
 * place must be renamed in both.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.WebTiming
import com.google.gson.JsonObject

internal class NavigationTiming(json: JsonObject): WebTiming {
    /**
     * Each value is read once, when the object is built. A key holding JSON null also makes Gson's
     * asLong throw, so the source must send a number for every field.
     */
    override val connectStart: WeplanDate = WeplanDate(json["connectStart"].asLong)
    override val navigationStart: WeplanDate = WeplanDate(json["navigationStart"].asLong)
    override val loadEventEnd: WeplanDate = WeplanDate(json["loadEventEnd"].asLong)
    override val domLoading: WeplanDate = WeplanDate(json["domLoading"].asLong)
    override val secureConnectionStart: WeplanDate = WeplanDate(json["secureConnectionStart"].asLong)
    override val fetchStart: WeplanDate = WeplanDate(json["fetchStart"].asLong)
    override val domContentLoadedEventStart: WeplanDate = WeplanDate(json["domContentLoadedEventStart"].asLong)
    override val responseStart: WeplanDate = WeplanDate(json["responseStart"].asLong)
    override val responseEnd: WeplanDate = WeplanDate(json["responseEnd"].asLong)
    override val domInteractive: WeplanDate = WeplanDate(json["domInteractive"].asLong)
    override val domainLookupEnd: WeplanDate = WeplanDate(json["domainLookupEnd"].asLong)
    override val redirectStart: WeplanDate = WeplanDate(json["redirectStart"].asLong)
    override val requestStart: WeplanDate = WeplanDate(json["requestStart"].asLong)
    override val unloadEventEnd: WeplanDate = WeplanDate(json["unloadEventEnd"].asLong)
    override val unloadEventStart: WeplanDate = WeplanDate(json["unloadEventStart"].asLong)
    override val domComplete: WeplanDate = WeplanDate(json["domComplete"].asLong)
    override val domainLookupStart: WeplanDate = WeplanDate(json["domainLookupStart"].asLong)
    override val loadEventStart: WeplanDate = WeplanDate(json["loadEventStart"].asLong)
    override val domContentLoadedEventEnd: WeplanDate = WeplanDate(json["domContentLoadedEventEnd"].asLong)
    override val redirectEnd: WeplanDate = WeplanDate(json["redirectEnd"].asLong)
    override val connectEnd: WeplanDate = WeplanDate(json["connectEnd"].asLong)
}
