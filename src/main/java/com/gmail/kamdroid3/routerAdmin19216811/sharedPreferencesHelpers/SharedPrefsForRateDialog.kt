package com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers

import android.content.Context

import androidx.preference.PreferenceManager

class SharedPrefsForRateDialog(context : Context) {

	private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

	var shouldShow: Boolean
		get() = preferences.getBoolean("SHOULD_SHOW_KEY", true)
		set(show) {
			preferences.edit().putBoolean("SHOULD_SHOW_KEY", show).apply()
		}

	var rateDialogLaunchesToShow: Int
		get() = preferences.getInt("LAUNCHES_TO_SHOW_RATE_DIALOG_KEY", 5)
		set(launches) {
			preferences.edit().putInt("LAUNCHES_TO_SHOW_RATE_DIALOG_KEY", launches).apply()
		}

	var daysToShow : Int
		get() = preferences.getInt("DAYS_TO_SHOW_RATE_DIALOG_KEY", 3)
		set(days) {
			preferences.edit().putInt("DAYS_TO_SHOW_RATE_DIALOG_KEY", days).apply()
		}

	companion object
}
