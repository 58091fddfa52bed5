package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import com.gmail.kamdroid3.routerAdmin19216811.extensions.runOnUiThread
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches the fragment's data in the coroutine, then hands it to [WebViewLoadTask] on the UI thread.
 */
internal class GatewayLoadBlock(private val fragment: GateWayFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val gatewayUrls = fragment.loadGatewayList()
        val savedGatewayUrl = fragment.loadSavedGateway()
        // Both lists are loaded in the coroutine first; only the WebView task is handed to the UI
        // thread.
        fragment.runOnUiThread(WebViewLoadTask(fragment, gatewayUrls, savedGatewayUrl))
    }
}
