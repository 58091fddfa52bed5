/*
 * Lists saved gateways in a RecyclerView and turns row actions into database work. Each row is
 * bound through GatewayVH with two callbacks that capture the row's GateWay object rather than its
 * position. Delete changes the in-memory list and the screen first, then removes the item from the
 * database on an IO coroutine. Switch toggles write to the database on IO, read back a fresh list,
 * and hand it to replaceList, which swaps it in on the main thread and redraws everything.
 */
package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.databinding.OneRowSavedGatewaysBinding
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GatewayListAdapter (
    private val context: Context,
    private var list: MutableList<GateWay>,
    private val onNoDataExist: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = OneRowSavedGatewaysBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GatewayVH(binding)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gateway = list[position]

        (holder as GatewayVH).bind(
            item = gateway,
            onDeletePressed = { removeGateway(gateway) },
            onSwitchClicked = { isChecked -> onFavoriteToggled(gateway, isChecked) }
        )
    }

    private fun removeGateway(gateway: GateWay) {
        list.remove(gateway)
        // Every row is rebound from the shortened list, so later rows get new positions.
        notifyDataSetChanged()
        // The UI does not wait for this delete to finish; the row is already gone from the screen.
        CoroutineScope(Dispatchers.IO).launch {
            val access = GatewaysDBAccess(context)
            access.removeItem(gateway)
        }
        // This check runs right after the in-memory removal, so onNoDataExist can fire before the
        // database delete completes.
        if (list.isEmpty()){
            onNoDataExist.invoke()
        }
    }

    private fun onFavoriteToggled(gateway: GateWay, isChecked: Boolean) {
        // Checking the switch saves this gateway as favorite and then rereads all gateways.
        // Unchecking asks getUpdatedList for the list to show instead.
        if (isChecked){
            CoroutineScope(Dispatchers.IO).launch {
                //set this item to true in database
                gateway.isDefault = true
                val dbAccess = GatewaysDBAccess(context)
                dbAccess.saveFavoriteGateway(gateway)
                val newList = dbAccess.getAllSavedGateways().toMutableList()
                log{"item to flip: ${gateway.url}"}
                newList.forEach {
                    log{"${it.url} is default? ${it.isDefault}"}
                }
                // Both branches finish by calling replaceList, so the visible switches come from
                // the database state and not from the tapped row.
                replaceList(newList)
            }
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                val access = GatewaysDBAccess(context)
                val newList = access.getUpdatedList(gateway).toMutableList()
                log{"item to flip: ${gateway.url}"}
                newList.forEach {
                    log{"${it.url} is default? ${it.isDefault}"}
                }
                replaceList(newList)
            }
        }

    }

    private suspend fun replaceList(list: MutableList<GateWay>){
        withContext(Dispatchers.Main){
            // The qualified this is needed because the parameter named list shadows the property.
            this@GatewayListAdapter.list = list
            notifyDataSetChanged()
        }
    }

    /**
     * All adapter debug output goes through this one tag.
     */
    private fun log(msg: () -> String) {
        debugLog("ga_li_ad", msg)
    }
}
