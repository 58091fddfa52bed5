/*
 * Returns a constant text noting a cancelled HTTP authentication request.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object HttpAuthCancelMessage : () -> String {
    override fun invoke(): String = "on cancel http auth received"
}
