/*
 * Singleton function object that returns the same fixed message text on every call.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object AdLoadedLog : () -> String {
	override fun invoke(): String = "ad loaded"
}
