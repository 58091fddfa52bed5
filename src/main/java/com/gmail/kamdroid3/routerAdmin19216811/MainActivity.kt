package com.gmail.kamdroid3.routerAdmin19216811

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import g6.MainScreenOverlay
import g9.MainLayout
import k7.GiftedItemDialog
import l6.StartViewModel
import m7.SettingsUiViewModel
import m7.SettingsViewModel
import n6.StartScreen
import w6.NavigatorVm
import y9.BaseScreen
import z8.AppNavHost
import z8.Screen

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class MainActivity : ComponentActivity() {

    private val navigatorVm: NavigatorVm by inject()
    private val settingsRepository: SettingsViewModel by viewModel()
    private val startViewModel: StartViewModel by viewModel()
    private val settingsUiViewModel: SettingsUiViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            MaterialTheme {
                val navController = rememberNavController()
                val backStackEntry by navController.currentBackStackEntryAsState()
                val currentRoute = backStackEntry?.destination?.route

                // Re-evaluated whenever the back stack entry changes
                val isMainRoute by remember(backStackEntry) {
                    val route = backStackEntry?.destination?.route
                    derivedStateOf { route != null && route == Screen.Main.route }
                }

                LaunchedEffect(currentRoute, ShowLanguageCoroutine(currentRoute, this@MainActivity))

                val startDestination by startViewModel.startDestination.collectAsStateWithLifecycle()

                BaseScreen(modifier = Modifier.fillMaxSize()) {
                    val showGiftedItemDialog by settingsRepository.showGiftedItemDialog.observeAsState(false)
                    if (showGiftedItemDialog) {
                        GiftedItemDialog(
                            onCloseConfirm = { settingsRepository.giftedItemFinished() },
                            onNoThanks = { settingsRepository.noThanks() },
                            onOpenShop = { settingsRepository.openGiftedItemShop() }
                        )
                    }

                    // The start destination decides which top-level screen is shown
                    when (startDestination) {
                        Screen.Start.route -> StartScreen(navController, startViewModel)
                        Screen.Main.route -> {
                            MainLayout(settingsRepository, settingsUiViewModel, navController) {
                                Column(modifier = Modifier.fillMaxWidth()) {
                                    AppNavHost(
                                        Modifier.weight(1f),
                                        navController,
                                        settingsRepository,
                                        settingsUiViewModel,
                                        startDestination
                                    )
                                    if (isMainRoute) {
                                        MainScreenOverlay()
                                    }
                                    navigatorVm.Content()
                                }
                            }
                        }

                        else -> {
                        }
                    }
                }
            }
        }
    }
}
