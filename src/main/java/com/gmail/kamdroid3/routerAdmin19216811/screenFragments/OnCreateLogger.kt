/*
 * Fixed message that onCreate passes to the fragment's debug logger.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal object OnCreateLogger : Function0<String> {
    override fun invoke() = "on create"
}
