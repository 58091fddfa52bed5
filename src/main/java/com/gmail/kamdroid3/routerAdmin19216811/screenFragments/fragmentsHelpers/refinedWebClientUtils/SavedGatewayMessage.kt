/*
 * Returns a constant text noting that the url is the saved gateway.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object SavedGatewayMessage : () -> String {
    override fun invoke() = "url is the saved gateway ---"
}
