/*
 * Adds sync queries on a "timestamp" column to the SDK data source. These are: the latest row, a
 * bounded page in a time range, and deletion by row id. Read errors are logged and turned into
 * null or an empty list.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SyncableDataSource
import com.zalrobex.weplansdk.SyncableSnapshot
import java.sql.SQLException

abstract class SyncableSdkDataOrmLiteDataSource<RAW : SyncableEntity<SNAPSHOT>, SNAPSHOT : SyncableSnapshot>(context: Context, classType: Class<RAW>) : SdkDataOrmLiteBasicDataSource<RAW>(context, classType), SyncableDataSource<RAW> {

    override val last: RAW?
        get() = try {
            // Sorts by timestamp descending and takes one row, so the newest entity is returned.
            // Equal timestamps are not ordered further.
            dao.queryBuilder().limit(1L).orderBy("timestamp", false).query().firstOrNull()
        } catch (e: SQLException) {
            Logger.Log.error(e, "Error getting last " + typeParameterClass)
            null
        }

    override fun deleteData(data: List<RAW>) {
        // Deletes by each entity's rowId, in one call to deleteBatch.
        this.deleteBatch(data.map { it.rowId })
    }

    /**
     * Both bounds are inclusive, as SQL BETWEEN is. For example, 1000 to 2000 with limit 50
     * returns at most 50 rows in ascending _id order, each with a timestamp from 1000 to 2000.
     */
    override fun getData(startTimestamp: Long, endTimestamp: Long, limit: Long): List<RAW> = try {
        dao.queryBuilder()
                .limit(limit)
                .orderBy("_id", true)
                .where()
                .between("timestamp", startTimestamp, endTimestamp)
                .query()
    } catch (e: SQLException) {
        Logger.Log.error(e, "Error getting unsent " + typeParameterClass + " list")
        emptyList()
    }
}
