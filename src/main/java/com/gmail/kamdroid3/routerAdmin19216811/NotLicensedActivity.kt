/*
 * Shows why the license check failed, using the error text passed in the launching intent's
 * extras. Four buttons let the user log the error with the installer package, run the license
 * check again, open MainActivity, or close all activities and end the process.
 */
package com.gmail.kamdroid3.routerAdmin19216811

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.gmail.kamdroid3.routerAdmin19216811.extensions.logScreenView
import installer.InstallerInfo
import licensing.LicenseManager
import logging.LoggerInterface
import org.koin.android.ext.android.inject
import kotlin.system.exitProcess

class NotLicensedActivity : AppCompatActivity() {

    companion object

    /**
     * Built on first access, which happens only when the log button is tapped.
     */
    private val installerPack by lazy { InstallerInfo(this).getInstallerPackage() }
    private val licenseManager: LicenseManager by inject()
    private val logger: LoggerInterface by inject()

    /**
     * Falls back to "DEFAULT" when extras exist but lack ERROR_KEY, and to "IS NULL" when the
     * intent or its extras are null.
     */
    private val errorMessage: String
        get() = intent?.extras?.getString("ERROR_KEY", "DEFAULT") ?: "IS NULL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_not_licensed)
        findViewById<TextView>(R.id.errorText).text = errorMessage

        findViewById<Button>(R.id.logButton).setOnClickListener {
            logger.log(
                "License check error, " +
                        "$packageName, version: 11.6001 ," +
                        "device: ${Build.VERSION.SDK_INT}, ",
                "Error: $errorMessage, installer pack: $installerPack"
            )
        }
        findViewById<Button>(R.id.retryButton).setOnClickListener {
            licenseManager.checkLicense()
        }
        // This screen is not finished here, so it stays under MainActivity on the back stack.
        findViewById<Button>(R.id.okButton).setOnClickListener {
            startActivity(
                Intent(
                    this@NotLicensedActivity,
                    MainActivity::class.java
                )
            )
        }
        // Closes this activity and those below it sharing its affinity, then ends the process with
        // status 0.
        findViewById<Button>(R.id.byeButton).setOnClickListener {
            finish()
            finishAffinity()
            exitProcess(0)
        }
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }

    override fun onResume() {
        super.onResume()
        this.logScreenView("No License activity", "NotLicensedActivity")
    }
}
