package com.gmail.kamdroid3.routerAdmin19216811

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.gmail.kamdroid3.routerAdmin19216811.extensions.logScreenView
import com.gmail.kamdroid3.routerconfigure.R
import installer.InstallerInfo
import licensing.LicenseManager
import logging.LoggerInterface
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import ui.AppButton
import ui.AppTheme
import ui.VerticalSpacer
import kotlin.system.exitProcess

class NotLicensedActivity : ComponentActivity(), AndroidScopeComponent {

    companion object

    override val scope: Scope by activityScope()
    private val installerPack by lazy { InstallerInfo(this).getInstallerPackage() }
    private val licenseManager: LicenseManager by inject()
    private val logger: LoggerInterface by inject()

    private val errorMessage: String
        get() = intent?.extras?.getString("ERROR_KEY", "DEFAULT") ?: "IS NULL"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            AppTheme(Modifier.fillMaxSize()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(
                            stringResource(R.string.fuck_dialog_title),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.headlineSmall,
                            textAlign = TextAlign.Center
                        )
                        VerticalSpacer(height = 64.dp)
                        Text(
                            stringResource(R.string.fuck_dialog_msg),
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 32.dp,
                                end = 16.dp
                            ),
                            style = MaterialTheme.typography.bodyLarge,
                            textAlign = TextAlign.Center

                        )

                        Text(
                            errorMessage,
                            modifier = Modifier.padding(
                                start = 16.dp,
                                top = 8.dp,
                                end = 16.dp,
                                bottom = 16.dp
                            ),
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.bodyMedium,
                            textAlign = TextAlign.Center
                        )
                        AppButton(onClick = {
                            logger.log(
                                "License check error, " +
                                        "$packageName, version: 11.6001 ," +
                                        "device: ${Build.VERSION.SDK_INT}, ",
                                "Error: $errorMessage, installer pack: $installerPack"
                            )
                        }) {
                            Text("Log")
                        }
                        VerticalSpacer(height = 24.dp)
                        AppButton(onClick = {
                            licenseManager.checkLicense()
                        }) {
                            Text("Retry")
                        }
                        VerticalSpacer(height = 24.dp)

                        AppButton(onClick = {
                            startActivity(
                                Intent(
                                    this@NotLicensedActivity,
                                    MainActivity::class.java
                                )
                            )
                        }) {
                            Text("Ok")
                        }
                        VerticalSpacer(height = 24.dp)

                        Button(onClick = {
                            finish()
                            finishAffinity()
                            exitProcess(0)
                        }) {
                            Text("Bye")
                        }
                    }
                }
            }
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
