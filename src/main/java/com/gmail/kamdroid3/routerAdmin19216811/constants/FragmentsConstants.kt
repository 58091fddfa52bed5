/*
 * Holds one key string for saving a fragment's creation time.
 */
package com.gmail.kamdroid3.routerAdmin19216811.constants

object FragmentsConstants {
    const val FRAGMENT_CREATION_TIME_KEY = "FRAGMENT_CREATION_TIME_KEY"
}
