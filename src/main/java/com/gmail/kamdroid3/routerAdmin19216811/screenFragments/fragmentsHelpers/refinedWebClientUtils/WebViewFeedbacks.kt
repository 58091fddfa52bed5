/*
 * Defines distinct integer feedback codes, one through five, plus minus one for undefined.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

object WebViewFeedbacks {
    /**
     * SSLErrorHandler also uses 1 and 2, but for cancelled and proceeded.
     */
    const val UNDEFINED = -1
    const val SUCCESS_LOADING = 1
    const val ERROR_LOADING = 2
    const val HTTP_LOGIN_CANCELLED = 3
    const val SSL_ERROR_CANCELLED = 4
    const val WAITING_USER_INPUT = 5

}
