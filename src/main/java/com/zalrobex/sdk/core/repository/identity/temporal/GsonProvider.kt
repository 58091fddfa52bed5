/*
 * Supplies a Gson instance that skips HTML escaping and maps TemporalIdSettings through the
 * repository's nested serializer, for use as a lazy initializer.
 */
package com.zalrobex.sdk.core.repository.identity.temporal

import com.zalrobex.weplansdk.TemporalIdSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonProvider : () -> Gson {
    override fun invoke(): Gson = GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(TemporalIdSettings::class.java, PreferencesTemporalIdSettingsRepository.TemporalIdSettingsSerializer())
        .create()
}
