package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivitySavedGatewaysBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.activeTheme
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setupWithAdapter
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysDBAccess
import kotlinx.coroutines.launch

/** The saved gateways: favourite switch, delete, and a "no items" text when there are none */
class SavedGatewaysActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(activeTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivitySavedGatewaysBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mainToolbarLayout.myToolbar)
        val showNoItems = { binding.noItemsText.visibility = View.VISIBLE }
        lifecycleScope.launch {
            val gateways = GatewaysDBAccess(this@SavedGatewaysActivity).getAllSavedGateways().toMutableList()
            if (gateways.isEmpty()) showNoItems()
            binding.list.setupWithAdapter(GatewayListAdapter(this@SavedGatewaysActivity, gateways, showNoItems), this@SavedGatewaysActivity)
        }
    }
}
