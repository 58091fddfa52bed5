/*
 * Forms the root of the syncable tables. It holds the generated row id, the subscription id, the
 * event time split into millis and timezone, the SIM connection status, and the SDK version number
 * and name. setCommonInfo fills the shared columns from a snapshot and setCustomData is left to
 * each subclass. setSdkInfo replaces the version defaults, which remain on any row where it is
 * never called.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.EventData
import com.zalrobex.weplansdk.SimConnectionStatus
import com.zalrobex.weplansdk.SyncableSnapshot
import com.j256.ormlite.field.DatabaseField

internal abstract class SyncableEntity<T : SyncableSnapshot> : EventData {

    /**
     * ORMLite assigns the id on insert; allowGeneratedIdInsert lets an entity that already has a
     * non-default id be inserted with that id.
     */
    @DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    private var id: Int = 0

    /**
     * Stays 0 until the entity has been inserted or loaded.
     */
    fun getRowId(): Int = id

    @DatabaseField(columnName = Field.SUBSCRIPTION_ID)
    private var subscriptionIdValue: Int = 0

    override val subscriptionId: Int
        get() = subscriptionIdValue

    @DatabaseField(columnName = Field.TIMESTAMP)
    private var timestamp: Long = 0

    @DatabaseField(columnName = Field.TIMEZONE)
    private var timezone: String? = null

    /**
     * Rebuilt from the stored millis and timezone on every read.
     */
    override val date: WeplanDate
        get() = WeplanDate(timestamp, timezone)

    @DatabaseField(columnName = Field.SIM_CONNECTION_STATUS)
    private var simConnectionStatusJson: String? = null

    /**
     * A null column, meaning setCommonInfo never ran, reads as Unknown.
     */
    override val simConnectionStatus: SimConnectionStatus
        get() = simConnectionStatusJson?.run {  SimConnectionStatus.fromJson(this) }
            ?: SimConnectionStatus.SimConnectionStatusFactory.Unknown

    @DatabaseField(columnName = Field.SDK_VERSION)
    private var sdkVersionValue: Int = 348

    override fun getSdkVersion(): Int = sdkVersionValue

    @DatabaseField(columnName = Field.SDK_VERSION_NAME)
    private var sdkVersionNameValue = "3.5.10"

    override fun getSdkVersionName(): String = sdkVersionNameValue

    /**
     * Only the version columns change; call this before saving so the row does not keep the
     * defaults above.
     */
    fun setSdkInfo(sdkVersion: Int, sdkVersionName: String) {
        sdkVersionValue = sdkVersion
        sdkVersionNameValue = sdkVersionName
    }

    open fun setCommonInfo(subscriptionId: Int, syncableInfo: T) {
        subscriptionIdValue = subscriptionId
        // Inside run, the bare timezone resolves to the local date's property, so
        // this@SyncableEntity is needed to assign the entity's own field.
        syncableInfo.date.toLocalDate().run {
            timestamp = millis
            this@SyncableEntity.timezone = timezone
        }
        // Always serialized, so the column is non-null once setCommonInfo has run.
        simConnectionStatusJson = syncableInfo.simConnectionStatus.toJsonString()
    }

    /**
     * Each table writes its own columns here; nothing in this class calls it.
     */
    abstract fun setCustomData(syncableInfo: T)

    object Field {
        const val ID = "_id"
        const val SUBSCRIPTION_ID = "subscription_id"
        const val TIMESTAMP = "timestamp"
        const val TIMEZONE = "timezone"
        const val SIM_CONNECTION_STATUS = "sim_connection_status"
        const val SDK_VERSION = "sdk_version"
        const val SDK_VERSION_NAME = "sdk_version_name"
    }

}
