/*
 * Fixed message that ResetButtonsCoroutine logs before setting up the start button.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object SetButtonsLog : () -> String {
	override fun invoke(): String = "set buttons to start task"
}
