package data

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The app's stored choices about the Weplan data sharing and its ads permission request */
class WeplanStore(context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    /** true while the user is still being asked for the ads permissions */
    fun isAskingForAdsPermissions(): Flow<Boolean> =
        flowOf(preferences.getBoolean("ASKING_FOR_ADS_PERMISSIONS", false))
}
