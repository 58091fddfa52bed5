/*
 * Suspending block that stores one speed test save point by opening STResultsDBAccess on the
 * fragment's context.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.STResultsDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint
import kotlinx.coroutines.CoroutineScope

internal class SaveResultsCoroutine(
    private val fragment: SpeedTestFragmentKT,
    private val savePoint: SpeedTestSavePoint
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // When the fragment has no context, nothing runs, so this save point is not stored.
        fragment.context?.run {
            STResultsDBAccess(this).addResults(savePoint)
        }
    }
}
