/*
 * Reads an error's numeric code and optional description from a JSON object, using the default
 * code when "code" is missing.
 */
package com.zalrobex.sdk.core.domain.serializer.converter

import com.zalrobex.weplansdk.ErrorCode
import com.zalrobex.weplansdk.WebResourceErrorInfo
import com.google.gson.JsonObject

internal class ErrorInfo(json: JsonObject) : WebResourceErrorInfo {
    override val code: ErrorCode =
        json["code"]?.asInt?.let { code -> ErrorCode.fromCode(code) } ?: WebResourceErrorInfo.Default.code
    override val description: String? =
        json["description"]?.asString
}
