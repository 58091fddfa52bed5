package com.gmail.kamdroid3.routerAdmin19216811.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.webkit.HttpAuthHandler
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.gmail.kamdroid3.routerAdmin19216811.databinding.LoginDialogBinding

/** Asks the user name and password of a page's HTTP login (the router's) */
class HttpAuthDialog : DialogFragment() {

    companion object {
        const val DIALOG_TAG = "http_auth_dialog_tag"

        /**
         * The callbacks are kept in fields, not arguments, so a dialog the system recreates has
         * none; onCreate closes that one.
         */
        fun newInstance(
            view: WebView?,
            handler: HttpAuthHandler?,
            onCancel: () -> Unit,
            onProceed: (userName: String, password: String) -> Unit
        ): HttpAuthDialog {
            val dialog = HttpAuthDialog()
            dialog.onCancel = onCancel
            dialog.onProceed = onProceed
            return dialog
        }
    }

    /**
     * Null only in a dialog the system recreated, and onCreate dismisses that one.
     */
    private var onCancel: (() -> Unit)? = null
    private var onProceed: ((userName: String, password: String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // recreated by the system without its callbacks: the page that asked is gone, and its reload asks anew
        if (onProceed == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewBinding = LoginDialogBinding.inflate(LayoutInflater.from(context))
        viewBinding.authLoginBtn.setOnClickListener {
            // Reads both fields when tapped; empty fields give empty strings.
            onProceed?.invoke(viewBinding.loginUserName.text.toString(), viewBinding.loginPassword.text.toString())
            // The dialog closes only after the answer has been handed on.
            dismiss()
        }
        viewBinding.authCancelBtn.setOnClickListener {
            // Cancelling also answers the page, so it does not wait on.
            onCancel?.invoke()
            dismiss()
        }
        // the page waits for an answer: only the buttons close the dialog
        isCancelable = false
        return AlertDialog.Builder(requireContext()).setView(viewBinding.root).create()
    }
}
