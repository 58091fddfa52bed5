/*
 * Stores Wi-Fi provider records and looks them up either by BSSID, or by private IP among rows
 * that carry the fixed BSSID value. Lookups order by _id descending, so when several rows match,
 * the one with the highest _id is returned. Query and delete errors are logged and become null, an
 * empty list or no change. deleteExpired removes only rows that have the fixed BSSID and an
 * expires_at before now, while deleteAll clears the whole table.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WifiProviderEntity
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.WifiProvider
import com.zalrobex.weplansdk.WifiProviderRepository
import java.sql.SQLException

internal class SqliteWifiProviderDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<WifiProviderEntity>(context, WifiProviderEntity::class.java),
    WifiProviderRepository {

    override fun getByBssid(bssid: String): WifiProvider? {
        return try {
            // queryForFirst returns null when no row has this BSSID.
            getDao()
                .queryBuilder()
                .orderBy("_id", false)
                .where()
                .eq("wifi_bssid", bssid)
                .queryForFirst()

        } catch (e: SQLException) {
            Logger.error(e, "Error getting ${typeParameterClass} by bssid: $bssid")
            null
        }
    }

    override fun getUnknownWifiProviderByIp(ip: String): WifiProvider? {
        return try {
            // Both conditions must hold, so a row with this IP but a different BSSID is not
            // returned here.
            getDao()
                    .queryBuilder()
                    .orderBy("_id", false)
                    .where()
                    .eq("private_ip", ip)
                    .and()
                    .eq("wifi_bssid", "02:00:00:00:00:00")
                    .queryForFirst()

        } catch (e: SQLException) {
            Logger.error(e, "Error getting ${typeParameterClass} by ip: $ip")
            null
        }
    }

    fun getAll(): List<WifiProvider> {
        return try {
            getDao()
                    .queryBuilder()
                    .orderBy("_id", false)
                    .query()

        } catch (e: SQLException) {
            Logger.error(e, "Error getting ${typeParameterClass}")
            listOf()
        }
    }

    override fun save(data: WifiProvider) {
        saveRaw(WifiProviderEntity().invoke(data))
    }

    override fun deleteAll() {
        try {
            // No where clause is set, so the delete applies to every row in the table.
            getDao().deleteBuilder().also {
                it.delete()
            }
        } catch (e: SQLException) {
            Logger.error(e, "Error in deleteAll")
        }
    }

    override fun deleteExpired() {
        try {
            getDao().deleteBuilder().also {
                // Only entries stored without a real BSSID expire
                it.where()
                    .eq("wifi_bssid", "02:00:00:00:00:00").and()
                    .lt("expires_at", WeplanDateUtils.nowMillis())
                it.delete()
            }
        } catch (e: SQLException) {
            Logger.error(e, "Error in deleteExpired")
        }
    }
}
