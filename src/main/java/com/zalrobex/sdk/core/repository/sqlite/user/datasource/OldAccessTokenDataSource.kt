/*
 * Reads and rewrites one stored AccessToken row in the user database. get picks the row with the
 * highest id_account_info, and save updates that same row with the value from d() on the given
 * l_2, cast to AuthToken, before writing it back.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.AccessToken
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AuthToken
import com.zalrobex.weplansdk.TokenSource
import dg.l_2
import java.sql.SQLException

/**
 * Data source to save/fetch only the newest access token available
 */
class OldAccessTokenDataSource(context: Context) : UserOrmLiteBasicDataSource<AccessToken>(
    context = context,
    typeParameterClass = AccessToken::class.java
), TokenSource<AccessToken> {

    override fun get(): AccessToken? {
        return try {
            // Sorting id_account_info in descending order and taking the first result gives the
            // newest row; a SQLException is logged and reported as null.
            dao.queryBuilder()
                    .orderBy("id_account_info", false)
                    .queryForFirst()
        } catch (sqlException: SQLException) {
            Logger.Log.error(sqlException, "Error getting CellData")
            null
        }
    }

    override fun remove(token: AccessToken) {
        dao.delete(token)
    }

    fun save(data: l_2<*, *>) {
        val currentToken: AccessToken? = get()
        currentToken?.updateToken(data.d() as AuthToken)
        dao.createOrUpdate(currentToken)
    }
}
