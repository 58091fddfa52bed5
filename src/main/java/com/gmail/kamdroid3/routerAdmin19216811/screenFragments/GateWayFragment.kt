/*
 * Shows a web page in a WebView, or a no-Wi-Fi message when HelpMethods reports no Wi-Fi. The view
 * binding exists from onCreateView to onDestroyView. Within that window, onViewCreated configures
 * the WebView and then starts loading on the IO dispatcher through GatewayLoadBlock, which is
 * handed this fragment. Outcomes go to the parent fragment manager under the one request key
 * "FRAGMENT_RESULT_KEY": a load-success flag and a pager-swipe flag, told apart by bundle key. A
 * reload request sent from elsewhere reloads the current page.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.constants.FragmentsConstants.FRAGMENT_CREATION_TIME_KEY
import com.gmail.kamdroid3.routerAdmin19216811.databinding.FragmentGatewayBinding
import com.gmail.kamdroid3.routerAdmin19216811.extensions.containsExact
import com.gmail.kamdroid3.routerAdmin19216811.extensions.doActionByListener
import com.gmail.kamdroid3.routerAdmin19216811.extensions.setScreenNameForFB
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.GatewayFragmentCallBack
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.webViewUtils.ToucheListener
import com.gmail.kamdroid3.routerAdmin19216811.tools.HelpMethods
import com.gmail.kamdroid3.routerAdmin19216811.tools.NetworkDataUtils
import com.gmail.kamdroid3.routerAdmin19216811.tools.debugLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implements GatewayFragmentCallBack through isSuccessLoading.
 */
class GateWayFragment : Fragment(), GatewayFragmentCallBack {

    
    companion object {
        
        /**
         * Request key that registerReloadListener listens on; each request reloads the WebView.
         */
        const val REQUEST_RELOAD_WEB_VIEW = "REQUEST_RELOAD_WEBVIEW"
        
        
        /**
         * Bundle key for the flag passed to sendSwipeSetting: true from onPause, false from
         * onResume while the page is visible, otherwise whatever ToucheListener reports.
         */
        const val SHOULD_SWIPE_BY_VP = "DISABLE_VIEWPAGER_SWIPE"
        const val REQUEST_RELOAD_BUNDLE_KEY = "reloead"
        
        
        /**
         * Lives in the companion, so it is shared by all instances; onViewCreated resets it to
         * false.
         */
        var instanceSaved = false
        
        
        private val defaultGateways =
            listOf("http://www.router-home.example/", "http://www.router-panel.example/", "https://www.google.com:81/")
        
        
        /**
         * Bundle key for the load-success flag sent by both isSuccessLoading and sendLoadResult.
         */
        const val IS_SUCCESS_LOADING_BUNDLE_KEY = "IS_SUCCESS_LOADING_BUNDLE_KEY"
        
        
        /**
         * The time is kept in the arguments under FRAGMENT_CREATION_TIME_KEY; unlike constructor
         * parameters, arguments survive when the system recreates the fragment.
         */
        fun newInstance(time: Long): GateWayFragment {
            val bundle = Bundle()
            bundle.putLong(FRAGMENT_CREATION_TIME_KEY, time)
            return GateWayFragment().apply {
                arguments = bundle
            }
        }
        
    }
    
    /**
     * Non-null only between onCreateView and onDestroyView, and WebViewLoadTask reads it too;
     * clearing it lets the view hierarchy be released while the fragment instance lives on.
     */
    internal var binding: FragmentGatewayBinding? = null
        private set
    
    
    /**
     * Throws NullPointerException when read outside that window, so nothing that can run after
     * onDestroyView may use it.
     */
    private val requireBinding: FragmentGatewayBinding
        get() = binding!!
    var crashlytics: FirebaseCrashlytics? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        crashlytics = FirebaseCrashlytics.getInstance()
        log(OnCreateLogger)
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        if (activity != null) {
            context.setScreenNameForFB(GateWayFragment::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // From API 26, this excludes the whole activity window from autofill, not just
                // this fragment's views.
                activity?.window?.decorView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }
        
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentGatewayBinding.inflate(inflater, container, false)
        
        return requireBinding.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        log(ViewDestroyedLogger)
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        requireBinding.helpTextView.text = getString(R.string.help_message)
        
        instanceSaved = false
        // The WebView is configured before loading starts, so its settings and listeners are in
        // place for the first page.
        if (HelpMethods.isThereWifi(context)) {
            configureWebView(requireBinding.webView)
            startWebLoading()
        } else {
            showNoWifi(context)
            // These lines run after showNoWifi set GONE, so both views end INVISIBLE; onResume
            // then sees a non-VISIBLE page and leaves the pager swipe alone.
            requireBinding.progressBar.visibility = View.INVISIBLE
            requireBinding.webView.visibility = View.INVISIBLE
        }
        
        
        // Registered on every view creation, in both branches, so a reload request is handled even
        // while the page is hidden.
        registerReloadListener()
    }
    
    private fun registerReloadListener() = doActionByListener(REQUEST_RELOAD_WEB_VIEW, REQUEST_RELOAD_BUNDLE_KEY) {
        requireBinding.webView.reload()
    }
    
