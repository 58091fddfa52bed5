/*
 * Returns a constant text reporting a successful feedback load when invoked.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object FeedbackSuccessMessage : () -> String {
    override fun invoke() = "feedback success loading"
}
