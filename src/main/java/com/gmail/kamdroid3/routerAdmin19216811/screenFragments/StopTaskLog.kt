/*
 * Stateless function object that yields one unchanging message string when invoked.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object StopTaskLog : () -> String {
	override fun invoke(): String = "stopping task"
}
