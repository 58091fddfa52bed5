/*
 * Finds the newest stored location-cell record for one subscription, cell and geohash inside a
 * time window, querying through the DAO inherited from the LocationCell base class; an
 * SQLException is logged and turned into a null result instead of being thrown.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.SdkSubscription
import java.sql.SQLException

internal class OrmLiteLocationCellDataSource(context: Context) : SyncableEventDataSource.LocationCell(context) {

    override fun getLatest(sdkSubscription: SdkSubscription, minTime: Long, maxTime: Long, cellId: Long, geohash: String): LocationCellEntity? {
        // Descending timestamp order with limit 1 leaves at most the newest match, and between is
        // inclusive, so a row stamped exactly at minTime or maxTime still counts.
        return try {
            val query = getDao()
                    .queryBuilder()
                    .limit(1)
                    .orderBy("timestamp", false)
                    .where()
                    .between("timestamp", minTime, maxTime)
                    .and()
                    .eq("subscription_id", sdkSubscription.getSubscriptionId())
                    .and()
                    .eq("cell_id", cellId)
                    .and()
                    .eq("geohash", geohash)

            Logger.info("Query: ${query.statement}")

            val result = query.query()
            Logger.info("Query Result: ${result.map { it.getDate() }}")

            result.firstOrNull()

        } catch (e: SQLException) {
            Logger.error(e, "Error getting unsent LocationCellEntity list")
            null
        }
    }
}
