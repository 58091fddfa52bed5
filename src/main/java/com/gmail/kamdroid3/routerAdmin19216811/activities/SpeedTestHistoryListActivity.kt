package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivitySpeedTestHistoryBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.activeTheme
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setupWithAdapter
import com.gmail.kamdroid3.routerAdmin19216811.speedTestTools.STResultsDBAccess
import kotlinx.coroutines.launch

/** lists the saved speed test results, newest first; each can be deleted */
class SpeedTestHistoryListActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySpeedTestHistoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(activeTheme)
        super.onCreate(savedInstanceState)
        binding = ActivitySpeedTestHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.include.myToolbar)

        val forTestResults = intent.getBooleanExtra(getString(R.string.INTENT_EXTRA_LAUNCH_FOR_SPEED_TEST_RESULTS), false)
        lifecycleScope.launch {
            val results = if (forTestResults) STResultsDBAccess(this@SpeedTestHistoryListActivity).getSavedResults() else emptyList()
            if (results.isEmpty()) showNoItems()
            binding.list.setupWithAdapter(SpeedTestHistoryAdapter(this@SpeedTestHistoryListActivity, results.toMutableList(), ::showNoItems), this@SpeedTestHistoryListActivity)
        }
    }

    private fun showNoItems() {
        binding.noItemsText.visibility = View.VISIBLE
    }
}
