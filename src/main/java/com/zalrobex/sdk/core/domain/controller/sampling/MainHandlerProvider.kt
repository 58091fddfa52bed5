/*
 * Returns a new Handler bound to the main looper on each call, so it can serve as a lazy
 * initializer.
 */
package com.zalrobex.sdk.core.domain.controller.sampling

import android.os.Handler
import android.os.Looper

internal object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