    private fun log(msg: () -> String) {
        debugLog("ga_fra_kam", msg)
    }
    
    
    private fun addHttpsVariants(data: List<String>): List<String> {
        val newData = mutableListOf<String>()
        data.forEach { gateWay ->
            newData.add(gateWay)
            if (gateWay.containsExact("http"))
                newData.add(gateWay.replace("http", "https"))
        }
        return newData
    }
    
    
    private fun showNoWifi(context: Context?) {
        context.toast(resId = R.string.noWifiText)
        requireBinding.apply {
            webView.visibility = View.GONE
            progressBar.visibility = View.GONE
            infoTextToUser.apply {
                visibility = View.VISIBLE
                text = getString(R.string.noWifiText)
            }
        }
    }
    
    
    private fun startWebLoading() {
        // The block waits until the view lifecycle is STARTED and is cancelled with the view's
        // scope when the view is destroyed; the work itself runs on Dispatchers.IO.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            withContext(Dispatchers.IO, GatewayLoadBlock(this@GateWayFragment))
        }
    }
    
    
    /**
     * Null when the fragment has no context or no favorite is stored; otherwise the favorite's
     * url.
     */
    internal suspend fun loadSavedGateway() =
        context?.let { GatewaysDBAccess(it).getFavoriteGateway()?.url }
    
    
    /**
     * Addresses [x] with a favorite f become [f, x], so the favorite is tried first; each entry is
     * then followed by its https copy when addHttpsVariants makes one.
     */
    internal suspend fun loadGatewayList() =
        NetworkDataUtils.allTheAddresses(context).toMutableList().apply {
            log(ListSizeLogger(this))
            loadSavedGateway()?.let { savedGateway -> add(0, savedGateway) }
            log(ListSizeLoggerAlt(this))
        }.let(::addHttpsVariants)
    
    /**
     * Drops the array's first item and inserts three fixed addresses at 0 to 2, then keeps indices
     * 1 through 16, which removes the first fixed address again; loadGatewayList results are
     * appended. slice needs at least 17 items or it throws IndexOutOfBoundsException.
     */
    private suspend fun buildGatewayList(): List<String> {
        
        return resources.getStringArray(R.array.gateways).toMutableList().apply {
            removeAt(0)
            add(0, "http://www.router-home.example/")
            add(1, "http://www.router-panel.example/")
            add(2, "https://www.google.com:81/")
        }.slice(1..16).toMutableList().apply {
            addAll(loadGatewayList())
        }
    }
    
    
    override fun isSuccessLoading(isSuccessLoading: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(IS_SUCCESS_LOADING_BUNDLE_KEY, isSuccessLoading)
        // setFragmentResult goes through the parent fragment manager, which throws when the
        // fragment is not added, so the result is dropped in that case.
        if (isAdded)
            setFragmentResult("FRAGMENT_RESULT_KEY", bundle)
    }
    
    /**
     * LoadResultCallback calls this with the outcome reported by WebViewLoader.
     */
    internal fun sendLoadResult(status: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(IS_SUCCESS_LOADING_BUNDLE_KEY, status)
        if (isAdded)
            setFragmentResult("FRAGMENT_RESULT_KEY", bundle)
    }
    
    
    /**
     * This shares FRAGMENT_RESULT_KEY with the load result, so a receiver must check which bundle
     * key is present.
     */
    private fun sendSwipeSetting(swipeByVP: Boolean) {
        val bundle = Bundle()
        bundle.putBoolean(SHOULD_SWIPE_BY_VP, swipeByVP)
        if (isAdded)
            setFragmentResult("FRAGMENT_RESULT_KEY", bundle)
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView?) {
        
        webView?.settings?.apply {
            loadWithOverviewMode = true
            setSupportMultipleWindows(true)
            javaScriptEnabled = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
        
        // Asks for a 1 percent starting zoom, so that with overview mode and a wide viewport the
        // page opens zoomed out.
        webView?.setInitialScale(1)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            // The second argument, false, keeps the important priority even while the WebView is
            // not visible.
            webView?.setRendererPriorityPolicy(WebView.RENDERER_PRIORITY_IMPORTANT, false)
        // the back key goes back in the page history while there is one
        webView?.setOnKeyListener { v, keyCode, keyEvent ->
            if (keyEvent.action == KeyEvent.ACTION_DOWN) {
                // The listener is only attached to a WebView, so this cast holds.
                val pageView = v as WebView
                if (keyCode == KeyEvent.KEYCODE_BACK && pageView.canGoBack()) {
                    pageView.goBack()
                    return@setOnKeyListener true
                }
            }
            // Other keys, and back with no page history, fall through to default handling.
            false
        }
        // The flag ToucheListener reports is forwarded unchanged as the pager swipe setting.
        val touchListener = ToucheListener { shouldSwipe ->
            sendSwipeSetting(shouldSwipe)
        }
        webView?.setOnTouchListener(touchListener)
    }
    
    override fun onPause() {
        super.onPause()
        // Leaving the screen hands swiping back to the pager.
        sendSwipeSetting(true)
    }
    
    override fun onResume() {
        super.onResume()
        try {
            // Only a visible page takes the swipe away from the pager; the catch covers
            // requireBinding throwing when the binding is null.
            if (requireBinding.webView.visibility == View.VISIBLE)
                sendSwipeSetting(false)
        } catch (e: Exception) {
        }
    }
}
