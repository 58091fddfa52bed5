/*
 * Fixed message that onDestroyView logs just before the binding is cleared.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object ViewDestroyedLogger : Function0<String> {
    override fun invoke() = "view destroyed"
}
