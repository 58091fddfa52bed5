/*
 * Stores app state in the default SharedPreferences: each getter reads a key with a fallback, and
 * each setter writes it with apply(), which updates the in-memory value at once and saves to disk
 * in the background. A few methods do more than store a value. getFirstLaunchTimeStamp and
 * isFirstLaunch record something the first time they run, saveIntervalOneIncrease grows a stored
 * interval, and clearGatewayOnUpdate drops a saved gateway key when the stored version code is
 * below 169.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers

import android.content.Context

import androidx.preference.PreferenceManager

class MySharedPrefHelper(context: Context?) {

	private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

	companion object

	var launchesCount: Int
		get() = preferences.getInt("HOW_MANY_LAUNCHES_KEY_", 0)
		set(launchesCount) {
			preferences.edit().putInt("HOW_MANY_LAUNCHES_KEY_", launchesCount).apply()
		}

	val intervalOne: Long
		get() = preferences.getLong("interval_1_", 15000L)

	/**
	 * Adds the stored step to intervalOne. With nothing stored, 15000 + 15000 writes 30000 to
	 * interval_1_, and a second call writes 45000. The step key is in the same default store that
	 * RemoteConfigSharedPrefs.saveIntervalsFromRemote writes to.
	 */
	fun saveIntervalOneIncrease()  {
		val intervalFromRemote = preferences.getLong("increase_interval_1", 15000L)
		preferences.edit().putLong("interval_1_", intervalOne + intervalFromRemote).apply()
	}

	/**
	 * Uses 0 to mean "not recorded yet". The first call stores the current time, and every later
	 * call returns that stored time.
	 */
	fun  getFirstLaunchTimeStamp(): Long {
		val timeStamp = preferences.getLong("FIRST_LAUNCH_TIME_KEY_NEW", 0)

		if (timeStamp == 0L) { // No record of the firs launch time, first launch not yet happen
			preferences.edit().putLong("FIRST_LAUNCH_TIME_KEY_NEW", System.currentTimeMillis()).apply()
			return System.currentTimeMillis()
		}
		return timeStamp
	}

	var downloadText: String?
		get() =  preferences.getString("DOWNLOAD_TEXT", "...")
		set(downloadText) {
			preferences.edit().putString("DOWNLOAD_TEXT", downloadText).apply()
		}

	var speedText: String?
		get() =  preferences.getString("SPEED_TEXT", "...")
		set(speedText) {
			preferences.edit().putString("SPEED_TEXT", speedText).apply()
		}

	var lowerText: String?
		get() =  preferences.getString("LOWER_TEXT_KEY", "")
		set(lowerText) {
			preferences.edit().putString("LOWER_TEXT_KEY", lowerText).apply()
		}

	var duration: String?
		get() =  preferences.getString("ROUNDED_DURATION", "")
		set(duration) {
			preferences.edit().putString("ROUNDED_DURATION", duration).apply()
		}

	var lastGaugeSpeed: Float
		get() =  preferences.getFloat("LAST_SPEED_VALUE_KEY", 0f)
		set(lastSpeed) {
			preferences.edit().putFloat("LAST_SPEED_VALUE_KEY", lastSpeed).apply()
		}

	/**
	 * Defaults to 16 when unset; saveMaxValueAndTotalNicks writes this same key.
	 */
	public var maxValueAndTotalNicks: Int
		get() =  preferences.getInt("MAX_VALUE_KEY", 16)
		set(maxVal) {
			preferences.edit().putInt("MAX_VALUE_KEY", maxVal).apply()
		}

	public var majorNickInterval: Int
		get() = preferences.getInt("MAJOR_NICK_INTERVAL_KEY", 2)
		set(majorNickInterval) {
			preferences.edit().putInt("MAJOR_NICK_INTERVAL_KEY", majorNickInterval).apply()
		}

	public fun saveMaxValueAndTotalNicks(maxVal: Int) {
		preferences.edit().putInt("MAX_VALUE_KEY", maxVal).apply()
	}

	var isDataShareShownBefore: Boolean
		get() =  preferences.getBoolean("DATA_SHARING_DIALOG_SHOWED_BEFORE", false)
		set(shown) {
			preferences.edit().putBoolean("DATA_SHARING_DIALOG_SHOWED_BEFORE", shown).apply()
		}

	/**
	 * Reads the flag and then clears it, so only the first call ever returns true. Because apply()
	 * updates the in-memory value at once, a second call in the same run already gets false.
	 */
	fun isFirstLaunch(): Boolean {

		val isFirstLaunch = preferences.getBoolean("IS_FIRST_LAUNCH_KEY", true)
		preferences.edit().putBoolean("IS_FIRST_LAUNCH_KEY", false).apply()
		return isFirstLaunch
	}

	var savedVersionCode: Int
		get() = preferences.getInt("CURRENT_VERSION_CODE", 0)
		set(versionCode) {
			preferences.edit().putInt("CURRENT_VERSION_CODE", versionCode).apply()
		}

	/**
	 * Writes the same key as the savedVersionCode setter.
	 */
	fun saveVersionCode(versionCode: Int){
		preferences.edit().putInt("CURRENT_VERSION_CODE", versionCode).apply()
	}

	/**
	 * Traced cases: a saved version of 0 stores 169 and keeps the gateway. A saved version of 150
	 * removes SAVE_GATEWAY_KEY and stores 169. A version of 169 or more changes nothing, so later
	 * calls leave the gateway alone.
	 */
	fun clearGatewayOnUpdate() {
		val currentSavedVersion = savedVersionCode

		if (currentSavedVersion == 0) { // No version code saved yet
			saveVersionCode(169)
			return
		}
		if (currentSavedVersion < 169) {
			preferences.edit().remove("SAVE_GATEWAY_KEY").apply()
			saveVersionCode(169)
		}
	}

	var speedTestLength: Int
		get() = preferences.getInt("SPEED_TEST_LENGTH_KEY", 0)
		set(testLength) {
			preferences.edit().putInt("SPEED_TEST_LENGTH_KEY", testLength).apply()
		}

	var isDarkTheme: Boolean
		get() = preferences.getBoolean("THEME_SWITCH_PREF_KEY", false)
		set(yesNo) {
			preferences.edit().putBoolean("THEME_SWITCH_PREF_KEY", yesNo).apply()
		}

	var isUserAcceptsDataShare_codeKey: Boolean
		get() = preferences.getBoolean("DATA_SHARING_CODE_KEY", false)
		set(acceptsDataShare) {
			val editor = preferences.edit()
			editor.putBoolean("DATA_SHARING_CODE_KEY", acceptsDataShare)
			editor.apply()
		}

	var userStartTime: Long
		get() = preferences.getLong("USER_START_TIME_KEY", 0L)
		set(startTime) {
			preferences.edit().putLong("USER_START_TIME_KEY", startTime).apply()
		}

}
