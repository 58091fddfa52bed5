/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a pager of five tabs, plus ads
 * and the "no ads" subscription purchase. onCreate applies the theme before anything is inflated,
 * then wires the toolbar and drawer, starts the license checker, loads ads, builds the tabs and
 * registers for results from the gateway tab. A fresh start, not a recreation, also counts a
 * launch and shows the rate and data sharing dialogs. Every onResume sends the user to
 * NotLicensedActivity when the stored license state has failed or the install check reports a
 * modified package. Billing starts from a drawer item: it connects to the store, queries four
 * subscription products, lets the user pick one in a dialog and then launches the purchase.
 */
package com.gmail.kamdroid3.routerAdmin19216811

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import com.gmail.kamdroid3.routerAdmin19216811.activities.helpers.NavigationsItemsListener
import com.gmail.kamdroid3.routerAdmin19216811.adapters.FragmentsListGenerator
import com.gmail.kamdroid3.routerAdmin19216811.adapters.MainTabsAdapter
import com.gmail.kamdroid3.routerAdmin19216811.ads.BannerLoader
import com.gmail.kamdroid3.routerAdmin19216811.ads.BannerNativeAdLoader
import com.gmail.kamdroid3.routerAdmin19216811.ads.InterstitialAdLoader
import com.gmail.kamdroid3.routerAdmin19216811.ads.fill
import com.gmail.kamdroid3.routerAdmin19216811.dataSharing.DataSharingDialog
import com.gmail.kamdroid3.routerAdmin19216811.databinding.ActivityMainBinding
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.RateDialogK
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.SubscriptionDialogK
import com.gmail.kamdroid3.routerAdmin19216811.extensions.activeTheme
import com.gmail.kamdroid3.routerAdmin19216811.extensions.checkPackage
import com.gmail.kamdroid3.routerAdmin19216811.extensions.toast
import com.gmail.kamdroid3.routerAdmin19216811.extensions.trackScreen
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.BillingConnectionFeedback
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.ConnectionFeedbackImp
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.ProductsIDs
import com.gmail.kamdroid3.routerAdmin19216811.mySubscriptions.SubscriptionHandlerK
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.GateWayFragment
import com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.CustomFragmentViewGene
import com.gmail.kamdroid3.routerAdmin19216811.sharedPreferencesHelpers.MySharedPrefHelper
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.tabs.TabLayoutMediator
import licensing.LicenseCallbacks
import licensing.LicenseChecker
import licensing.LicenseState
import security.InstallVerifier

class MainActivity : AppCompatActivity() {

