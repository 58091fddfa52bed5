/*
 * Stores event snapshots as entities. The factory is called once at construction, to learn the
 * entity class, and again for each save.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.weplansdk.SdkSubscription
import com.zalrobex.weplansdk.SyncableEventDataSource
import com.zalrobex.weplansdk.SyncableSnapshot

abstract class SyncableEventSdkDataOrmLiteDataSource<
        RAW : SyncableEntity<SNAPSHOT>,
        SNAPSHOT : SyncableSnapshot>(
        context: Context,
        private val createModelInstance: () -> RAW

) : SyncableSdkDataOrmLiteDataSource<RAW, SNAPSHOT>(context,
        createModelInstance().javaClass), SyncableEventDataSource<RAW, SNAPSHOT> {

    override fun save(snapshot: SNAPSHOT, sdkSubscription: SdkSubscription) {
        // A new entity each time, so each call creates a row. It gets the subscription id, common
        // info from the snapshot, and the snapshot itself as customData.
        val entity = createModelInstance().apply {
            setCommonInfo(sdkSubscription.subscriptionId, snapshot)
            customData = snapshot
        }
        saveRaw(entity)
    }
}
