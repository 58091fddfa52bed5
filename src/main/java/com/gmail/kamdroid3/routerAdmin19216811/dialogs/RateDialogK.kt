/*
 * Decides whether to show a rate-us prompt and, if so, builds and shows a dialog with three
 * buttons. show() checks shouldShowDialog(), which needs three things: the stored shouldShow flag,
 * a launch count that is a nonzero multiple of 5, and a whole number of days since first launch
 * that is a nonzero multiple of daysToShow. Each button writes back to the rate-dialog prefs. Ok
 * and no set shouldShow to false, and maybe raises daysToShow by 3.
 */
package com.gmail.kamdroid3.routerAdmin19216811.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.databinding.RateUsDialogLayoutBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.getDrawableFromAttr
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.SharedPrefsForRateDialog
import com.gmail.kamdroid3.routerAdmin19216811.tools.OptionsMenuMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class RateDialogK(private val context: Context) {
    val helper: SharedPrefsForRateDialog by lazy { SharedPrefsForRateDialog(context) }
    val generalPrefs: MySharedPrefHelper by lazy { MySharedPrefHelper(context) }

    private fun isDaysConditionMet(): Boolean {
        val actualFirstLaunch = generalPrefs.getFirstLaunchTimeStamp()
        val timeDiffMillis = System.currentTimeMillis() - actualFirstLaunch
        log { "time diff: $timeDiffMillis" }
        log { "days to show: ${helper.daysToShow}" }
        if (timeDiffMillis > 0)
        {
            // Integer division floors the elapsed time to whole days. For example, 7.5 days
            // becomes 7, which matches when daysToShow is 7.
            val passedDays: Int = (timeDiffMillis / 24/60/60/1000).toInt()
            log { "days now: $passedDays" }
            // Day zero is rejected explicitly because 0 % daysToShow is 0 and would otherwise pass
            // on the first day.
            if (passedDays == 0)
                return false
            return (passedDays % helper.daysToShow == 0)
        }
        else
        {
            return false
        }
    }

    private fun isLaunchesConditionMet(): Boolean {
        val launchesNow = generalPrefs.launchesCount
        // Zero launches is rejected because 0 % 5 is 0. Counts 5, 10 and 15 pass, while 6 fails.
        return if (generalPrefs.launchesCount == 0)
        {
            false
        }
        else
        {
            launchesNow % 5 == 0
        }
    }

    private fun shouldShowDialog(): Boolean{
        // The && short-circuits, so once shouldShow is false neither the launch check nor the day
        // check runs.
        return helper.shouldShow && isLaunchesConditionMet() && isDaysConditionMet()
    }
    fun show(){
        log {
            "launches? ${isLaunchesConditionMet()}, days? ${isDaysConditionMet()}, " +
            "actual first time launch: ${generalPrefs.getFirstLaunchTimeStamp()}"
        }
        if (shouldShowDialog()){
            log { "show dialog" }
            val alertDialogBuilder = AlertDialog.Builder(context)
            val rateUsDialogBinding = RateUsDialogLayoutBinding.inflate(LayoutInflater.from(context))
            alertDialogBuilder.setView(rateUsDialogBinding.root)

            val dialog = alertDialogBuilder.create()
            // Tapping outside and pressing back are both disabled, so the dialog closes only
            // through one of the three buttons below.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            dialog.setOnShowListener {

                dialog.window?.let { window ->
                    var backgroundDrawable = context.getDrawableFromAttr(
                        R.attr.round_corners_dialog_bg)
                    window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // This second call replaces the transparent background, so the drawable from
                    // the theme attribute is what the window ends up with.
                    window.setBackgroundDrawable(backgroundDrawable)
                }
            }
            rateUsDialogBinding.okBtn.setOnClickListener {
                log { "ok button clicked" }
                helper.shouldShow = false
                OptionsMenuMethods.rateUs(context)
                dialog.dismiss()
            }
            rateUsDialogBinding.mayBeBtn.setOnClickListener {
                log { "may be clicked" }
                val oldDays = helper.daysToShow
                // Each maybe widens the interval by 3 days. If it is 7, it becomes 10, so the
                // prompt next matches on multiples of 10 days.
                helper.daysToShow = oldDays+3
                dialog.dismiss()
            }
            rateUsDialogBinding.noBtn.setOnClickListener {
                log { "no clicked" }
                helper.shouldShow = false
                dialog.dismiss()
            }
            dialog.show()

        }
    }

    private fun log(msg: () -> String)
    {
        debugLog("ra_di_k", msg)
    }
}
