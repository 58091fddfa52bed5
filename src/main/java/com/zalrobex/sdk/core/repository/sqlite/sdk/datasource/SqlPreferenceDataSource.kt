/*
 * Keeps preferences as rows keyed by name with string values, and layers typed getters and setters
 * over one read path and one write path. Each read and save runs inside doAsync while the calling
 * thread waits on a latch for up to three seconds, so every public method blocks. A missing key, a
 * query error or a timeout all yield a fresh default entity for that key, and the typed getters
 * fall back to the caller's default when its value is null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.datasource

import android.content.Context
import com.zalrobex.sdk.core.repository.sqlite.sdk.SdkDataOrmLiteBasicDataSource
import com.zalrobex.sdk.core.repository.sqlite.sdk.model.SdkPreferenceEntity
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.PreferencesManager
import java.sql.SQLException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

internal class SqlPreferenceDataSource(context: Context) : SdkDataOrmLiteBasicDataSource<SdkPreferenceEntity>(context, SdkPreferenceEntity::class.java), PreferencesManager {

    private fun createDefault(key: String): SdkPreferenceEntity = SdkPreferenceEntity().invoke(key)

    private fun saveBlocking(data: SdkPreferenceEntity) {
        val countDownLatch = CountDownLatch(1)

        doAsync {
            saveRaw(data)
            countDownLatch.countDown()
        }

        // The result of await is ignored, so after three seconds this returns whether or not
        // saveRaw has finished.
        countDownLatch.await(3, TimeUnit.SECONDS)
    }

    private fun <TYPE> savePreference(key: String, value: TYPE) {
        getPreference(key).also {
            // Values are stored as text through toString, so true becomes "true" and 42L becomes
            // "42".
            it.update(value.toString())

            saveBlocking(it)
        }
    }

    private fun getPreference(key: String): SdkPreferenceEntity {
        val countDownLatch = CountDownLatch(1)
        var data: SdkPreferenceEntity? = null

        doAsync {
            try {
                data = getDao().queryBuilder()
                    .where().eq("key", key)
                    .queryForFirst() ?: createDefault(key)

            } catch (e: SQLException) {
                Logger.error(e, "Error getting Preference $key")
            }
            countDownLatch.countDown()
        }

        countDownLatch.await(3, TimeUnit.SECONDS)

        // If the latch timed out or the query threw, data is still null here and a new default
        // entity for the key is returned.
        return data ?: createDefault(key)
    }

    override fun getBooleanPreference(key: String, default: Boolean): Boolean {
        // toBoolean gives true only for "true" in any letter case; any other stored text gives
        // false rather than the default.
        return getPreference(key).getValue()?.toBoolean() ?: default
    }

    override fun getLongPreference(key: String, default: Long): Long {
        return getPreference(key).getValue()?.toLong() ?: default
    }

    override fun getStringPreference(key: String, default: String): String {
        return getPreference(key).getValue() ?: default
    }

    override fun saveBooleanPreference(key: String, value: Boolean)
        = savePreference(key, value)

    override fun saveLongPreference(key: String, value: Long)
        = savePreference(key, value)

    override fun saveStringPreference(key: String, value: String)
        = savePreference(key, value)
}
