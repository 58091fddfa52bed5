/*
 * Maps notification modes to and from their serialized strings; an unrecognised string falls back
 * to None.
 */
package com.zalrobex.sdk.profile

enum class PartnerNotification(val serialization: String) {
    None("none"),
    Start("start"),
    Background("background"),
    Coverage("coverage"),
    Throughput("throughput");

    companion object {
        fun get(value: String): PartnerNotification = values().firstOrNull { it.serialization == value } ?: None
    }
}
