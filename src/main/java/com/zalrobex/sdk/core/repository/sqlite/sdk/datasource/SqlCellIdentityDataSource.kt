/*
 * Stores cell identities as entities and reads them back newest first; parse turns an incoming
 * CellIdentity into an entity, and add persists that entity through saveRaw from the basic data
 * source. Read failures are logged and replaced by an empty list or a zero date rather than
 * propagated.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.CellIdentityEntity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.CellIdentity
import com.zalrobex.weplansdk.CellIdentityRepository
import java.sql.SQLException

internal class SqlCellIdentityDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<CellIdentityEntity>(context, CellIdentityEntity::class.java),
    CellIdentityRepository<CellIdentityEntity> {

    override fun parse(cellIdentity: CellIdentity): CellIdentityEntity {
        return CellIdentityEntity().init(cellIdentity)
    }

    override fun add(cellIdentity: CellIdentity) {
        saveRaw(parse(cellIdentity))
    }

    override fun getAll(): List<CellIdentityEntity> {
        return try {
            dao
                    .queryBuilder()
                    .orderBy("timestamp", false)
                    .query()

        } catch (e: SQLException) {
            Logger.error(e, "Error getting CellIdentity list")
            listOf()
        }
    }

    /**
     * Gives the date of the newest row, or WeplanDate(0L) both when the table is empty and when
     * the query throws, so callers cannot tell those two cases apart.
     */
    override fun getLastDate(): WeplanDate {
        return try {
            dao
                .queryBuilder()
                .orderBy("timestamp", false)
                .limit(1)
                .query()
                .firstOrNull()?.getDate() ?: WeplanDate(0L)

        } catch (e: SQLException) {
            Logger.error(e, "Error getting CellIdentity list")
            WeplanDate(0L)
        }
    }
}
