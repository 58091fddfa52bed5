/*
 * Binds each kind of syncable event to its own ORMLite-backed data source. Each kind gives the
 * shared SyncableEventSdkDataOrmLiteDataSource base three things: an entity type, the snapshot
 * type that entity syncs, and a factory lambda that builds an empty entity. Because the class is
 * sealed, the set of kinds is closed to this file, so a `when` over SyncableEventDataSource can be
 * exhaustive. Most kinds are concrete and add nothing to the base. Ping and LocationCell are left
 * abstract because they also take on the EventSource and LocationCellSource contracts, so a
 * further subclass is needed before either can be constructed.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.SyncableEventSdkDataOrmLiteDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.GlobalThroughputEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.IndoorEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.LocationCellEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.NetworkDevicesEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PhoneCallEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.PingEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SpeedTestEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SyncableEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.VideoEntity
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.WebEntity
import com.zalrobex.weplansdk.EventSource
import com.zalrobex.weplansdk.GlobalThroughputSnapshot
import com.zalrobex.weplansdk.IndoorSnapshot
import com.zalrobex.weplansdk.LocationCellItem
import com.zalrobex.weplansdk.LocationCellSnapshot
import com.zalrobex.weplansdk.LocationCellSource
import com.zalrobex.weplansdk.NetworkDevicesSnapshot
import com.zalrobex.weplansdk.PhoneCallSnapshot
import com.zalrobex.weplansdk.PingSnapshot
import com.zalrobex.weplansdk.SdkSubscription
import com.zalrobex.weplansdk.SpeedTestSnapshot
import com.zalrobex.weplansdk.SyncableSnapshot
import com.zalrobex.weplansdk.VideoSnapshot
import com.zalrobex.weplansdk.WebSnapshot

/**
 * Base data source for syncable event data models
 */
sealed class SyncableEventDataSource<ENTITY : SyncableEntity<SNAPSHOT>, SNAPSHOT: SyncableSnapshot>(
    context: Context,
    modelFactory: () -> ENTITY
) : SyncableEventSdkDataOrmLiteDataSource<ENTITY, SNAPSHOT>(context, modelFactory) {
    /**
     * The factory here is { PingEntity() }, which returns a new entity on every call. The class
     * also implements EventSource typed to PingEntity, and being abstract it cannot be
     * instantiated directly.
     */
    abstract class Ping(context: Context): SyncableEventDataSource<PingEntity, PingSnapshot>(context, { PingEntity() }), EventSource<PingEntity>
    /**
     * Pairs the LocationCell entity and snapshot with the LocationCellSource contract, so any
     * concrete subclass serves both the syncing base and location-cell lookups.
     */
    abstract class LocationCell(context: Context): SyncableEventDataSource<LocationCellEntity, LocationCellSnapshot>(context, { LocationCellEntity() }), LocationCellSource {
        // Redeclared abstract here, so any concrete LocationCell source must supply this lookup.
        // It returns the latest item for a subscription between minTime and maxTime that matches
        // cellId and geohash. The declared return type is non-null, so an implementation cannot
        // signal absence with null.
        abstract override fun getLatest(sdkSubscription: SdkSubscription, minTime: Long, maxTime: Long, cellId: Long, geohash: String): LocationCellItem
    }
    /**
     * Web through NetworkDevices add no members. Each only fixes its entity and snapshot types and
     * passes a lambda that returns a freshly constructed entity on each call.
     */
    class Web(context: Context): SyncableEventDataSource<WebEntity, WebSnapshot>(context, { WebEntity() })
    class Indoor(context: Context): SyncableEventDataSource<IndoorEntity, IndoorSnapshot>(context, { IndoorEntity() })
    class Video(context: Context): SyncableEventDataSource<VideoEntity, VideoSnapshot>(context, { VideoEntity() })
    class PhoneCall(context: Context): SyncableEventDataSource<PhoneCallEntity, PhoneCallSnapshot>(context, { PhoneCallEntity() })
    class GlobalThroughput(context: Context): SyncableEventDataSource<GlobalThroughputEntity, GlobalThroughputSnapshot>(context, { GlobalThroughputEntity() })
    class SpeedTest(context: Context): SyncableEventDataSource<SpeedTestEntity, SpeedTestSnapshot>(context, { SpeedTestEntity() })
    class NetworkDevices(context: Context): SyncableEventDataSource<NetworkDevicesEntity, NetworkDevicesSnapshot>(context, { NetworkDevicesEntity() })
}
