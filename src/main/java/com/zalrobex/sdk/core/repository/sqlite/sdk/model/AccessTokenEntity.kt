/*
 * Maps one row of the access_token table through ORMLite. A row holds the token, refresh token,
 * type and expiry of an AuthToken, linked by a non-null foreign key to an AccountInfoEntity. A row
 * is filled in two steps: invoking the entity with its account sets that link, and updateToken
 * copies the token values in. The link has to be set before the row is written, because its column
 * does not allow null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.AuthToken
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "access_token")
internal class AccessTokenEntity: AuthToken, (AccountInfoEntity) -> AccessTokenEntity {

    object Field {
        const val ID = "_id"
        const val ID_ACCOUNT_INFO = "id_account_info"
        const val TOKEN = "token"
        const val EXPIRE_TIME = "expire_time"
        const val REFRESH_TOKEN = "refresh_token"
        const val TYPE = "type"
    }

    @DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    var id: Int = 0
        private set

    /**
     * lateinit, so reading it before invoke(accountInfo) has run throws
     * UninitializedPropertyAccessException.
     */
    @DatabaseField(columnName = Field.ID_ACCOUNT_INFO, foreign = true, canBeNull = false)
    private lateinit var accountInfo: AccountInfoEntity

    @DatabaseField(columnName = Field.TOKEN)
    override var token: String? = null
        private set

    /**
     * Held as epoch milliseconds and left at 0 until updateToken runs. getExpireTime turns this
     * value back into a WeplanDate.
     */
    @DatabaseField(columnName = Field.EXPIRE_TIME)
    private var expireTimeInMillis: Long = 0

    @DatabaseField(columnName = Field.REFRESH_TOKEN)
    override var refreshToken: String? = null
        private set

    @DatabaseField(columnName = Field.TYPE)
    override var type: String? = null
        private set

    /**
     * Returns the same instance, so creation can be chained, for example
     * AccessTokenEntity()(account).updateToken(token).
     */
    override fun invoke(accountInfo: AccountInfoEntity): AccessTokenEntity {
        this.accountInfo = accountInfo
        return this
    }

    override fun getExpireTime(): WeplanDate = WeplanDate(expireTimeInMillis)

    /**
     * Overwrites all four token values from any AuthToken. The account link and id are left
     * untouched, so the same row can be refreshed in place.
     */
    fun updateToken(accessToken: AuthToken) {
        this.token = accessToken.token
        this.refreshToken = accessToken.refreshToken
        this.expireTimeInMillis = accessToken.getExpireTime().millis
        this.type = accessToken.type
    }

}
