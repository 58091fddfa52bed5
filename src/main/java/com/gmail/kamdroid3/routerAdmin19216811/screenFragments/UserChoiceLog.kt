/*
 * Message supplier that puts the given choice number at the end of its text.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal class UserChoiceLog(val choice: Int) : () -> String {
	override fun invoke(): String = "user legth choice $choice"
}
