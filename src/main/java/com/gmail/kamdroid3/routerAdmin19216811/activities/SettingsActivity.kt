package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.constants.DataSharingConstants
import com.gmail.kamdroid3.routerAdmin19216811.dataSharing.DataSharingDialog
import com.gmail.kamdroid3.routerAdmin19216811.databinding.LayoutSettingItemBinding
import com.gmail.kamdroid3.routerAdmin19216811.databinding.LayoutSettingsActivityBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.activeTheme
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper

class SettingsActivity : AppCompatActivity() {

    private lateinit var binding: LayoutSettingsActivityBinding
    private val prefs by lazy { MySharedPrefHelper(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(activeTheme)
        super.onCreate(savedInstanceState)
        binding = LayoutSettingsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.myToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.nightModeLayout.setup(R.string.settings_night_mode, switchOn = prefs.isDarkTheme) {
            prefs.isDarkTheme = !prefs.isDarkTheme
            recreate()
        }
        binding.dataSwitchLayout.setup(R.string.settings_data_sharing, switchOn = prefs.isUserAcceptsDataShare_codeKey) {
            showDataSharingDialog()
        }
        binding.savedGatewaysLayout.setup(R.string.settings_saved_gateways) {
            startActivity(Intent(this, SavedGatewaysActivity::class.java))
        }
        binding.savedSSLSLayout.setup(R.string.settings_saved_ssl) {
            startActivity(Intent(this, UserSSLCertificatesActivity::class.java))
        }
        binding.appPermissionLayout.setup(R.string.settings_permissions) {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
        binding.privacyPolicyLayout.setup(R.string.settings_privacy_policy) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DataSharingConstants.PRIVACY_POLICY_URL)))
        }
        binding.contactUsLayout.setup(R.string.settings_contact) {
            startActivity(Intent(this, ContactDeveloperActivity::class.java))
        }
        binding.versionLayout.setup(R.string.settings_version) {}
        binding.versionLayout.subTitle.text = packageManager.getPackageInfo(packageName, 0).versionName
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun LayoutSettingItemBinding.setup(@StringRes titleRes: Int, switchOn: Boolean? = null, onClick: () -> Unit) {
        title.setText(titleRes)
        switchOn?.let {
            switchCompat.visibility = android.view.View.VISIBLE
            switchCompat.isChecked = it
            switchCompat.isClickable = false
        }
        parentLayout.setOnClickListener { onClick() }
    }

    private fun showDataSharingDialog() {
        var dialog: androidx.appcompat.app.AlertDialog? = null
        val onAnswer = {
            dialog?.dismiss()
            binding.dataSwitchLayout.switchCompat.isChecked = prefs.isUserAcceptsDataShare_codeKey
        }
        dialog = DataSharingDialog(this).getDialog(onCancel = onAnswer, onPositive = onAnswer)
        dialog?.show()
    }
}
