/*
 * Singleton message supplier whose invocation returns one constant string each time.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object TestCompletedLog : () -> String {
	override fun invoke(): String = "test completed"
}
