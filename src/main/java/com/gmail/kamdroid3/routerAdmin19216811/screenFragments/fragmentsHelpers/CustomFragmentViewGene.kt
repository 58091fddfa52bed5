/*
 * Builds icon-only tab views. Each public getter passes a dark-theme drawable id to createIconTab,
 * which inflates tab_layout, asks HelpMethods.getDrawableAccordingToTheme for the drawable and
 * puts it in the layout's icon ImageView. Every call inflates a new view, so no view is shared
 * between tabs. The inflater is created once from the activity and reused.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods

class CustomFragmentViewGene(var activity: Activity) {
    var layoutInflater: LayoutInflater = LayoutInflater.from(activity)

    /**
     * The layout is inflated first because the ImageView is looked up inside it.
     */
    private fun createIconTab(iconID: Int): View {
        val view = inflateTabLayout()
        val icon = getIconDrawable(iconID)
        view.findViewById<ImageView>(R.id.icon).setImageDrawable(icon)
        return view
    }

    /**
     * The id and two false flags go to the helper, which decides which drawable is actually
     * returned.
     */
    private fun getIconDrawable(id: Int): Drawable {
        return HelpMethods.getDrawableAccordingToTheme(
            activity,
            id,
            false,
            false
        )
    }

    /**
     * With a null root the view is returned unattached and the layout root's XML layout params are
     * not applied.
     */
    private fun inflateTabLayout(): View {
        return layoutInflater.inflate(R.layout.tab_layout, null)
    }

    fun getDiscoverDevicesTabView(): View {
        return createIconTab(R.drawable.fragments_discovery_icon_dark_theme)
    }

    fun getGatewayFragView(): View {
        return createIconTab(R.drawable.fragments_gateway_icon_dark_theme)
    }

    fun getRoutersListTabView(): View {
        return createIconTab(R.drawable.fragments_default_icon_dark_theme)
    }

    fun getSpeedTestFrag(): View {
        return createIconTab(R.drawable.fragments_speed_test_icon_dark_theme)
    }

    fun getWiFiTabView(): View {
        return createIconTab(R.drawable.fragments_wifi_icon_dark_theme)
    }
}
