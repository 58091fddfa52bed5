/*
 * Shows a credentials dialog for a WebView HTTP auth challenge and reports the user's choice as an
 * integer code, with each dialog callback completing the auth handler before it calls feedback.
 */
package com.gmail.kamdroid3.routerAdmin19216811.screenFragments.fragmentsHelpers.refinedWebClientUtils

import android.webkit.HttpAuthHandler
import android.webkit.WebView

import androidx.fragment.app.Fragment

import com.gmail.kamdroid3.routerAdmin19216811.dialogs.HttpAuthDialog
import com.gmail.kamdroid3.routerAdmin19216811.extensions.showDialog

class HttpAuthRequestHandler
{
    // Naming the companion Feedback lets callers write
    // HttpAuthRequestHandler.Feedback.ON_CANCELLED.
    companion object Feedback
    {
        const val UNDEFINED = -1
        const val ON_CANCELLED = 1
        const val ON_PROCEEDED = 2
    }
    fun handle(fragment: Fragment, view: WebView?,
               handler: HttpAuthHandler?,
               feedback: (Int) -> Unit)
    {
        // With a null handler the safe calls do nothing, yet feedback still fires.
        val dialog = HttpAuthDialog.newInstance(
            view, handler,
            { handler?.cancel()
                feedback(ON_CANCELLED) },
            { userName: String,
              password: String ->
                handler?.proceed(userName, password)
                feedback(ON_PROCEEDED)
            })
        fragment.showDialog(HttpAuthDialog.DIALOG_TAG, dialog)
    }
}
