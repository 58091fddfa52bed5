package com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling

/**
 * Stores flag if [url] inside SSL error list and accepted or declined
 */
class ErrorInList (val isFound: Boolean, val isAccepted: Boolean, val date: String, val sslError: String, val url: String)
