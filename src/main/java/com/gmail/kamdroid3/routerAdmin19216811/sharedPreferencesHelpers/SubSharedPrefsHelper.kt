/*
 * Stores the subscription flag in the default SharedPreferences. isNormalUser is only its
 * negation, so with nothing stored (the default is false), every user counts as normal until
 * isSubscribed is set to true.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers

import android.content.Context

import androidx.preference.PreferenceManager

class SubSharedPrefsHelper(context: Context?) {

	private val preferences = PreferenceManager.getDefaultSharedPreferences(context)

	companion object

	var isSubscribed: Boolean
		get() = preferences.getBoolean("my_sub_key", false)
		set(yesNo) {
			preferences.edit().putBoolean("my_sub_key", yesNo).apply()
		}

	val isNormalUser: Boolean
		get() = !isSubscribed
}
