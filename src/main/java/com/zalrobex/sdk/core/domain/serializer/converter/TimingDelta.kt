/*
 * Reads ten per-phase durations from a JSON object, giving 0 for any missing key, so a partial
 * object still yields a complete record. The keys match those WebAnalysisSerializer writes. The
 * fully qualified supertype avoids a clash with this class's own name.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.google.gson.JsonObject

internal class TimingDelta(json: JsonObject): com.zalrobex.weplansdk.TimingDelta {
    override val redirect: Long = json["redirect"]?.asLong ?: 0
    override val appCache: Long = json["appCache"]?.asLong ?: 0
    override val dns: Long = json["dns"]?.asLong ?: 0
    override val tcp: Long = json["tcp"]?.asLong ?: 0
    override val request: Long = json["request"]?.asLong ?: 0
    override val response: Long = json["response"]?.asLong ?: 0
    override val unload: Long = json["unload"]?.asLong ?: 0
    override val processing: Long = json["processing"]?.asLong ?: 0
    override val domContentLoaded: Long = json["domContentLoaded"]?.asLong ?: 0
    override val load: Long = json["load"]?.asLong ?: 0
}
