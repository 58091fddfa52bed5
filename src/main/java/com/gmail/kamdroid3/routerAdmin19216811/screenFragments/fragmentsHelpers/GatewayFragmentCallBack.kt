package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers

/**
 * Single-method callback that reports one boolean for each load outcome.
 */
interface GatewayFragmentCallBack {

    /**
     * Indicate success of loading
     *
     * @param isSuccessLoading true if the data load successful else false*/
    fun isSuccessLoading(isSuccessLoading: Boolean)
}
