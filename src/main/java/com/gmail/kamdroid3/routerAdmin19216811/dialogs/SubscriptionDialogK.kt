/*
 * Shows a single-choice list of subscription plans ordered from the lowest original price,
 * labelling each with its title up to the opening parenthesis and its price. When the positive
 * button is pressed, it hands the selected SkuDetails to onChosen. The selection is kept in a
 * local variable that the list listener updates, starting at the first row.
 */
package com.gmail.kamdroid3.routerAdmin19216811.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.android.billingclient.api.SkuDetails
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog

class SubscriptionDialogK(private val context: Context, private val skuList: List<SkuDetails>) {

    //region - message debug logger
    private fun logDebug(message: () -> String) {
        debugLog("sub_d_k", message)
    }
    //endregion

    fun show(onChosen: (SkuDetails) -> Unit) {

        // sort details by price
        val sortedByPrice = skuList.sortedBy {
            it.originalPriceAmountMicros
        }


        val mapped = sortedByPrice.sortedBy { it.originalPriceAmountMicros }.map {
            val result = try{
                // For "Monthly (App)", indexOf gives 8 and substring(0, 7) yields "Monthly"; with
                // no "(", the end is -2, and the caught exception keeps the full title.
                it.title.substring(0, it.title.indexOf("(") - 1)
            } catch (e: StringIndexOutOfBoundsException) {
                it.title
            }
            context.getString(R.string.subscription_plan_text,result, it.price)
        }.toTypedArray()

        logDebug { "mapped list size: ${mapped.size}" }

        // skuList must not be empty, because index 0 is read to match the row checked at start.
        var chosenOne : SkuDetails? = sortedByPrice[0]
        val mDialog = AlertDialog.Builder(context, R.style.alert_dialog_style)

        with(mDialog) {
            setTitle(context.getString(R.string.choose_ad_plan_titleSubTitle))
            setSingleChoiceItems(mapped, 0) { _, which ->
                logDebug { "button: $which has been clicked" }
                // mapped and sortedByPrice share one order, so `which` indexes both; getOrNull
                // leaves null for an index outside the list.
                chosenOne = sortedByPrice.getOrNull(which)
            }
            setPositiveButton(R.string.purchase_pos_btn) { dialog, _ ->
                logDebug { "on pos, chosen one is: ${chosenOne?.title}" }
                // onChosen is not called when nothing is selected.
                chosenOne?.let { onChosen(it) }
                dialog.dismiss()
            }
            setNegativeButton(R.string.auth_dialog_negative_btn) { dialog, _ ->
                dialog.dismiss()
            }

            create().show()
        }
    }
}
