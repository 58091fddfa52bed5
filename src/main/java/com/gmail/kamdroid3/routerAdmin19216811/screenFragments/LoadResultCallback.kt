/*
 * Forwards a load outcome to the fragment's sendLoadResult as a fragment result.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal class LoadResultCallback(private val fragment: GateWayFragment) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) = fragment.sendLoadResult(result)
}
