package com.gmail.kamdroid3.routerAdmin19216811

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Each test starts the app anew: Koin, started by the Application, is stopped after it */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
    }

    /** the texts a view shows, in order */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
