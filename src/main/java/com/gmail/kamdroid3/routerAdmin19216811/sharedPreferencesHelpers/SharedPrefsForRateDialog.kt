/*
 * Holds the rate dialog's show flag and its launch and day thresholds in the default
 * SharedPreferences. shouldShow defaults to true until something writes false. The two thresholds
 * take both their keys and their fallbacks from MyPrefKeys, so changing those constants changes
 * what is read.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers

import android.content.Context

import androidx.preference.PreferenceManager
import com.gmail.kamdroid3.routerAdmin19216811.constants.MyPrefKeys

class SharedPrefsForRateDialog(context : Context) {

	private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

	var shouldShow: Boolean
		get() = preferences.getBoolean("SHOULD_SHOW_KEY", true)
		set(show) {
			preferences.edit().putBoolean("SHOULD_SHOW_KEY", show).apply()
		}

	var rateDialogLaunchesToShow: Int
		get() = preferences.getInt(MyPrefKeys.LAUNCHES_TO_SHOW_RATE_DIALOG_KEY, MyPrefKeys.LAUNCHES_TO_SHOW_RATE_DIALOG_KEY_DEF_VALUE)
		set(launches) {
			preferences.edit().putInt(MyPrefKeys.LAUNCHES_TO_SHOW_RATE_DIALOG_KEY, launches).apply()
		}

	var daysToShow : Int
		get() = preferences.getInt(MyPrefKeys.DAYS_TO_SHOW_RATE_DIALOG_KEY, MyPrefKeys.DAYS_TO_SHOW_RATE_DIALOG_KEY_DEF_VALUE)
		set(days) {
			preferences.edit().putInt(MyPrefKeys.DAYS_TO_SHOW_RATE_DIALOG_KEY, days).apply()
		}

	companion object
}
