package com.gmail.kamdroid3.routerAdmin19216811.extensions

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * bring runs on IO and use on Main. A null result from bring means use is never called.
 */
fun <T : Any> LifecycleCoroutineScope.bringAndUse(bring: suspend () -> T?, use: (T) -> Unit) {
    // Launch a coroutine on the IO dispatcher
    launch(Dispatchers.IO) {
        // Get bring result on the IO thread
        val result = bring()
        // Switch to Main dispatcher to use the result
        withContext(Dispatchers.Main) {
            result?.let(use)
        }
    }
}
