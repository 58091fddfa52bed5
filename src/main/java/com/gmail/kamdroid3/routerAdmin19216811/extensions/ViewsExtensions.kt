/*
 * Sets up views in dp units: dpToPx turns dp into whole pixels using the context's display
 * metrics, and updateMargin uses it for each margin it is given. setupWithAdapter gives a
 * RecyclerView a vertical linear layout, the default animator, an optional divider that follows
 * the theme, and the adapter.
 */
package com.gmail.kamdroid3.routerAdmin19216811.extensions

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gmail.kamdroid3.routerAdmin19216811.R

/**
 * The dp value is scaled by the screen density and then cut down to an Int, so 10 dp at density
 * 2.75 gives 27.5, which becomes 27 px.
 */
private fun dpToPx(context: Context,dp: Int): Int {
    return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            context.resources.displayMetrics
    ).toInt()
}






fun RecyclerView.setupWithAdapter(
        myAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>?,
        context: Context?,
        withDivider : Boolean = true
) {
    layoutManager = LinearLayoutManager(context)
    itemAnimator = DefaultItemAnimator()

    // divider line between items
    if (withDivider && context != null && context is Activity) {
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // Only MyLightTheme gets the light divider; any other value of activeTheme gets the dark
        // one.
        val dividerDrawable =  when(context.activeTheme){
            R.style.MyLightTheme ->
                ContextCompat.getDrawable(context, R.drawable.recycler_view_divider_light_theme)
            else ->
                ContextCompat.getDrawable(context, R.drawable.recycler_view_divider_dark_theme)
        }

        // If the drawable can't be loaded, the decoration keeps the drawable it was built with.
        if(dividerDrawable != null) dividerItemDecoration.setDrawable(dividerDrawable)

        addItemDecoration(dividerItemDecoration)
    }

    adapter = myAdapter

    setHasFixedSize(true)
}






fun View.updateMargin(context: Context,
                      leftMarginDp: Int? = null,
                      topMarginDP: Int? = null,
                      rightMarginDP: Int? = null,
                      bottomMarginDP: Int? = null
) {
    // Other kinds of layout params are left alone, so the call does nothing; a null argument
    // leaves that side's margin as it was.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val layoutParam = layoutParams as ViewGroup.MarginLayoutParams
        if (leftMarginDp != null) {
            layoutParam.leftMargin = dpToPx(context, leftMarginDp)
        }

        if (rightMarginDP != null) {
            layoutParam.rightMargin = dpToPx(context, rightMarginDP)
        }

        if (topMarginDP != null) {
            layoutParam.topMargin = dpToPx(context, topMarginDP)
        }

        if (bottomMarginDP != null) {
            layoutParam.bottomMargin = dpToPx(context, bottomMarginDP)
        }
    }
}
