/*
 * Stateless function object whose call always yields the same message string.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object StartTaskLog : () -> String {
	override fun invoke(): String = "start task"
}
