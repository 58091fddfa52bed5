/*
 * Keeps the password dialog's options in a private SharedPreferences file named after this class's
 * simple name, so renaming the class would read from a new, empty file. Unset values fall back to
 * a length of 5, lowercase on, uppercase off, both seek bars at 0, and empty prefix and suffix.
 */
package com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers

import android.content.Context

class PasswordDialogPrefHelper(context: Context) {

	private val preferences =
		context.getSharedPreferences(PasswordDialogPrefHelper::class.java.simpleName, Context.MODE_PRIVATE)

	companion object Keys

	var passwordLength: Int
		get() = preferences.getInt("PASSWORD_LENGTH_KEY", 5)
		set(passwordLength) {
			preferences.edit().putInt("PASSWORD_LENGTH_KEY", passwordLength).apply()
		}

	var lowerCaseStatus: Boolean
		get() = preferences.getBoolean("LOWER_CASE_IS_CHECKED_KEY", true)
		set(isChecked) {
			preferences.edit().putBoolean("LOWER_CASE_IS_CHECKED_KEY", isChecked).apply()
		}

	var upperCaseStatus: Boolean
		get() = preferences.getBoolean("UPPER_CASE_IS_CHECKED_KEY", false)
		set(isChecked) {
			preferences.edit().putBoolean("UPPER_CASE_IS_CHECKED_KEY", isChecked).apply()
		}

	var numbersSeekBarValue: Int
		get() = preferences.getInt("NUMBERS_SEEK_BAR_KEY", 0)
		set(value) {
			preferences.edit().putInt("NUMBERS_SEEK_BAR_KEY", value).apply()
		}

	var specialsSeekBarValue: Int
		get() = preferences.getInt("SPECIALS_SEEK_BAR_KEY", 0)
		set(value) {
			preferences.edit().putInt("SPECIALS_SEEK_BAR_KEY", value).apply()
		}

	var startsWithData: String?
		get() = preferences.getString("STARTS_WITH_KEY", "")
		set(start) {
			preferences.edit().putString("STARTS_WITH_KEY", start).apply()
		}

	var endsWithData: String?
		get() = preferences.getString("ENDS_WITH_KEY", "")
		set(end) {
			preferences.edit().putString("ENDS_WITH_KEY", end).apply()
		}

	/**
	 * Goes through the seven setters, each with its own edit and apply(), so the values are not
	 * written as one batch. The parameters put upperCase before lowerCase, so positional call
	 * sites must follow the declared order.
	 */
	fun saveAll(mPasswordLength: Int,
					  upperCase: Boolean,
					  lowerCase: Boolean,
					  numbersSB: Int,
					  specialsSB: Int,
					  startsWith: String,
					  endsWith: String) {

			passwordLength = mPasswordLength
			upperCaseStatus = upperCase
			lowerCaseStatus = lowerCase
			numbersSeekBarValue = numbersSB
			specialsSeekBarValue = specialsSB
			startsWithData = startsWith
			endsWithData = endsWith
	}
}
