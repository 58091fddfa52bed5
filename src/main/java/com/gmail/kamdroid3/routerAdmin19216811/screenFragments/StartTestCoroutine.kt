/*
 * Suspending block that builds a SpeedTestCoroutine from the link list and the fragment, then
 * starts its test.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestCoroutine
import kotlinx.coroutines.CoroutineScope

internal class StartTestCoroutine(
    private val fragment: SpeedTestFragmentKT,
    private val linkList: Array<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The instance is stored on the fragment before the test starts, and each call replaces
        // any instance the fragment held before.
        fragment.speedTestCoroutine = SpeedTestCoroutine(linkList, fragment)
	    fragment.speedTestCoroutine?.startTest()
    }
}
