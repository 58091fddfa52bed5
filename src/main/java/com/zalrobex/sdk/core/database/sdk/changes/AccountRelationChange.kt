/*
 * Holds one account relation record as an immutable value: the five constructor values come back
 * unchanged through the AccountRelation getters, and the creation date is built from the stored
 * timestamp.
 */
package com.zalrobex.sdk.core.database.sdk.changes

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountRelation

class AccountRelationChange(
    private val timestamp: Long,
    private val weplanAccountId: Int,
    private val relationLinePlanId: Int,
    private val relationWeplanDeviceId: Int,
    private val optIn: Boolean
) : AccountRelation {

    override fun getCreationDate(): WeplanDate {
        // A new WeplanDate is made on every call.
        return WeplanDate(timestamp)
    }

    override fun getWeplanAccountId(): Int {
        return weplanAccountId
    }

    override fun getRelationLinePlanId(): Int {
        return relationLinePlanId
    }

    override fun getRelationWeplanDeviceId(): Int {
        return relationWeplanDeviceId
    }

    override fun isOptIn(): Boolean {
        return optIn
    }
}
