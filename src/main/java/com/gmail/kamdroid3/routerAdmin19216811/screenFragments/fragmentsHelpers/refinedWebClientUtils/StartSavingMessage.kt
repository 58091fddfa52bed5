/*
 * Returns a constant text logged when gateway saving begins.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object StartSavingMessage : () -> String {
    override fun invoke() = "start saving gateway"
}
