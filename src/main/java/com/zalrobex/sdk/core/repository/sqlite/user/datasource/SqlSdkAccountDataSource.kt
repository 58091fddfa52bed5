/*
 * Persists account credentials in the user database, passing username and password through a
 * Cypher on the way in and out. Writes hand AccountInfo.updateCredentials an EncryptedAccountInfo
 * view of the account. get wraps the first stored row in a DecryptedAccountInfo, so callers read
 * plain values. Both wrappers forward the other fields unchanged and call the cypher only when
 * username or password is read.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccountInfo
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.AccountDataSource
import com.zalrobex.weplansdk.Cypher
import com.zalrobex.weplansdk.DefaultCypher
import com.zalrobex.weplansdk.SdkAccount
import com.zalrobex.weplansdk.WeplanAccount

class SqlSdkAccountDataSource(
    context: Context,
    private val cypher: Cypher<String, String> = DefaultCypher()
): UserOrmLiteBasicDataSource<AccountInfo>(context, AccountInfo::class.java), AccountDataSource<WeplanAccount> {

    override fun get(): WeplanAccount? = getFirst()?.let { DecryptedAccountInfo(cypher, it) }

    fun save(data: WeplanAccount) {
        // save always builds a fresh AccountInfo stamped with the current time; it does not read
        // the existing row first.
        val newAccountInfo = AccountInfo()(WeplanDateUtils.now())
        newAccountInfo.updateCredentials(EncryptedAccountInfo(cypher, data))
        dao.createOrUpdate(newAccountInfo)
    }

    override fun update(sdkAccount: SdkAccount) {
        // If no row exists yet, one is built from the same SdkAccount with encrypted credentials.
        // Either way, the account info is then updated from sdkAccount and written.
        val currentAccountInfo = (getFirst() ?: {
            val newAccountInfo = AccountInfo()(WeplanDateUtils.now())
            newAccountInfo.updateCredentials(EncryptedAccountInfo(cypher, sdkAccount))
            newAccountInfo
        }())

        currentAccountInfo.updateAccountInfo(sdkAccount)
        dao.createOrUpdate(currentAccountInfo)
    }

    private class EncryptedAccountInfo(
        cypher: Cypher<String, String>,
        private val original: WeplanAccount
    ): WeplanAccount {
        /**
         * With lazy, cypher.encrypt runs at most once per wrapper, and only if that property is
         * read.
         */
        private val encryptedPassword by lazy { cypher.encrypt(original.password) }
        private val encryptedUsername by lazy { cypher.encrypt(original.username) }

        override val creationDate: WeplanDate get() = original.creationDate
        override val password: String get() = encryptedPassword
        override val username: String get() = encryptedUsername
        override val weplanAccountId: Int get() = original.weplanAccountId
        override fun hasValidWeplanAccount(): Boolean {
            return original.hasValidWeplanAccount()
        }
        override val isOptIn: Boolean get() = original.isOptIn
    }

    private class DecryptedAccountInfo(
        cypher: Cypher<String, String>,
        private val encrypted: WeplanAccount
    ): WeplanAccount {
        /**
         * Decryption is deferred the same way, so get() makes no cypher call until username or
         * password is read.
         */
        private val decryptedPassword by lazy { cypher.decrypt(encrypted.password) }
        private val decryptedUsername by lazy { cypher.decrypt(encrypted.username) }

        override val creationDate: WeplanDate get() = encrypted.creationDate
        override val password: String get() = decryptedPassword
        override val username: String get() = decryptedUsername
        override val weplanAccountId: Int get() = encrypted.weplanAccountId
        override fun hasValidWeplanAccount(): Boolean {
            return encrypted.hasValidWeplanAccount()
        }
        override val isOptIn: Boolean get() = encrypted.isOptIn
    }
}
