/*
 * Base for data sources whose tables live in the user database: subclasses pass only their row
 * class, and the helper is always UserDatabaseHelper.getInstance for the given context.
 */
package com.zalrobex.sdk.core.repository.sqlite.user

import android.content.Context
import com.zalrobex.sdk.core.database.user.UserDatabaseHelper
import com.zalrobex.sdk.core.repository.sqlite.OrmLiteBasicDataSource

abstract class UserOrmLiteBasicDataSource<RAW : Any> : OrmLiteBasicDataSource<RAW> {
    constructor(
        context: Context,
        typeParameterClass: Class<RAW>
    ): super(
        typeParameterClass = typeParameterClass,
        helper = UserDatabaseHelper.getInstance(context)
    )
}
