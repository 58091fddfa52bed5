/*
 * Compares two lists of fragments for DiffUtil by reading a creation-time Long stored in each
 * fragment's arguments under FRAGMENT_CREATION_TIME_KEY. DiffUtil asks for both sizes, then calls
 * areItemsTheSame and, for matched pairs, areContentsTheSame. Both reduce to the same time
 * equality, so a matched fragment always counts as unchanged.
 */
package com.gmail.kamdroid3.routerAdmin19216811.adapters

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import com.gmail.kamdroid3.routerAdmin19216811.constants.FragmentsConstants.FRAGMENT_CREATION_TIME_KEY
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class PagerDiffUtils(
    private val oldList: MutableList<Fragment>,
    private val newList: MutableList<Fragment>
) : DiffUtil.Callback() {

    private fun log(message: () -> String) {
        debugLog("pa_di_u", message)
    }

    override fun getOldListSize(): Int =
        oldList.size

    override fun getNewListSize(): Int =
        newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A fragment without arguments reads as 0L, so two such fragments compare as the same
        // item.
        val oldTime = oldList[oldItemPosition].arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) ?: 0L
        val newTime = newList[newItemPosition].arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) ?: 0L
        log { "position $oldItemPosition, oldTime: $oldTime, new time $newTime" }
        return (oldTime == newTime).also {
            log { "are the same items? $it of position $oldItemPosition" }
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldTime = oldList[oldItemPosition].arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) ?: 0L
        val newTime = newList[newItemPosition].arguments?.getLong(FRAGMENT_CREATION_TIME_KEY) ?: 0L
        return (oldTime == newTime).also {
            log { "are contents the same? $it of position $oldItemPosition" }
        }
    }

    /**
     * Only logs, then returns the base callback's payload, which is null, so no partial-change
     * payload is passed on.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        log { "get change payload called" }
        return super.getChangePayload(oldItemPosition, newItemPosition)
    }
}
