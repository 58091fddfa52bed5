package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivityUserSslCertificatesBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.activeTheme
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setupWithAdapter
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.SSLDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.SSLErrorsListAdapter
import kotlinx.coroutines.launch

/** The remembered decisions on the routers' certificate errors, each can be deleted */
class UserSSLCertificatesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(activeTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivityUserSslCertificatesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.include.myToolbar)
        val showNoItems = {
            binding.list.visibility = View.GONE
            binding.noItemsText.visibility = View.VISIBLE
        }
        lifecycleScope.launch {
            val errors = SSLDBAccess(this@UserSSLCertificatesActivity).getSavedList().orEmpty()
            if (errors.isEmpty()) showNoItems()
            binding.list.setupWithAdapter(SSLErrorsListAdapter(errors, this@UserSSLCertificatesActivity, showNoItems), this@UserSSLCertificatesActivity)
        }
    }
}
