/*
 * Displays a searchable list of router default credentials read from array resources. The view
 * binding is created in onCreateView, and onViewCreated then calls setupNoAdsButton and
 * setupRouterList, so both rely on binding already existing. setupRouterList passes loadRouters to
 * lifecycleScope.bringAndUse and gets the resulting list in the second lambda. That lambda builds
 * the adapter, attaches it to the RecyclerView and wires the search box to the adapter's filter.
 * If the fragment has no context, loadRouters returns an empty list and the second lambda builds
 * nothing.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.adapters.RoutersListAdapterK
import com.gmail.kamdroid3.routerAdmin19216811.constants.FragmentsConstants.FRAGMENT_CREATION_TIME_KEY
import com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivityRoutersListBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.bringAndUse
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setScreenNameForFB
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setupWithAdapter
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast
import com.gmail.kamdroid3.routerAdmin19216811.models.RouterObj
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.NoAdsButtonUtils

/**
 * Shows ALL the supported default router password list info
 * by extracting it from the allRoutersData array resource,
 * with a search box to filter the list.
 */

class RouterListFragment : Fragment() {

    //#region : Variables
    //###################################################//

    private var binding: ActivityRoutersListBinding? = null

    //###################################################//
    //#endregion Variables


    //#region : Helper function
    //###################################################//

    private fun loadRouters(): ArrayList<RouterObj> {
        // Gets one RouterObj for each entry of the outer array that resolves to a resource id, in
        // resource order.
        val routerListInfo: MutableList<RouterObj> = mutableListOf()
        val context: Context? = context
        if (context != null) {
            val mainArray = context.resources.obtainTypedArray(R.array.allRoutersData)
            val mainArraySize = mainArray.length()
            // Keeps each fetched sub-array at the same index as its entry in the outer array.
            val idsArray: Array<Array<String>?> = arrayOfNulls(mainArraySize)
            for (i in 0 until mainArraySize) {
                val resId = mainArray.getResourceId(i, 0)
                // getResourceId returns the default 0 when an entry is not a resource reference,
                // so that entry is skipped and an error toast is posted to the UI thread.
                if (resId > 0) {
                    idsArray[i] = context.resources?.getStringArray(resId)

                    // Each sub-array is read by position as name, user name, password,
                    // description, so a sub-array with fewer than four items throws here.
                    val name = idsArray[i]?.get(0)
                    val defaultUserName = idsArray[i]?.get(1)
                    // The trim predicate removes leading and trailing spaces and control
                    // characters, since those are all at or below ' '.
                    val defaultPassWord: String? = idsArray[i]?.get(2)?.trim { it <= ' ' }
                    val description: String? = idsArray[i]?.get(3)?.trim { it <= ' ' }
                    val item = RouterObj(name, defaultUserName, defaultPassWord, description)
                    routerListInfo.add(item)
                } else activity?.runOnUiThread { context.toast(resId = R.string.error_loading_routers_xml) }
            }
            //For Memory and performance we should recycle the array every time i use it
            mainArray.recycle()
        }
        // The cast succeeds on the JVM because mutableListOf builds an ArrayList.
        return routerListInfo as ArrayList<RouterObj>
    }


    private fun setupSearch(adapter: RoutersListAdapterK) {
        binding?.searchViewRec?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Every keystroke re-filters the adapter, and returning false leaves the SearchView's
            // default handling in place.
            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }

        })
    }

    private fun setupNoAdsButton() {
        binding?.layoutRemoveAdsBtn?.btnNoAds?.let { button ->
            NoAdsButtonUtils(activity, button).doStaff()
        }
    }

    private fun setupRouterList() = lifecycleScope.bringAndUse(
        { loadRouters() },
        {
            // The result is ignored if the fragment has no context by the time the load finishes.
            context?.let { ctx ->
                val adapter = RoutersListAdapterK(ctx, it)
                binding?.recView?.setupWithAdapter(adapter, ctx, withDivider = true)
                setupSearch(adapter)
            }
        })


    //###################################################//
    //#endregion Helper function


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ActivityRoutersListBinding.inflate(inflater, container, false)
        val root = binding?.root
        context.setScreenNameForFB(RouterListFragment::class.java)
        return root
    }


    override fun onPrepareOptionsMenu(menu: Menu) {
        // Hides the refresh item on this screen, which assumes the menu contains that id.
        menu.findItem(R.id.refresh_btn_favorite).isVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupNoAdsButton()
        setupRouterList()
    }

    companion object {
        /**
         * Stores the given creation time in the fragment's arguments under
         * FRAGMENT_CREATION_TIME_KEY.
         */
        fun newInstance(currentTime: Long): RouterListFragment {

            val args = Bundle()
            args.putLong(FRAGMENT_CREATION_TIME_KEY, currentTime)

            val fragment = RouterListFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