    companion object {
        // set when the class is first loaded
        val startTime: Long = System.currentTimeMillis()

        // the interstitial ad the screens show, once loaded
        var myInterstitialAd: InterstitialAd? = null
    }

    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * Starts as licensed, so onResume does not redirect before the checker has reported; the
     * setLicenseState callback replaces it.
     */
    private var licenseState = LicenseState(result = true, message = "")
    /**
     * Kept as a field so onDestroy can stop the checker started in setupLicenseChecker.
     */
    private var licenseChecker: LicenseChecker? = null
    private var licenseCallbacks: LicenseCallbacks? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and before inflation, or the views would not
        // pick up its attributes.
        setTheme(activeTheme)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.activityMainContents.toolbarLayout.myToolbar
        setSupportActionBar(toolbar)
        // Registered as a drawer listener so the toolbar icon follows the drawer; syncState draws
        // the icon to match the drawer's current state.
        ActionBarDrawerToggle(
            this, binding.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close
        ).also { binding.drawerLayout.addDrawerListener(it) }.syncState()
        // setup license checker
        setupLicenseChecker()
        // ads, for users who have not subscribed
        loadAds()
        // the five tabs and the drawer
        setupTabs()
        setupDrawer()
        // the router admin page tab decides when the pager may swipe
        listenToGatewayTab()
        // a new start counts a launch, then the dialogs whose rules it meets
        if (savedInstanceState == null) showLaunchDialogs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call covers a checker that was never created.
        licenseChecker?.stop()
    }

    override fun onResume() {
        super.onResume()
        /** if not licensed */
        if (!licenseState.result) {
            // This runs on each resume, so a failed state keeps sending the user back to
            // NotLicensedActivity whenever this screen returns to the front.
            startNotLicensedActivity(reason = licenseState.message)
        }
        // check if modified package and installer
        if (InstallVerifier(this).isModified()) {
            // The reason joins a fixed line with what checkPackage reports for this package name
            // against MyAppClass.prodPackage.
            val errorReason =
                "Modified app package or installer\n" + packageName.checkPackage(MyAppClass.prodPackage)
            startNotLicensedActivity(reason = errorReason)
        }
        // track
        trackScreen("Main activity screen", "Main activity class")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_toolbar_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the refresh item is handled here; any other item falls through to the default
        // handling.
        if (item.itemId == R.id.refresh_btn_favorite) {
            reloadGatewayPage()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The tabs of FragmentsListGenerator in the view pager, each with its icon
     */
    private fun setupTabs() {
        val contents = binding.activityMainContents
        // tabViews must list its views in the same order as the adapter's fragments, because the
        // mediator picks a view by page position; a sixth page would index past this five-item
        // list and throw.
        contents.viewpager.adapter = MainTabsAdapter(this, FragmentsListGenerator().getFragmentsList())
        val tabViews = CustomFragmentViewGene(this).run {
            listOf(getRoutersListTabView(), getWiFiTabView(), getGatewayFragView(), getSpeedTestFrag(), getDiscoverDevicesTabView())
        }
        // attach needs the adapter already set on the pager, which is why it comes after the
        // adapter assignment.
        TabLayoutMediator(contents.tabLayout, contents.viewpager) { tab, position ->
            tab.customView = tabViews[position]
        }.attach()
    }

    private fun setupDrawer() {
        val itemsListener = NavigationsItemsListener(this)
        // Each selection closes the drawer first, then hands the item to NavigationsItemsListener
        // along with a lambda that starts billing; returning true marks the item as handled.
        binding.navView.setNavigationItemSelectedListener { item ->
            binding.drawerLayout.closeDrawers()
            itemsListener.setAction(item) { startBillingConnection() }
            true
        }
    }

    private fun showLaunchDialogs() {
        val prefs = MySharedPrefHelper(this)
        // The count is raised before RateDialogK is created, so anything it reads from these
        // preferences already includes this launch.
        prefs.launchesCount = prefs.launchesCount + 1
        RateDialogK(this).show()
        // Declared before it is assigned so the two lambdas can refer to the dialog they belong
        // to; both buttons only dismiss it, and the safe call skips showing it when it is null.
        var dataSharingDialog: AlertDialog? = null
        dataSharingDialog = DataSharingDialog(this).getDialog(
            onCancel = { dataSharingDialog?.dismiss() },
            onPositive = { dataSharingDialog?.dismiss() }
        )
        dataSharingDialog?.show()
    }

    /**
     * Prepare licence
     */
    private fun setupLicenseChecker() {
        // The callbacks let the checker read isFinishing, store its verdict in licenseState and
        // open NotLicensedActivity; that last one is wrapped in runOnUiThread so it can be called
        // from any thread.
        licenseCallbacks = LicenseCallbacks(
            isFinishing = { isFinishing },
            setLicenseState = { licenseState = it },
            startNotLicensedActivity = {
                runOnUiThread { startNotLicensedActivity(it) }
            }
        )
        // initialize and execute
        licenseChecker = LicenseChecker(this@MainActivity, licenseCallbacks!!).apply {
            start()
        }
    }

    /**
     * Launch not licensed activity
     */
    private fun startNotLicensedActivity(reason: String) {
        // The reason travels under "ERROR_KEY", the key the receiving screen has to read.
        val intent = Intent(this@MainActivity, NotLicensedActivity::class.java).apply {
            putExtra("ERROR_KEY", reason)
        }
        startActivity(intent)
    }

    /**
     * The interstitial ad, and at the bottom the native banner or, if none loads, the banner
     */
    private fun loadAds() {
        // When the loader calls back, the interstitial is kept in the companion field, where it
        // outlives this activity instance.
        InterstitialAdLoader(this) { myInterstitialAd = it }.loadAd()
        val contents = binding.activityMainContents
        // The first callback fills the native banner views and makes them visible; the second
        // loads an ordinary banner into bannerFrameLayout instead.
        BannerNativeAdLoader(this, { ad ->
            contents.nativeBannerInclude.run {
                nativeViewRoot.fill(ad, headLine, bodyText, callToActionButton)
                nativeViewRoot.visibility = View.VISIBLE
            }
        }, { BannerLoader(this, contents.bannerFrameLayout).loadHomeBanner() }).load()
    }

    /**
     * The router admin page tab's results: while its page can scroll sideways, the pager does not swipe
     */
    private fun listenToGatewayTab() {
        // The listener is bound to this activity's lifecycle. Bundles without SHOULD_SWIPE_BY_VP
        // leave swiping as it is; a false value stops the user from swiping between tabs, while
        // tab taps still change pages.
        supportFragmentManager.setFragmentResultListener("FRAGMENT_RESULT_KEY", this) { _, result ->
            if (result.containsKey(GateWayFragment.SHOULD_SWIPE_BY_VP))
                binding.activityMainContents.viewpager.isUserInputEnabled = result.getBoolean(GateWayFragment.SHOULD_SWIPE_BY_VP)
        }
    }

    /**
     * Asks the router admin page tab to reload its page
     */
    fun reloadGatewayPage() = supportFragmentManager.setFragmentResult(
        GateWayFragment.REQUEST_RELOAD_WEB_VIEW, bundleOf(GateWayFragment.REQUEST_RELOAD_BUNDLE_KEY to true)
    )

    /**
     * The "no ads" subscription: connect to the store, let the user choose a plan and buy it
     */
    fun startBillingConnection() {
        // Turns each billing outcome below into a toast message.
        val feedback = ConnectionFeedbackImp(this) { toast(it) }
        // lateinit lets the purchase listener, which is built before the client exists, still
        // refer to that client.
        lateinit var billingClient: BillingClient
        billingClient = BillingClient.newBuilder(this)
            .setListener { result, purchases ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    SubscriptionHandlerK(this, billingClient).handleSubscription(purchases)
                }
            }
            .enablePendingPurchases()
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // The order matters: SERVICE_UNAVAILABLE is checked before the general not-OK
                // branch, or it would be reported as a generic failure, and subscription support
                // is checked only after setup succeeded.
                when {
                    billingResult.responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE ->
                        feedback.onNoInternetConnection()
                    billingResult.responseCode != BillingClient.BillingResponseCode.OK ->
                        feedback.onBillingSetupCodeNotOk()
                    billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS).responseCode !=
                            BillingClient.BillingResponseCode.OK -> feedback.onFeatureNotSupported()
                    else -> querySubscriptions(billingClient, feedback)
                }
            }

            // The disconnect is only reported; nothing here reconnects.
            override fun onBillingServiceDisconnected() {
                feedback.onBillingConnectionDisconnected()
            }
        })
    }

    private fun querySubscriptions(billingClient: BillingClient, feedback: BillingConnectionFeedback) {
        // Asks for all four subscription plans as the SUBS type in a single query.
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(ProductsIDs.run { listOf(YEAR_SUBS, SIX_MONTH_SUBS, THREE_MONTH_SUBS, ONE_MONTH_SUBS) })
            .setType(BillingClient.SkuType.SUBS)
            .build()
        // A null or empty list is treated as a failure, the same as a non-OK response.
        billingClient.querySkuDetailsAsync(params) { result, skuDetailsList ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK || skuDetailsList.isNullOrEmpty()) {
                feedback.onSKUDetailsNotOk()
            } else {
                // The chosen plan starts the store's purchase flow; its result comes back to the
                // purchases listener set in startBillingConnection.
                SubscriptionDialogK(this, skuDetailsList).show { chosen ->
                    billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(chosen).build())
                }
            }
        }
    }
}
