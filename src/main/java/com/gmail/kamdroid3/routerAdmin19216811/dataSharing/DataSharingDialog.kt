/*
 * Builds a consent dialog that can't be cancelled and asks the user to share data, or returns null
 * when the dialog should not appear. getDialog first checks shouldShowDialog, then inflates the
 * layout, styles its text and wires up both buttons. Either button records through
 * MySharedPrefHelper that the dialog was seen and whether the user agreed. Accepting also requests
 * location permission before the caller's onPositive runs. The preference helper is created lazily
 * on first use.
 */
package com.gmail.kamdroid3.routerAdmin19216811.dataSharing

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.activities.SettingsActivity
import com.gmail.kamdroid3.routerAdmin19216811.constants.DataSharingConstants
import com.gmail.kamdroid3.routerAdmin19216811.dataSharing.platforms.UtilsForDataShare
import com.gmail.kamdroid3.routerAdmin19216811.databinding.DialogDataRequestLayoutBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.getColorFromRes
import com.gmail.kamdroid3.routerAdmin19216811.extensions.getDrawableFromAttr
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class DataSharingDialog(private val activity: Activity) {

    private val prefHelperLazy = lazy {
        MySharedPrefHelper(activity)
    }

    private fun onPositiveClick(
        dialog: DataSharingDialog,
        onPositive: () -> Unit,
        view: View?
    ) {
        // Once marked as shown, the automatic prompt never returns. An acceptance alone would also
        // stop it in shouldShowDialog.
        dialog.getPrefHelper().isDataShareShownBefore = true
        dialog.getPrefHelper().isUserAcceptsDataShare_codeKey = true
        UtilsForDataShare.requestLocationPermission(dialog.activity)
        onPositive()
    }

    private fun onNegativeClick(
        dialog: DataSharingDialog,
        onCancel: () -> Unit,
        view: View?
    ) {
        dialog.getPrefHelper().isDataShareShownBefore = true
        dialog.getPrefHelper().isUserAcceptsDataShare_codeKey = false
        onCancel()
    }

    private fun onDialogShow(dialog: AlertDialog, owner: DataSharingDialog, di: DialogInterface) {
        val window = dialog.window
        if (window != null) {
            val bgDrawable: Drawable? =
                owner.activity.getDrawableFromAttr(R.attr.round_corners_dialog_bg)
            // The transparent background is set first and then replaced at once by the themed
            // drawable. That drawable is nullable.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setBackgroundDrawable(bgDrawable)
        }
    }

    private fun getPrefHelper(): MySharedPrefHelper {
        return prefHelperLazy.value
    }

    private fun styleAsLink(textView: TextView) {
        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        textView.setTextColor(textView.context.getColorFromRes(R.color.colorPrimary))
        textView.setOnClickListener { view ->
            openPrivacyPolicy(textView, view)
        }
    }

    /**
     * Opens the policy address with ACTION_VIEW. The view passed in is not used.
     */
    private fun openPrivacyPolicy(textView: TextView, view: View?) {
        val context = textView.context
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(DataSharingConstants.PRIVACY_POLICY_URL)
            )
        )
    }

    private fun logDebug(msg: () -> String) {
        debugLog("data_sh_di", msg)
    }

    private fun greyOut(vararg textViews: TextView) {
        textViews.forEach {
            it.setTextColor(Color.GRAY)
        }
    }

    private fun shouldShowDialog(): Boolean {
        return if (activity is SettingsActivity) {
            // always shown when opened from SettingsActivity
            true
        } else {
            val launches = getPrefHelper().launchesCount
            val shownBefore = getPrefHelper().isDataShareShownBefore
            val userAccepts = getPrefHelper().isUserAcceptsDataShare_codeKey

            logDebug {
                "is shown before? $shownBefore, is accepted? $userAccepts," +
                        " launches till now? $launches"
            }
            // Outside settings, the dialog appears only after more than three launches, and only
            // if it was never shown and never accepted. For example, 4 launches, not shown and not
            // accepted gives true, while 3 launches gives false.
            launches > 3 && !shownBefore && !userAccepts
        }
    }

    fun getDialog(
        onCancel: () -> Unit,
        onPositive: () -> Unit
    ): AlertDialog? {
        if (shouldShowDialog()) {
            val dialogBuilder = AlertDialog.Builder(activity)
            val mBinding = DialogDataRequestLayoutBinding
                .inflate(LayoutInflater.from(dialogBuilder.context))

            dialogBuilder.setView(mBinding.root)

            // msg6 is greyed first and then recoloured by styleAsLink, so the link colour wins
            // only because of this order.
            greyOut(mBinding.msg2, mBinding.msg6, mBinding.title2)
            styleAsLink(mBinding.msg6)

            mBinding.negativeBtn.setPadding(10, 10, 10, 10)

            dialogBuilder.setCancelable(false)

            // Here, this is the DataSharingDialog, passed in so the handler can reach its helper
            // and activity.
            mBinding.positiveBtn.setOnClickListener { onPositiveClick(this, onPositive, it) }

            mBinding.negativeBtn.setOnClickListener { onNegativeClick(this, onCancel, it) }

            val dialog = dialogBuilder.create()
            // Cancelling is turned off on both the builder and the dialog, and outside taps are
            // ignored, so back presses and taps outside don't close it. The click handlers here
            // don't dismiss it either.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.setOnShowListener { di -> onDialogShow(dialog, this, di) }

            // The dialog is returned without being shown. The caller must call show(), which fires
            // the background styling listener.
            return dialog
        } else {
            // Null tells the caller that nothing should be shown.
            return null
        }
    }

}
