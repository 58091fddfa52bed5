/*
 * Saves the given url as a favorite gateway, stamped with the current time in milliseconds, by
 * switching to the IO dispatcher. The caller suspends until the save ends, and nothing is stored
 * when the loader's fragment has no context.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysDBAccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Save [url] into [GatewaysDBAccess] on the IO dispatcher.  */
internal class SaveGatewayAction(
    private val url: String,
    private val loader: WebViewLoader
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            val gateWay = GateWay(url, System.currentTimeMillis())
            // A null context yields no database access, so the save is skipped without any error.
            val dbController = loader.fragment.context?.let {
                GatewaysDBAccess(it)
            }
            dbController?.saveFavoriteGateway(gateWay)
        }
    }
}
