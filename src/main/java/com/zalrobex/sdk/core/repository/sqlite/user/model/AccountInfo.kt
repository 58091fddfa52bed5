/*
 * Stores one account's credentials, creation time, server-side ids and opt-in flag as an ORMLite
 * row in account_info, which AccessToken rows point to. One invoke overload seeds an instance with
 * credentials and a creation date, and the other with only the date; both return the same
 * instance. The update methods later copy values in from AccountCredentials, AccountExtra or an
 * SdkAccount, and the values are read back through the implemented interfaces. Apart from id,
 * every stored field is written only from inside the class.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountCredentials
import com.zalrobex.weplansdk.AccountExtra
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.WeplanAccountHolder
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "account_info")
class AccountInfo: AccountCredentials, AccountExtra, WeplanAccountHolder, (String, String, WeplanDate) -> AccountInfo, (WeplanDate) -> AccountInfo {

    override operator fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfo = apply {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
    }

    override operator fun invoke(date: WeplanDate): AccountInfo = apply {
        this.creationTimestamp = date.millis
    }

    object Field {
        const val ID = "_id"
        const val USERNAME = "username"
        const val CREATION_TIMESTAMP = "creation_timestamp"
        const val PASSWORD = "password"
        const val ID_WEPLAN_ACCOUNT = "id_weplan_account"
        const val ID_RELATION_LINE_PLAN = "id_relation_line_plan"
        const val ID_RELATION_WEPLAN_DEVICE = "id_relation_weplan_device"
        const val OPT_IN = "opt_in"
    }

    /**
     * The database assigns this on insert while it is 0; allowGeneratedIdInsert lets a row that
     * already has a non-zero id keep it.
     */
    @field:DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    var id: Int = 0

    /*
        Credentials
     */
    @field:DatabaseField(columnName = Field.USERNAME)
    override var username: String? = null
        private set

    @field:DatabaseField(columnName = Field.PASSWORD)
    override var password: String? = null
        private set

    /*
        Login Date
     */

    @field:DatabaseField(columnName = Field.CREATION_TIMESTAMP)
    private var creationTimestamp: Long = 0
    override val creationDate: WeplanDate
        get() = WeplanDate(creationTimestamp)

    /*
        Relations
     */

    @field:DatabaseField(columnName = Field.ID_WEPLAN_ACCOUNT)
    override var weplanAccountId: Int = 0
        private set

    @field:DatabaseField(columnName = Field.ID_RELATION_LINE_PLAN)
    override var relationLinePlanId: Int = 0
        private set

    @field:DatabaseField(columnName = Field.ID_RELATION_WEPLAN_DEVICE)
    private var relationWeplanDevice: Int = 0
    override val relationWeplanDeviceId: Int
        get() = relationWeplanDevice

    fun updateCredentials(accountInfo: AccountCredentials) {
        this.username = accountInfo.username
        this.password = accountInfo.password
    }

    fun updateExtra(accountExtra: AccountExtra) {
        this.weplanAccountId = accountExtra.weplanAccountId
        this.relationLinePlanId = accountExtra.relationLinePlanId
        this.relationWeplanDevice = accountExtra.relationWeplanDeviceId
        this.optIn = accountExtra.isOptIn
    }

    /**
     * Defaults to true, so an account that was never updated reads as opted in.
     */
    @field:DatabaseField(columnName = Field.OPT_IN)
    private var optIn: Boolean = true
    override val isOptIn: Boolean
        get() = optIn

    /**
     * Takes the opt-in flag and account id from the SdkAccount every time, but takes the line plan
     * and device ids only from the first active subscription. If that list is empty, the method
     * returns early and the relation ids stored before stay unchanged.
     */
    fun updateAccountInfo(sdkAccount: SdkAccount) {
        this.optIn = sdkAccount.isOptIn
        this.weplanAccountId = sdkAccount.weplanAccountId

        val firstActiveSubscription = sdkAccount.activeSdkSubscriptionList.firstOrNull() ?: return

        this.relationLinePlanId = firstActiveSubscription.relationLinePlanId
        this.relationWeplanDevice = firstActiveSubscription.relationWeplanDeviceId
    }
}
