/*
 * Shows a warning that cannot be dismissed by back or outside touch about an SSL error for a link,
 * and lets the user continue or cancel, each routed to a callback given at creation. The factory
 * stores the error, link and both callbacks in plain fields. onCreateDialog reads them to pick a
 * message by the error's primary code and wire both buttons. Either button can, when the checkbox
 * is ticked, build a record of the certificate's issuer and subject names plus the choice and save
 * it on an IO coroutine, then run its callback and dismiss. A system-recreated instance lacks the
 * callbacks, so it dismisses itself in onCreate.
 */
package com.gmail.kamdroid3.routerAdmin19216811.dialogs

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider
import com.gmail.kamdroid3.routerAdmin19216811.databinding.CertificateErrorDialogBinding
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.MyLogClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SSLErrorDialog : DialogFragment() {

    companion object {
        const val DIALOG_TAG = "ssl_dialog_tag"

        /**
         * The callbacks are not put into fragment arguments, so they last only as long as this
         * instance.
         */
        fun newInstance(sslError: SslError?, link: String?, onCancel: () -> Unit, onContinue: () -> Unit) : SSLErrorDialog {
            val dialog = SSLErrorDialog()
            dialog.setCallbacks(sslError, link, onCancel, onContinue)
            return dialog
        }
    }

    //region - private vars -
    private var sslError : SslError? = null
    private var link : String? = null
    private var onCancel : (() -> Unit)? = null
    private var onContinue : (() -> Unit)? = null
    //endregion

    //region - message builder -
    private fun buildErrorMessage(sslError: SslError?, link: String?, finalMsg: String) : String {
        // A null error or an unlisted code falls to the default text; every format string receives
        // the link and finalMsg as its two arguments.
        return when(sslError?.primaryError) {
            SslError.SSL_IDMISMATCH -> getString(R.string.ssl_error_idmismatch, link, finalMsg)
            SslError.SSL_EXPIRED -> getString(R.string.ssl_error_expired, link, finalMsg)
            SslError.SSL_UNTRUSTED -> getString(R.string.ssl_error_untrusted, link, finalMsg)
            SslError.SSL_NOTYETVALID -> getString(R.string.ssl_error_is_not_yet_valid, link, finalMsg)
            SslError.SSL_INVALID -> getString(R.string.ssl_error_invalid, link, finalMsg)
            SslError.SSL_DATE_INVALID -> getString(R.string.ssl_error_date_invalid, link, finalMsg)
            else -> getString(R.string.ssl_error_default, link, finalMsg)
        }
    }
    //endregion

    //region - create error record for sql db -
    private fun createErrorRecord(isAgree: Boolean) : MySSLError? {
        // The `return null` inside the argument list leaves the whole method when the error or its
        // URL is missing, so no record is built or saved.
        return MySSLError(
            url = sslError?.url ?: return null,
            errorCode = sslError?.primaryError,
            timeStamp = System.currentTimeMillis(),
            cnameBy = sslError?.certificate?.issuedBy?.cName,
            dNameBy = sslError?.certificate?.issuedBy?.dName,
            oNameBy = sslError?.certificate?.issuedBy?.oName,
            uNameBy = sslError?.certificate?.issuedBy?.uName,
            cNameTo = sslError?.certificate?.issuedTo?.cName,
            dNameTo = sslError?.certificate?.issuedTo?.dName,
            oNameTo = sslError?.certificate?.issuedTo?.oName,
            uNameTo = sslError?.certificate?.issuedTo?.uName,
            isAgree = isAgree
        )
    }
    //endregion

    //region - handle actions from button - cancel or continue -
    private fun logMessage(msg: String) {
        MyLogClass.log("ss_dia", msg)
    }
    /**
     * The save is started before dismiss, because saveError needs the activity, which is read
     * while the fragment is still attached.
     */
    private fun handleCancel(saveIt: Boolean) {
        if(saveIt) {
            val error = createErrorRecord(false)
            if(error != null) saveError(error)
        }
        onCancel?.invoke()
        dismiss()
    }

    private fun handleContinue(saveIt: Boolean) {
        if(saveIt) {
            val error = createErrorRecord(true)
            if(error != null) saveError(error)
        }
        logMessage("positive action")
        onContinue?.invoke()
        dismiss()
    }
    //endregion

    //region - background job to save ErrorRecord in DB -
    private fun saveError(error: MySSLError) {
        // The job runs in the activity's scope, not the fragment's, so dismissing the dialog does
        // not cancel the write; it is skipped if the activity is below STARTED when the job
        // starts.
        val act = activity?:return
        val dao = DBProvider.getInstance(act).sslErrorDao
        act.lifecycleScope.launch(Dispatchers.IO) {
            if(act.lifecycle.currentState >= Lifecycle.State.STARTED) {
                dao.saveError(error)
            }
        }
    }
    //endregion

    private fun setCallbacks(sslError: SslError?, link: String?, onCancel: () -> Unit, onContinue: () -> Unit) {
        this.sslError = sslError
        this.link = link
        this.onCancel = onCancel
        this.onContinue = onContinue
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // recreated by the system without its callbacks: the page that asked is gone, and its reload asks anew
        if (onContinue == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        logMessage("oncreate dialog called")
        val viewBinding = CertificateErrorDialogBinding.inflate(LayoutInflater.from(context))


        // Context is null only when the fragment is not attached to a host.
        val myContext = context?: throw RuntimeException("Null context")

        val builder = AlertDialog.Builder(myContext)

        val finalMsg = myContext.getString(R.string.ssl_error_final_msg)
        val errorMessage = buildErrorMessage(sslError, link, finalMsg)

        builder.setView(viewBinding.root)
        viewBinding.msg.text = errorMessage
        viewBinding.title.text = myContext.getString(R.string.ssl_error_dialog_title)
        viewBinding.posBtn.text = myContext.getString(R.string.ssl_error_continue_btn_txt)
        viewBinding.posBtn.setPadding(20,10,20,10)
        viewBinding.negBtn.text = myContext.getString(R.string.auth_dialog_negative_btn)
        viewBinding.negBtn.setBackgroundColor(Color.TRANSPARENT)

        viewBinding.posBtn.setOnClickListener {
            // The checkbox state decides whether the choice is recorded in the database.
            handleContinue(viewBinding.checkbox.isChecked)
        }
        viewBinding.negBtn.setOnClickListener {
            handleCancel(viewBinding.checkbox.isChecked)
        }

        val myDialog = builder.create()
        myDialog.setCancelable(false)
        myDialog.setCanceledOnTouchOutside(false)

        myDialog.setOnShowListener {
            val act = this.activity ?: return@setOnShowListener
            myDialog.window?.let { myWindow ->
                val drawable = HelpMethods.getDrawableFromAttrs(act, R.attr.round_corners_dialog_bg)
                // The default window background is replaced by a transparent one before the
                // rounded drawable from the theme attribute is set; if the activity is gone,
                // nothing is changed.
                myWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                myWindow.setBackgroundDrawable(drawable)
            }
        }

        return myDialog
    }
}
