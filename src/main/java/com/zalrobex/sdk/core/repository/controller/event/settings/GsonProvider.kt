/*
 * Supplies a Gson instance that skips HTML escaping and reads and writes TriggerSettings through
 * the repository's nested serializer, for use as a lazy initializer.
 */
package com.zalrobex.sdk.core.repository.controller.event.settings

import com.zalrobex.weplansdk.TriggerSettings
import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object GsonProvider : () -> Gson {
    override fun invoke(): Gson = GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(TriggerSettings::class.java, EventConfigurationDataRepository.TriggerSettingsSerializer())
        .create()
}
