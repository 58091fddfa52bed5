package com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions

/*************************************************************************************
 * What can go wrong while connecting to the store and fetching the subscriptions
 *************************************************************************************/
interface BillingConnectionFeedback {
    fun onBillingSetupCodeNotOk()
    fun onSKUDetailsNotOk()
    fun onBillingConnectionDisconnected()
    fun onFeatureNotSupported()
    fun onNoInternetConnection()
}
