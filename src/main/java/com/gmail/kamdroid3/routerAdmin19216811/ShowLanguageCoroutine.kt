/*
 * Runs as a coroutine body that reports the main activity screen under the given language through
 * trackScreen.
 */
package com.gmail.kamdroid3.routerAdmin19216811

import com.gmail.kamdroid3.routerAdmin19216811.extensions.trackScreen
import kotlinx.coroutines.CoroutineScope

internal class ShowLanguageCoroutine(
    private val language: String?,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When language is null, nothing is reported.
        if (language != null) {
            activity.trackScreen(language, "Main activity")
        }
    }
}
