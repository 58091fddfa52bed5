/*
 * Same message as ListSizeLogger; loadGatewayList logs it after inserting the favorite.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

internal class ListSizeLoggerAlt(private val list: List<String>) : Function0<String> {
    override fun invoke(): String = "data size before: ${list.size}, item zero ${list[0]}"
}
