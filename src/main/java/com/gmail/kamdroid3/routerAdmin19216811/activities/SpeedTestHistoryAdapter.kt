package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.databinding.OneRowSavedTestHistoryBinding
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.STResultsDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.SpeedTestSavePoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Rows of saved speed tests. Deleting one drops it from the list and the database, and calls
 * onNoDataExist once the list is empty.
 */
class SpeedTestHistoryAdapter(
    private val context: Context,
    private val list: MutableList<SpeedTestSavePoint>,
    private val onNoDataExist: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OneRowSavedTestHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpeedTestHistoryVH(context, binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The removal captures the item, not its position, so it stays right after other rows are
        // removed.
        val savePoint = list[position]
        (holder as SpeedTestHistoryVH).bind(savePoint) { removeSavePoint(savePoint) }
    }

    private fun removeSavePoint(savePoint: SpeedTestSavePoint) {
        list.remove(savePoint)
        notifyDataSetChanged()
        // The database delete runs on the IO dispatcher and is not awaited; the row is already
        // gone from the screen.
        CoroutineScope(Dispatchers.IO).launch {
            STResultsDBAccess(context).removeItem(savePoint)
        }
        if (list.isEmpty()) {
            onNoDataExist.invoke()
        }
    }
}
