/*
 * Message supplier that reports whether duration is non-negative, so a duration of 0 gives
 * "should? true".
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal class ShouldTestLambda(val duration: Long) : () -> String {
	override fun invoke(): String = "should? ${duration >= 0}"
}
