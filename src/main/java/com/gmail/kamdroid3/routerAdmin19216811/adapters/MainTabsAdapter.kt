/*
 * Feeds a ViewPager2 from a caller-supplied list of fragments and keys each page by the long
 * stored under FRAGMENT_CREATION_TIME_KEY in its arguments. creationTimes mirrors those keys by
 * position, so containsItem answers from the same ids that getItemId returns; refreshFragment and
 * updateList must keep both lists in step. The list passed in is held by reference, not copied, so
 * these methods also change the caller's list.
 */
package com.gmail.kamdroid3.routerAdmin19216811.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gmail.kamdroid3.routerAdmin19216811.constants.FragmentsConstants.FRAGMENT_CREATION_TIME_KEY
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class MainTabsAdapter(activity: FragmentActivity, fragmentsList: MutableList<Fragment>) : FragmentStateAdapter(activity) {
    private val fragments = fragmentsList
    private val creationTimes: MutableList<Long?> = ArrayList(fragmentsList.size)

    init {
        for ((index, fr) in fragmentsList.withIndex()) {
            val id = fr.arguments?.getLong(FRAGMENT_CREATION_TIME_KEY)
            logDebug { "fragment id at $index is $id" }
            creationTimes.add(id)
        }
    }

    private fun logDebug(msg: () -> String) {
        debugLog("ma_t_ad", msg)
    }

    override fun containsItem(itemId: Long): Boolean {
        logDebug { "check item id $itemId" }
        val ifContainsItemId = creationTimes.contains(itemId)
        logDebug { "is contains? $ifContainsItemId" }
        return ifContainsItemId
    }

    override fun createFragment(position: Int) = fragments[position]

    override fun getItemCount() = fragments.size

    /**
     * A fragment without arguments gets id 0, and an out-of-range position is caught and also
     * gives 0.
     */
    override fun getItemId(position: Int): Long {
        return try {
             fragments[position].arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) ?: 0L
        }catch (e:Exception) { 0L }
    }

    fun refreshFragment(index: Int, fragment: Fragment) {
        // The index must already exist, or set throws. Updating creationTimes as well means the
        // replaced fragment's id is no longer reported by containsItem.
        fragments[index] = fragment
        creationTimes[index] = fragment.arguments?.getLong(FRAGMENT_CREATION_TIME_KEY)
        notifyItemChanged(index)
    }

    fun updateList(newList: MutableList<Fragment>) {
        // The diff is calculated while fragments still holds the old pages, before the list is
        // cleared and refilled below. Both lists need at least two entries, because index 1 is
        // read for logging.
        val diffCallback = PagerDiffUtils(fragments, newList)
        val diffsResult = DiffUtil.calculateDiff(diffCallback)
        logDebug { "calculating differences," }
        val oldTime = fragments[1].arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) ?: 0L
        val newTime = newList[1].arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) ?: 0L
        logDebug { "old time: $oldTime , new Time $newTime, are equals? " + (oldTime == newTime) }
        fragments.clear()
        fragments.addAll(newList)
        creationTimes.clear()
        fragments.mapTo(creationTimes) { it.arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) }
        notifyDataSetChanged()
        diffsResult.dispatchUpdatesTo(this)
    }
}
