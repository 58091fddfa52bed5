/*
 * When invoked, builds a WebViewLoader over the fragment, the URLs and the gateway URL, with
 * LoadResultCallback for the outcome, then calls loadNext.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils.WebViewLoader

internal class WebViewLoadTask(
    private val fragment: GateWayFragment,
    private val urls: List<String>,
    private val gatewayUrl: String?
) : () -> Unit {
    
    
    /**
     * The binding is read at this point, so it is null once the view is destroyed.
     */
    override fun invoke() {
        WebViewLoader(
            fragment, fragment.binding, urls, gatewayUrl, LoadResultCallback(fragment)
        ).loadNext()
    }
}
