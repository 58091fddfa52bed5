/*
 * Returns one fixed debug text, unchanged, each time it is invoked.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object AfterFiveSecondsMessage : () -> String {
    override fun invoke() = "after 5 seconds"
}
