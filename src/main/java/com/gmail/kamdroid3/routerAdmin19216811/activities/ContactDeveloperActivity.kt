package com.gmail.kamdroid3.routerAdmin19216811.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivityContactDeveloperBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.activeTheme

/** A message to the developer: its type, the router's brand and model, and the text, handed to a mail app */
class ContactDeveloperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(activeTheme)
        super.onCreate(savedInstanceState)
        val binding = ActivityContactDeveloperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarLayout.myToolbar)

        binding.contDevCancelButton.setOnClickListener { finish() }
        binding.contDevSendButton.setOnClickListener {
            val type = if (binding.msgOption2.isChecked) binding.msgOption2.text else binding.msgOption1.text
            val body = getString(
                R.string.contact_mail_body,
                binding.routerBrandEditText.text, binding.routerModelEditText.text, binding.userMsgEditText.text
            )
            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, arrayOf(getString(R.string.developer_email)))
                .putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + ": " + type)
                .putExtra(Intent.EXTRA_TEXT, body)
            startActivity(Intent.createChooser(intent, getString(R.string.send_to)))
        }
    }
}
