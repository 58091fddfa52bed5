package com.gmail.kamdroid3.routerAdmin19216811

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivityMainBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.checkPackage
import com.gmail.kamdroid3.routerAdmin19216811.extensions.trackScreen
import licensing.LicenseCallbacks
import licensing.LicenseChecker
import licensing.LicenseState
import security.InstallVerifier

class MainActivity : AppCompatActivity() {

    companion object {
        // set when the class is first loaded
        val startTime: Long = System.currentTimeMillis()
    }

    lateinit var binding: ActivityMainBinding

    private var licenseState = LicenseState(result = true, message = "")
    private var licenseChecker: LicenseChecker? = null
    private var licenseCallbacks: LicenseCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.activityMainContents.toolbarLayout.myToolbar
        setSupportActionBar(toolbar)
        ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ).also { binding.drawerLayout.addDrawerListener(it) }.syncState()
        // setup license checker
        setupLicenseChecker()
    }

    override fun onDestroy() {
        super.onDestroy()
        licenseChecker?.stop()
    }

    override fun onResume() {
        super.onResume()
        /** if not licensed */
        if (!licenseState.result) {
            startNotLicensedActivity(reason = licenseState.message)
        }
        // check if modified package and installer
        if (InstallVerifier(this).isModified()) {
            val errorReason =
                "Modified app package or installer\n" + packageName.checkPackage(MyAppClass.prodPackage)
            startNotLicensedActivity(reason = errorReason)
        }
        // track
        trackScreen("Main activity screen", "Main activity class")
    }

    /**
     * Prepare licence
     */
    private fun setupLicenseChecker() {
        licenseCallbacks = LicenseCallbacks(
            isFinishing = { isFinishing },
            setLicenseState = { licenseState = it },
            startNotLicensedActivity = {
                runOnUiThread { startNotLicensedActivity(it) }
            }
        )
        // initialize and execute
        licenseChecker = LicenseChecker(this@MainActivity, licenseCallbacks!!).apply {
            start()
        }
    }

    /**
     * Launch not licensed activity
     */
    private fun startNotLicensedActivity(reason: String) {
        val intent = Intent(this@MainActivity, NotLicensedActivity::class.java).apply {
            putExtra("ERROR_KEY", reason)
        }
        startActivity(intent)
    }
}
