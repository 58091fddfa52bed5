package com.gmail.kamdroid3.routerAdmin19216811

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.PlayStore
import com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider
import com.gmail.kamdroid3.routerAdmin19216811.database.MyDatabase
import com.google.android.gms.ads.AdServer
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Each test starts the app anew: Koin, started by the Application, is stopped after it,
 * DBProvider's database (kept for the process) is closed, as each test has its own app files,
 * and the ad and store stand-ins and the loaded interstitial are cleared */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
        // The field is private and static, so it is read and cleared by reflection; the next test
        // then opens a database on its own files.
        val database = DBProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (database.get(null) as MyDatabase?)?.close()
        database.set(null, null)
        AdServer.reset()
        PlayStore.reset()
        // Static, so a loaded interstitial would otherwise reach the next test.
        MainActivity.myInterstitialAd = null
    }

    /** the texts a view shows, in order */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
