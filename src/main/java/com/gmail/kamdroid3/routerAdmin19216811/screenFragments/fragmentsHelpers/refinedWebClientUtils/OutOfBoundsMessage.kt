/*
 * Returns a constant out-of-bounds debug text each time it is invoked.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object OutOfBoundsMessage : () -> String {
    override fun invoke() = "out of bound"
}
