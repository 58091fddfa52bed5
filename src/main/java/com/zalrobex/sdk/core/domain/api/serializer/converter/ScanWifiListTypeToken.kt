/*
 * Keeps the List<ScanWifi> element type, which erasure would lose at runtime.
 */
package com.zalrobex.sdk.core.domain.api.serializer.converter

import com.zalrobex.weplansdk.ScanWifi
import com.google.gson.reflect.TypeToken

internal class ScanWifiListTypeToken : TypeToken<List<ScanWifi>>()
