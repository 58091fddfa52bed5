package com.gmail.kamdroid3.routerAdmin19216811

import analytics.AnalyticsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.getValue
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.gmail.kamdroid3.routerAdmin19216811.extensions.checkPackage
import com.gmail.kamdroid3.routerAdmin19216811.extensions.trackScreen
import config.ConfigModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import languages.AppLanguage
import licensing.LicenseCallbacks
import licensing.LicenseChecker
import licensing.LicenseState
import locale.withLanguage
import locale.wrapContext
import modes.ModeState
import navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.scope.Scope
import restart.AppRestarter
import security.InstallVerifier
import startup.StartViewModel
import tabs.TabsDataSource
import ui.AppTheme
import viewmodel.MainViewModel
import viewmodel.SettingsViewModel

class MainActivity : ComponentActivity(), AndroidScopeComponent {

    companion object {
        // set when the class is first loaded
        val startTime: Long = System.currentTimeMillis()
    }

    override val scope: Scope by ri.a_2.a(this)

    private val appSettings: SettingsViewModel by viewModel()
    private val startViewModel: StartViewModel by viewModel()
    private val navigator: Navigator by inject()
    private val viewModel: MainViewModel by viewModels()

    private var licenseState = LicenseState(result = true, message = "")
    private var licenseChecker: LicenseChecker? = null
    private var licenseCallbacks: LicenseCallbacks? = null

    override fun attachBaseContext(newBase: Context?) {
        // apply the saved app language to the base context
        newBase.withLanguage({ code ->
            logLazy { "on attach base context, language: $code" }
            val newContext = newBase?.wrapContext(code)
            super.attachBaseContext(ContextWrapper(newContext))
        }) {
            // otherwise use the base context as is
            super.attachBaseContext(newBase)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        logLazy { "on create .." }
        // apply splash conditions
        installSplashScreen().setKeepOnScreenCondition { computeStartState() }
        // enable hardware acceleration for the window
        window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
        super.onCreate(savedInstanceState)
        // listen to language changes
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                startViewModel.language().collectLatest { language ->
                    if (language == AppLanguage.Default.code) {
                        AppRestarter.restart(this@MainActivity)
                    }
                }
            }
        }
        // run startup tasks
        runStartupTasks()
        // register tabs listener
        registerTabsListener()
        // initialize analytics
        initAnalytics()
        // setup license checker
        setupLicenseChecker()
        // composable content
        // setup compose new content
        setContent {
            val model by startViewModel.theme().collectAsStateWithLifecycle()
            val isLoading by startViewModel.isLoading().collectAsStateWithLifecycle()
            val cContext = LanguageContent(this)
            AppTheme(model, isLoading, cContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        licenseChecker?.stop()
    }

    override fun onResume() {
        super.onResume()
        /** if not licensed */
        if (!licenseState.result) {
            startNotLicensedActivity(reason = licenseState.message)
        }
        // check if modified package and installer
        if (InstallVerifier(this).isModified()) {
            val errorReason =
                "Modified app package or installer\n" + packageName.checkPackage(MyAppClass.prodPackage)
            startNotLicensedActivity(reason = errorReason)
        }
        // track
        trackScreen("Main activity screen", "Main activity class")
    }

    fun navigate(screen: Any?, extra: Any?) {
        navigator.navigate(this, screen, extra)
    }

    /**
     * Analytics is resolved lazily, only when it's time to use it
     */
    private fun initAnalytics() {
        val analytics: AnalyticsManager by inject()
        analytics.initialize()
    }

    /**
     * Updates the tabs data when it changes
     */
    private fun registerTabsListener() {
        TabsDataSource.listen { data ->
            val tabsModel: ModeState by inject()
            lifecycleScope.launch(Dispatchers.IO) {
                tabsModel.updateTabs(data)
            }
        }
    }

    /**
     * Prepare licence
     */
    private fun setupLicenseChecker() {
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

    // lazy setup config
    private fun runStartupTasks() {
        lifecycleScope.launch(Dispatchers.IO) {
            val configModel: ConfigModel by inject()
            configModel.setupConfig()
        }
    }

    /**
     * Launch not licensed activity
     */
    private fun startNotLicensedActivity(reason: String) {
        val intent = Intent(this@MainActivity, NotLicensedActivity::class.java).apply {
            putExtra("ERROR_KEY", reason)
        }
        startActivity(intent)
    }

    /**
     * Debug log hook, messages are currently discarded
     */
    private fun logLazy(message: () -> Any?) {
    }

    /**
     * If language, loading, theme conditions are all false
     * then end splash screen, otherwise, still display it
     * Conditions
     * - language is not empty
     * - isLoading settings data is false
     * - theme is loaded
     */
    private fun computeStartState(): Boolean {
        val languageIsEmpty = startViewModel.language().value.isEmpty()
        val isLoading = appSettings.isLoadingTabs().value
        // on start screen conditions, if true, then still show splash screen
        val themeIsEmpty = startViewModel.theme().value == null
        logLazy { "THEME IS EMPTY: $themeIsEmpty" }
        logLazy { "is loading tabs: $isLoading" }
        val still = languageIsEmpty || isLoading || themeIsEmpty
        logLazy {
            "start is empty:$languageIsEmpty,\n" +
                "is loading tabs? $isLoading,\n" +
                "is theme empty? themeIsEmpty, still --> $still"
        }
        return still
    }
}
