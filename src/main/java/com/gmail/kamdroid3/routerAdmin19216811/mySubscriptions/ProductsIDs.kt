package com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions

/*************************************************************************************
 * This class provides the SKUs of products when the subscription will happen
 *************************************************************************************/
object ProductsIDs {
    /**
     * These IDs must match the subscription product IDs registered for the app on Google Play.
     */
    const val YEAR_SUBS = "year_sub"
    const val SIX_MONTH_SUBS = "six_months_subs"
    const val THREE_MONTH_SUBS = "three_months_subs"
    const val ONE_MONTH_SUBS = "one_month_sub"
}
