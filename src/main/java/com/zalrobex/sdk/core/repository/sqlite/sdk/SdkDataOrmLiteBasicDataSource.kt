/*
 * Ties the OrmLite data source to the SdkDatabaseHelper instance for the context, so subclasses
 * supply only their entity class.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk

import android.content.Context
import com.zalrobex.sdk.core.database.sdk.SdkDatabaseHelper
import com.zalrobex.sdk.core.repository.sqlite.OrmLiteBasicDataSource

abstract class SdkDataOrmLiteBasicDataSource<RAW>(context: Context,
                                      typeParameterClass: Class<RAW>):
    OrmLiteBasicDataSource<RAW>(typeParameterClass, SdkDatabaseHelper.getInstance(context))
