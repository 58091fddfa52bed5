package data

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import settings.WeplanMode

/** The app's stored choices about the Weplan data sharing and its ads permission request */
class WeplanStore(context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** true while the user is still being asked for the ads permissions */
    fun isAskingForAdsPermissions(): Flow<Boolean> =
        flowOf(preferences.getBoolean("ASKING_FOR_ADS_PERMISSIONS", false))

    /** true when the user agreed to share the network data */
    fun enabledFlow(): Flow<Boolean> = flowOf(preferences.getBoolean("DATA_SHARING_CODE_KEY", false))

    /** puts the data sharing mode in force */
    fun setMode(mode: WeplanMode) = preferences.edit().putString("WEPLAN_MODE", mode.name).apply()
}
