/*
 * Stores one web-test event as a row of the "web" table, with the host test id, the origin as its
 * integer value and the web analysis as a JSON string. setCustomData fills these three columns
 * from a SyncableInfo, and getOrigin and getWebAnalysis turn the stored values back into typed
 * objects on read.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.KpiOrigin
import com.zalrobex.weplansdk.SyncableInfo
import com.zalrobex.weplansdk.WebAnalysis
import com.zalrobex.weplansdk.WebSyncable
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "web")
class WebEntity: EventSyncableEntity<SyncableInfo>(), WebSyncable {


    object Field {
        const val HOST_TEST_ID = "hostTestId"
        const val ORIGIN = "origin"
        const val WEB = "web"
    }

    @DatabaseField(columnName = Field.WEB)
    private var web: String? = null

    @DatabaseField(columnName = Field.HOST_TEST_ID)
    override var hostTestId: String = ""

    @DatabaseField(columnName = Field.ORIGIN)
    private var kpiOrigin: Int = KpiOrigin.Unknown.value()

    override val id: Int
        get() = getRowId()

    override fun setCustomData(syncableInfo: SyncableInfo) {
        hostTestId = syncableInfo.hostTestId
        kpiOrigin = syncableInfo.origin.value()

        web = syncableInfo.webAnalysis.toJsonString()
    }

    override fun getOrigin(): KpiOrigin {
        return KpiOrigin.fromValue(kpiOrigin)
    }

    override fun getWebAnalysis(): WebAnalysis {
        // A null web column, as on a row that setCustomData never filled, reads back as
        // WebAnalysis.Empty instead of being parsed.
        return web?.let {
            WebAnalysis.fromJson(it)
        } ?: WebAnalysis.Empty
    }

    override fun toDebugString(): String {
        return super<WebSyncable>.toDebugString()
    }

}
