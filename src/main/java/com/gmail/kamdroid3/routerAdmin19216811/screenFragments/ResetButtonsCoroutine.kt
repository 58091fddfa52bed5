/*
 * Suspending block that runs with a coroutine scope. It logs through the fragment's logDebug, then
 * sets up the fragment's start button again.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import kotlinx.coroutines.CoroutineScope

internal class ResetButtonsCoroutine(
    private val fragment: SpeedTestFragmentKT
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.logDebug(SetButtonsLog)
	    fragment.setupStartButton()
    }
}
