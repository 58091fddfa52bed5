/*
 * Saves the SDK configuration by turning an SdkConfig into an entity, and reads it back as
 * whatever getFirst returns from the table.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkConfigEntity
import com.zalrobex.weplansdk.SdkConfig
import com.zalrobex.weplansdk.SdkConfigRepository

internal class SqlSdkConfigDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<SdkConfigEntity>(context, SdkConfigEntity::class.java),
    SdkConfigRepository<SdkConfigEntity> {

    override fun create(config: SdkConfig): SdkConfigEntity = SdkConfigEntity().invoke(config)

    override fun get(): SdkConfigEntity? = getFirst()

    /**
     * Each call saves a newly created entity built from the given config.
     */
    override fun save(config: SdkConfig) {
        saveRaw(create(config))
    }
}
