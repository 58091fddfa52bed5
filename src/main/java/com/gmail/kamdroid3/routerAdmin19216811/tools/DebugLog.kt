package com.gmail.kamdroid3.routerAdmin19216811.tools

import android.util.Log

/** logs the message, built only when debug logging is on for the tag */
fun debugLog(tag: String, msg: () -> String) {
    if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, msg())
}
