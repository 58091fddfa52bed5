/*
 * Saves remote configuration values under keys chosen by the caller in the default
 * SharedPreferences, and reads two boolean flags back, each defaulting to true before anything is
 * saved. The interval keys in remoteKeys are the ones MySharedPrefHelper reads for intervalOne and
 * saveIntervalOneIncrease.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers

import android.content.Context

import androidx.preference.PreferenceManager

class RemoteConfigSharedPrefs(context: Context?) {

	private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

	companion object {

		const val LIVE_VERSION_NUMBER_KEY = "live_version_to_be_forced"
		const val SHOULD_FORCE_AN_UPDATE_KEY = "force_update"
	}

	fun saveRemoteConfigValue(key: String?, valueFromCloud: Boolean) {
		val editor = preferences.edit()
		editor.putBoolean(key, valueFromCloud)
		editor.apply()
	}

	fun saveIntervalsFromRemote(key: String?, interval: Long) {
		val editor = preferences.edit()
		editor.putLong(key, interval)
		editor.apply()
	}

	fun tutelaRemoteValueIsTrue(): Boolean {
		return preferences.getBoolean("tutela_remote_key", true)
	}

	val isToUseAdaptiveBanner: Boolean
		get() = preferences.getBoolean("use_adaptive_banner_key", true)

	/**
	 * Builds a new array on every read.
	 */
	val remoteKeys: Array<String>
		get() = arrayOf("tutela_remote_key", "use_adaptive_banner_key", "interval_1_", "increase_interval_1")
}
