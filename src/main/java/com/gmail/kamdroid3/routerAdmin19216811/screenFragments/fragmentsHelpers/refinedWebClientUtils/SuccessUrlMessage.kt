/*
 * Builds a log text naming the given url, printing "null" when absent.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

internal class SuccessUrlMessage(private val url: String?) : () -> String {
    override fun invoke() = "success url is $url"
}
