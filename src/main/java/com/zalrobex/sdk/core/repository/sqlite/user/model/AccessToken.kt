/*
 * Stores an auth token as an ORMLite row in access_token, tied to one AccountInfo row by a
 * required foreign key. A caller attaches the owning account by invoking the instance with it and
 * fills the token fields through updateToken. The token, refresh token, expiry and type are then
 * read through the AuthToken interface.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AuthToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
class AccessToken: AuthToken, (AccountInfo) -> AccessToken {

    /**
     * Sets the owning account and returns this same instance so the call can be chained. It must
     * run before the row is stored, because the foreign column cannot be null.
     */
    override operator fun invoke(accountInfo: AccountInfo): AccessToken {
        this.accountInfo = accountInfo
        return this
    }

    object Field {
        const val ID_ACCOUNT_INFO = "id_account_info"
        const val ID = "_id"
        const val TOKEN = "token"
        const val REFRESH_TOKEN = "refresh_token"
        const val EXPIRE_TIME = "expire_time"
        const val TYPE = "type"
    }

    /*
        Entity Object Ralations
     */
    @DatabaseField(columnName = Field.ID_ACCOUNT_INFO, canBeNull = false, foreign = true)
    private lateinit var accountInfo: AccountInfo

    /*
        Entity Fields
     */
    @field:DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    var id: Int = 0
        private set

    @field:DatabaseField(columnName = Field.TOKEN)
    override var token: String? = null
        private set

    @field:DatabaseField(columnName = Field.REFRESH_TOKEN)
    override var refreshToken: String? = null
        private set

    /**
     * Expiry is stored as epoch milliseconds and wrapped in a new WeplanDate on each read; it
     * stays 0 until updateToken copies a value in.
     */
    @field:DatabaseField(columnName = Field.EXPIRE_TIME)
    private var expireTimeInMillis: Long = 0
    override val expireTime: WeplanDate
        get() = WeplanDate(expireTimeInMillis)

    @field:DatabaseField(columnName = Field.TYPE)
    override var type: String? = null
        private set

    /*
        Functions
     */

    fun updateToken(accessToken: AuthToken) {
        this.token = accessToken.token
        this.refreshToken = accessToken.refreshToken
        this.expireTimeInMillis = accessToken.expireTime.millis
        this.type = accessToken.type
    }
}
