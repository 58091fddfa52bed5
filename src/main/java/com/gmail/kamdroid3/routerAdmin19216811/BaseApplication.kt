package com.gmail.kamdroid3.routerAdmin19216811

import android.app.Application
import data.WeplanStore
import licensing.LicenseManager
import logging.Logger
import logging.LoggerInterface
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module

/** The app's base: starts Koin with what the app injects */
open class BaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        startKoin {
            androidContext(this@BaseApplication)
            modules(module {
                single { WeplanStore(androidContext()) }
                single { LicenseManager(androidContext()) }
                single<LoggerInterface> { Logger() }
            })
        }
    }
}
