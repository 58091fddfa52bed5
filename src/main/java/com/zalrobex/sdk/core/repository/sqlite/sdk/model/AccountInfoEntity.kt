/*
 * Maps one row of the account_info table through ORMLite, holding login credentials together with
 * extra account identifiers and an opt-in flag. Two invoke overloads act as builders: both set the
 * creation time, one also sets the username and password, and each returns the same instance for
 * chaining. update and updateExtra then overwrite the credential group and the extra group
 * separately, from any AccountInfo or AccountExtra, so either group can be refreshed without
 * touching the other. Dates are kept as epoch milliseconds and turned back into WeplanDate when
 * read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AccountExtra
import com.zalrobex.weplansdk.AccountInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * User information and credentials
 */
@DatabaseTable(tableName = "account_info")
internal class AccountInfoEntity: AccountInfo, AccountExtra, (WeplanDate) -> AccountInfoEntity, (String, String, WeplanDate) -> AccountInfoEntity {

    object Field {
        const val ID = "_id"
        const val USERNAME = "username"
        const val PASSWORD = "password"
        const val CREATION_TIMESTAMP = "creation_timestamp"
        const val ID_WEPLAN_ACCOUNT = "id_weplan_account"
        const val ID_RELATION_WEPLAN_DEVICE = "id_relation_weplan_device"
        const val ID_RELATION_LINE_PLAN = "id_relation_line_plan"
        const val OPT_IN = "opt_in"
    }

    /**
     * The database generates this value on insert. allowGeneratedIdInsert also lets an id the
     * caller has already set be inserted as given. Unlike the access token entity, the setter here
     * is public.
     */
    @DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = Field.USERNAME)
    override var username: String? = null
        private set

    @DatabaseField(columnName = Field.PASSWORD)
    override var password: String? = null
        private set

    /**
     * Epoch milliseconds; it stays 0 unless one of the invoke overloads sets it.
     */
    @DatabaseField(columnName = Field.CREATION_TIMESTAMP)
    private var creationTimestamp: Long = 0

    @DatabaseField(columnName = Field.ID_WEPLAN_ACCOUNT)
    override var weplanAccountId: Int = 0
        private set

    /**
     * Readable only through getRelationWeplanDeviceId, because the interface declares that value
     * as a function rather than a property.
     */
    @DatabaseField(columnName = Field.ID_RELATION_WEPLAN_DEVICE)
    private var relationWeplanDevice: Int = 0

    @DatabaseField(columnName = Field.ID_RELATION_LINE_PLAN)
    override var relationLinePlanId: Int = 0
        private set

    /**
     * Defaults to true, so an account built through either invoke and never passed to updateExtra
     * reports that it has opted in.
     */
    @DatabaseField(columnName = Field.OPT_IN)
    private var optIn: Boolean = true

    /**
     * Sets only the creation time and leaves the username and password null.
     */
    override fun invoke(date: WeplanDate): AccountInfoEntity {
        this.creationTimestamp = date.millis
        return this
    }

    override fun invoke(username: String, password: String, creationDate: WeplanDate): AccountInfoEntity {
        this.username = username
        this.password = password
        this.creationTimestamp = creationDate.millis
        return this
    }

    override fun getCreationDate(): WeplanDate = WeplanDate(creationTimestamp)

    override fun getRelationWeplanDeviceId(): Int = relationWeplanDevice

    override fun isOptIn(): Boolean = optIn

    /**
     * Copies only the username and password. The creation time, id and extra fields stay as they
     * were.
     */
    fun update(accountInfo: AccountInfo) {
        this.username = accountInfo.username
        this.password = accountInfo.password
    }

    /**
     * Copies all four extra values, including optIn, so passing an AccountExtra whose isOptIn() is
     * false turns the default true off.
     */
    fun updateExtra(accountExtra: AccountExtra) {
        this.weplanAccountId = accountExtra.weplanAccountId
        this.relationLinePlanId = accountExtra.relationLinePlanId
        this.relationWeplanDevice = accountExtra.getRelationWeplanDeviceId()
        this.optIn = accountExtra.isOptIn()
    }

}
