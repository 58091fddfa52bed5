/*
 * Stores video test results in the "video" table on top of the event context columns from
 * EventSyncableEntity. It adds a host test id, an origin int code and the video analysis as JSON.
 * setCustomData writes all three from a snapshot. getVideoAnalysis parses the JSON on each call
 * and gives Unknown when the column is null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model

import com.zalrobex.weplansdk.Origin
import com.zalrobex.weplansdk.VideoAnalysis
import com.zalrobex.weplansdk.VideoInfo
import com.zalrobex.weplansdk.VideoSnapshot
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "video")
internal class VideoEntity : EventSyncableEntity<VideoSnapshot>(), VideoInfo {

    @DatabaseField(columnName = Field.HOST_TEST_ID)
    private var hostTestIdValue: String = ""

    override fun getHostTestId(): String = hostTestIdValue

    /**
     * Stored as the Origin int code; rows never filled hold the code of Unknown.
     */
    @DatabaseField(columnName = Field.ORIGIN)
    private var kpiOrigin: Int = Origin.Unknown.toInt()

    override val origin: Origin
        get() = Origin.fromInt(kpiOrigin)

    @DatabaseField(columnName = Field.VIDEO)
    private var video: String? = null

    override fun getVideoAnalysis(): VideoAnalysis {
        // No caching: each call parses the JSON again and returns a fresh object.
        return video?.let { VideoAnalysis.fromJson(it) } ?: VideoAnalysis.VideoAnalysisFactory.Unknown
    }

    override fun setCustomData(syncableInfo: VideoSnapshot) {
        hostTestIdValue = syncableInfo.hostTestId
        kpiOrigin = syncableInfo.origin.toInt()
        // The analysis is always serialized, so only rows never filled read back as Unknown.
        video = syncableInfo.videoAnalysis.toJsonString()
    }

    /**
     * Exposes the generated row id from SyncableEntity.
     */
    fun getId(): Int = getRowId()

    object Field {
        const val HOST_TEST_ID = "hostTestId"
        const val ORIGIN = "origin"
        const val VIDEO = "video"
    }

}
