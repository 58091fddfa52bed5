/*
 * Returns a constant text reporting a failed feedback load when invoked.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal object FeedbackErrorMessage : () -> String {
    override fun invoke() = "feedback error loading"
}
