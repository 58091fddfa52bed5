/*
 * Stores a temporary identifier as an ORMLite row in temporal_id and exposes it through
 * TemporalId, where getId returns the ulid string rather than the numeric row id.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.weplansdk.TemporalId
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "temporal_id")
class TemporalIdEntity: TemporalId {

    object Field {
        const val ID = "_id"
        const val CREATION_TIMESTAMP = "creation_timestamp"
        const val RLP_ID = "rlp_id"
        const val ULID = "ulid"
    }

    @DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    var id: Int = 0

    @DatabaseField(columnName = Field.CREATION_TIMESTAMP)
    var creationTimestamp: Long = 0

    @DatabaseField(columnName = Field.RLP_ID)
    var idRlp: Int = 0

    @DatabaseField(columnName = Field.ULID)
    var ulid: String = ""

    override fun getId(): String = ulid

    /**
     * Built from creationTimestamp on the first getCreationDate call and then cached, so later
     * changes to the timestamp do not show in the returned date.
     */
    private val lazyCreationDate by lazy { WeplanDate(creationTimestamp) }

    override fun getCreationDate(): WeplanDate = lazyCreationDate

    override fun getRlpId(): Int = idRlp

}
