package com.gmail.kamdroid3.routerAdmin19216811

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider
import com.gmail.kamdroid3.routerAdmin19216811.database.MyDatabase
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Each test starts the app anew: Koin, started by the Application, is stopped after it,
 * and DBProvider's database (kept for the process) is closed, as each test has its own app files */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @After
    fun stopApp() {
        stopKoin()
        val database = DBProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (database.get(null) as MyDatabase?)?.close()
        database.set(null, null)
    }

    /** the texts a view shows, in order */
    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() && view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
