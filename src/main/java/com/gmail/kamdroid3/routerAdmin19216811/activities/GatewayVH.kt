/*
 * Fills one saved-gateway row with the URL, the saved date and the favorite switch state. It
 * forwards delete taps and switch changes to the callbacks that the adapter passes in on each
 * bind.
 */
package com.gmail.kamdroid3.routerAdmin19216811.activities

import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.databinding.OneRowSavedGatewaysBinding
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class GatewayVH(private val binding: OneRowSavedGatewaysBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(item: GateWay, onDeletePressed: () -> Unit, onSwitchClicked: (Boolean) -> Unit){
        binding.gateway.text = item.url
        binding.savedOn.text = item.date
        // drop the listener of a previously bound item before setting the state
        binding.favoriteGatewaySwitch.setOnCheckedChangeListener(null)
        // Because the old listener is removed first, setting the state here on a recycled row does
        // not trigger the previous item's database write.
        binding.favoriteGatewaySwitch.isChecked = item.isDefault

        // The click listener is replaced on every bind, so a recycled row always deletes the item
        // it currently shows.
        binding.deleteBtn.setOnClickListener {
            onDeletePressed.invoke()
        }
        // The new listener is attached only after isChecked is set, so only user toggles reach
        // onSwitchClicked.
        binding.favoriteGatewaySwitch.setOnCheckedChangeListener { _, isChecked ->
            log{"button clicked, is checked? $isChecked"}
            onSwitchClicked.invoke(isChecked)
        }
    }

    private fun log(msg: () -> String) {
        debugLog("ga_vh", msg)
    }
}
