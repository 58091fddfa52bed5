/*
 * Stores temporal ids as TemporalIdEntity rows in the user database, each tied to an rlp id
 * through the rlp_id column. save copies the rlp id, the id and the creation millis from a
 * TemporalIdInfo into a new row. Reads return an empty list on any exception, and deleteData
 * removes rows by their ids in one batch.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.user.UserOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.user.model.TemporalIdEntity
import com.zalrobex.weplansdk.TemporalIdDataSource
import com.zalrobex.weplansdk.TemporalIdInfo

class SqlTemporalIdDataSource(
    context: Context
) : UserOrmLiteBasicDataSource<TemporalIdEntity>(context, TemporalIdEntity::class.java), TemporalIdDataSource {

    override fun deleteData(elements: List<TemporalIdEntity>) {
        deleteBatch(
            elements.map {
                it.id
            }
        )
    }

    override fun getAll(): List<TemporalIdEntity> {
        return try {
            this.dao.queryForAll()
        } catch (e: Exception) {
            listOf()
        }
    }

    /**
     * Only this query is synchronized, on the data source instance.
     */
    @Synchronized
    override fun getAllByRlp(rlpId: Int): List<TemporalIdEntity> {
        return try {
            this.dao.queryBuilder().where().eq("rlp_id", rlpId).query()
        } catch (e: Exception) {
            listOf()
        }
    }

    override fun save(temporalIdInfo: TemporalIdInfo) {
        val temporalId = TemporalIdEntity()
        temporalId.idRlp = temporalIdInfo.rlpId
        temporalId.ulid = temporalIdInfo.id
        temporalId.creationTimestamp = temporalIdInfo.creationDate.millis

        saveRaw(temporalId)
    }

}
