/*
 * Returns a constant prefix text for logging the original url.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object OriginalUrlMessage : () -> String {
    override fun invoke() = "original url --- "
}
