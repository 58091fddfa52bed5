package prefs

import android.content.Context
import androidx.preference.PreferenceManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import settings.WeplanMode

/** The data sharing mode the user chose */
class ModeState(context: Context) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun currentFlow(): Flow<WeplanMode> =
        flowOf(WeplanMode.valueOf(preferences.getString("WEPLAN_CHOSEN_MODE", WeplanMode.ON.name)!!))
}
