/*
 * Keeps the user's gender, age range and birthday as an ORMLite row in user_info, along with a
 * flag that tracks whether the current values have been sent. Both invoke and update overwrite the
 * data and clear the flag. updateSyncStatus lets a caller set the flag again, so hasBeenSent stays
 * true only until the next change.
 */
package com.zalrobex.sdk.core.repository.sqlite.user.model

import com.zalrobex.weplansdk.AgeRange
import com.zalrobex.weplansdk.Gender
import com.zalrobex.weplansdk.SyncableUserInfo
import com.zalrobex.weplansdk.UserInfo
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "user_info")
class UserInfoEntity: SyncableUserInfo, (UserInfo) -> UserInfoEntity {

    override operator fun invoke(userInfo: UserInfo): UserInfoEntity {
        this.gender = userInfo.getGender().getCode()
        this.ageRange = userInfo.getAgeRange().getCode()
        this.birthday = userInfo.getAgeBirth()
        this.sync = false
        return this
    }

    object Field {
        const val ID = "_id"
        const val GENDER = "gender"
        const val AGE_RANGE = "age_range"
        const val BIRTHDAY = "birthday"
        const val SYNC = "sync"
    }

    @DatabaseField(columnName = Field.ID, allowGeneratedIdInsert = true, generatedId = true)
    var id: Int = 0

    /**
     * Gender and age range are stored as their integer codes and turned back into enums by
     * fromCode on each read.
     */
    @DatabaseField(columnName = Field.GENDER)
    var gender: Int = Gender.Default.getCode()

    @DatabaseField(columnName = Field.AGE_RANGE)
    var ageRange: Int = AgeRange.Default.getCode()

    @DatabaseField(columnName = Field.BIRTHDAY)
    var birthday: Int = 0

    @DatabaseField(columnName = Field.SYNC)
    var sync: Boolean = false
    override fun hasBeenSent(): Boolean = this.sync

    override fun update(gender: Gender, ageRange: AgeRange, birthday: Int) {
        this.gender = gender.getCode()
        this.ageRange = ageRange.getCode()
        this.birthday = birthday
        this.sync = false
    }

    override fun getGender(): Gender = Gender.fromCode(this.gender)
    override fun getAgeRange(): AgeRange = AgeRange.fromCode(this.ageRange)
    override fun getAgeBirth(): Int = this.birthday

    override fun updateSyncStatus(sync: Boolean) {
        this.sync = sync
    }
}
