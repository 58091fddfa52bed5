/*
 * Returns the most recent ping row by timestamp, or null when the table is empty or the query
 * throws an SQLException, which is logged.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity
import com.zalrobex.utils.logger.Logger
import java.sql.SQLException

internal class OrmLitePingDataSource(context: Context) : SyncableEventDataSource.Ping(context) {

    override fun getLast(): PingEntity? {
        return try {
            // Descending order plus limit 1 lets firstOrNull pick the newest row.
            getDao()
                    .queryBuilder()
                    .limit(1)
                    .orderBy("timestamp", false)
                    .query()
                    .firstOrNull()

        } catch (e: SQLException) {
            Logger.error(e, "Error getting unsent Ping list")
            null
        }
    }
}
