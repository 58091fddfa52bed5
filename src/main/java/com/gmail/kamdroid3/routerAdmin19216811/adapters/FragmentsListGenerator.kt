/*
 * Builds the main tab fragments in a fixed order. getFragmentByIndex creates a fresh fragment for
 * positions 0 to 4 and gives each one the current System.nanoTime() value. getFragmentsList
 * collects all five into a new mutable list.
 */
package com.gmail.kamdroid3.routerAdmin19216811.adapters

import androidx.fragment.app.Fragment

import com.gmail.kamdroid3.routerAdmin19216811.NewFragmentDiscovery.FragmentDiscovery
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.GateWayFragment
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.RouterListFragment
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.SpeedTestFragmentKT
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.WiFiFragment
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class FragmentsListGenerator {

    private fun logDebug(msg: () -> String) {
        debugLog("fr_li_g", msg)
    }

    fun getFragmentByIndex(index: Int): Fragment? {
        // This timestamp is read separately from the ones passed below, so it need not equal any
        // fragment's value.
        logDebug { "nano time ${System.nanoTime()}" }
        return when (index) {
            0 -> RouterListFragment.newInstance(System.nanoTime())
            1 -> WiFiFragment.newInstance(System.nanoTime())
            2 -> GateWayFragment.newInstance(System.nanoTime())
            3 -> SpeedTestFragmentKT.newInstance(System.nanoTime())
            4 -> FragmentDiscovery.newInstance(System.nanoTime())
            else -> null
        }
    }

    fun getFragmentsList(): MutableList<Fragment> {
        val fragmentsList = mutableListOf<Fragment>()
        // Every index from 0 to 4 has a branch, so nothing is skipped and the list always has five
        // entries; an index outside that range returns null.
        for (i in 0..4) getFragmentByIndex(i)?.let { fragmentsList.add(it) }
        return fragmentsList
    }
}
