/*
 * Reads and writes user info rows through a RuntimeExceptionDao from the shared
 * UserDatabaseHelper, unlike the sources built on UserOrmLiteBasicDataSource. get returns the
 * first row or null. update and create both go through createOrUpdate, and create first builds the
 * entity from a UserInfo through its invoke operator.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context
import com.zalrobex.sdk.core.database.user.UserDatabaseHelper
import com.zalrobex.sdk.core.repository.sqlite.user.model.UserInfoEntity
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.UserInfo
import com.zalrobex.weplansdk.UserInfoSource
import com.j256.ormlite.dao.RuntimeExceptionDao
import java.sql.SQLException

class SqlUserInfoDataSource(context: Context): UserInfoSource<UserInfoEntity> {

    private val dao: RuntimeExceptionDao<UserInfoEntity, *> = UserDatabaseHelper.getInstance(context).getRuntimeExceptionDao(UserInfoEntity::class.java)

    override fun get(): UserInfoEntity? = try {
        dao.queryBuilder().queryForFirst()
    } catch (sqlException: SQLException) {
        Logger.Log.error(sqlException, "Error trying to get if data is empty")
        null
    }

    override fun update(data: UserInfoEntity) {
        dao.createOrUpdate(data)
    }

    fun create(userInfo: UserInfo) {
        dao.createOrUpdate(UserInfoEntity().invoke(userInfo))
    }

}
