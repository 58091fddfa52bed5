package com.gmail.kamdroid3.routerAdmin19216811.screenFragments

import android.content.Context
import android.net.ConnectivityManager
import android.net.DhcpInfo
import android.net.IpPrefix
import android.net.LinkProperties
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.net.RouteInfo
import android.net.http.SslCertificate
import android.net.http.SslError
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.gmail.kamdroid3.routerAdmin19216811.AppTest
import com.gmail.kamdroid3.routerAdmin19216811.MainActivity
import com.gmail.kamdroid3.routerAdmin19216811.R
import com.gmail.kamdroid3.routerAdmin19216811.database.DBProvider
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.HttpAuthDialog
import com.gmail.kamdroid3.routerAdmin19216811.dialogs.SSLErrorDialog
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GateWay
import com.gmail.kamdroid3.routerAdmin19216811.gatewaysSaving.GatewaysDBAccess
import com.gmail.kamdroid3.routerAdmin19216811.sslErrorHandling.MySSLError
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress

/** The router admin page tab. Robolectric's WebView loads nothing: the tests check the URLs the tab asks of it
 * and play the page's answers on the WebViewClient the tab sets. Every address of the tests is on this machine. */
class GateWayFragmentTest : AppTest() {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The saved favourite, plain http on port 8080 of this machine.
     */
    private val favourite = "http://127.0.0.1:8080/"
    /**
     * Null until a tab is started, so the cleanup after each test skips what never ran.
     */
    private var controller: ActivityController<out AppCompatActivity>? = null
    private lateinit var fragment: GateWayFragment

    /** a Wi-Fi connection on this machine: DHCP and the default route give the gateway 127.0.0.1 */
    private fun connectWifi() {
        val loopback = Integer.reverseBytes(0x7F000001)
        shadowOf(context.getSystemService(WifiManager::class.java)).setDhcpInfo(DhcpInfo().apply {
            gateway = loopback
            serverAddress = loopback
        })
        // Both the old NetworkInfo and the newer capabilities and link properties say Wi-Fi, so
        // the tab finds it whichever it reads.
        val cm = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        shadowOf(cm).setLinkProperties(cm.activeNetwork, LinkProperties().apply {
            addRoute(RouteInfo(IpPrefix("0.0.0.0/0"), InetAddress.getByName("127.0.0.1")))
        })
    }

    private fun saveFavourite() = runBlocking { GatewaysDBAccess(context).saveFavoriteGateway(GateWay(favourite, 1L)) }

    /** hosts the tab as the app does and returns its WebView */
    private fun startTab(activityClass: Class<out AppCompatActivity> = AppCompatActivity::class.java): WebView {
        controller = Robolectric.buildActivity(activityClass).setup()
        // commitNow runs the fragment's view creation before returning, so its binding is set for
        // the line below.
        fragment = GateWayFragment.newInstance(System.nanoTime())
        controller!!.get().supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        return fragment.binding!!.webView
    }

    /** the tab builds its list on IO, the answers to a page come back on the main thread */
    private fun waitUntil(done: () -> Boolean) {
        // At most 400 rounds of 10 ms, about 4 s. It returns quietly on timeout and leaves the
        // failure to the next assertion.
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun firstLoad(webView: WebView): String? {
        // The first URL is handed to the WebView only after the candidate list is built on IO.
        waitUntil { shadowOf(webView).lastLoadedUrl != null }
        return shadowOf(webView).lastLoadedUrl
    }

    private fun info() = fragment.binding!!.infoTextToUser.text.toString()

    /**
     * Waits for the dialog to show and returns its fragment, or null if none was added under this
     * tag.
     */
    private fun shownDialog(tag: String): DialogFragment? {
        waitUntil { (fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dialog?.isShowing == true }
        return fragment.childFragmentManager.findFragmentByTag(tag) as DialogFragment?
    }

    /** the page's handlers record the answer the tab gives */
    class Answer {
        var given: String? = null
    }

    /**
     * Records which answer the tab gives to the page.
     */
    private fun sslHandler(answer: Answer) = object : SslErrorHandler() {
        override fun proceed() { answer.given = "proceed" }
        override fun cancel() { answer.given = "cancel" }
    }

    /** the page at [url] (or, not in its main frame, one of its parts) does not answer */
    private fun failPage(client: WebViewClient, webView: WebView, url: String, mainFrame: Boolean = true) = client.onReceivedError(webView,
        object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        },
        object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_CONNECT
            override fun getDescription() = "net::ERR_CONNECTION_REFUSED"
        })

    /**
     * An untrusted certificate issued to "router" by "router CA". The saved decision later keeps
     * both names.
     */
    private fun sslError(url: String) = SslError(SslError.SSL_UNTRUSTED, SslCertificate("CN=router", "CN=router CA", "", ""), url)

    /** closing the tab ends its timers */
    @After
    fun closeTab() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun opensTheFavouriteFirstAndAFailedLoadMovesToTheNextCandidate() {
        connectWifi()
        saveFavourite()
        val webView = startTab()
        // The saved favourite is tried before any other address.
        assertEquals(favourite, firstLoad(webView))
        assertEquals(context.getString(R.string.opening_the_saved_default_router), info())
        // a missing part of the page is no failed load
        failPage(shadowOf(webView).webViewClient, webView, favourite + "favicon.ico", mainFrame = false)
        assertEquals(favourite, shadowOf(webView).lastLoadedUrl)

        failPage(shadowOf(webView).webViewClient, webView, favourite)
        // A failed main frame moves on to the same host over https, and the info text counts this
        // as try 2.
        assertEquals("https://127.0.0.1:8080/", shadowOf(webView).lastLoadedUrl)
        assertEquals(context.getString(R.string.loading_try, "2"), info())
    }

    @Test
    fun aLoadedPageThatIsNotTheFavouriteAsksAndYesMakesItTheOnlyFavourite() {
        connectWifi()
        saveFavourite()
        val webView = startTab()
        firstLoad(webView)
        val client = shadowOf(webView).webViewClient
        failPage(client, webView, favourite)
        // A WebView that reports 100 progress stands for a fully loaded page.
        val loadedPage = object : WebView(context) {
            override fun getProgress() = 100
        }
        // This page differs from the saved favourite, so the tab asks whether to keep it.
        client.onPageFinished(loadedPage, "https://127.0.0.1:8080/")
        val confirm = fragment.binding!!.gatewayConfirmLayout
        assertEquals(View.VISIBLE, confirm.root.visibility)
        // The page stays visible while the question is shown.
        assertEquals(View.VISIBLE, webView.visibility)

        confirm.posBtn.performClick()
        assertEquals(View.GONE, confirm.root.visibility)
        val dao = DBProvider.getInstance(context).gatewaysDao
        waitUntil { runBlocking { dao.getFavoriteGateway()?.url } == "https://127.0.0.1:8080/" }
        // Only one gateway is marked default, and the old favourite stays saved, which makes 2
        // rows.
        assertEquals(listOf("https://127.0.0.1:8080/"), runBlocking { dao.getAll() }.filter { it.isDefault }.map { it.url })
        assertEquals(2, runBlocking { dao.getAll() }.size)
    }

    @Test
    fun aRememberedSslRefusalCancelsWithoutAskingAndARememberedAcceptanceProceeds() {
        connectWifi()
        runBlocking {
            DBProvider.getInstance(context).sslErrorDao.run {
                // Two remembered decisions, a refusal for port 8443 and an acceptance for 8444.
                saveError(MySSLError(0, false, "https://127.0.0.1:8443/", SslError.SSL_UNTRUSTED, 1L, null, null, null, null, null, null, null, null))
                saveError(MySSLError(0, true, "https://127.0.0.1:8444/", SslError.SSL_UNTRUSTED, 1L, null, null, null, null, null, null, null, null))
            }
        }
        val webView = startTab()
        firstLoad(webView)
        val client = shadowOf(webView).webViewClient

        val refused = Answer()
        client.onReceivedSslError(webView, sslHandler(refused), sslError("https://127.0.0.1:8443/"))
        waitUntil { refused.given != null }
        assertEquals("cancel", refused.given)
        // The info text names the error and the address, followed by when it was decided.
        assertTrue(info(), info().startsWith("You refused the certificate error (SSL_UNTRUSTED) of https://127.0.0.1:8443/ on "))
        // A refused page is hidden.
        assertEquals(View.GONE, webView.visibility)

        val accepted = Answer()
        client.onReceivedSslError(webView, sslHandler(accepted), sslError("https://127.0.0.1:8444/"))
        waitUntil { accepted.given != null }
        assertEquals("proceed", accepted.given)
        // A remembered acceptance proceeds without adding the question dialog.
        assertNull(fragment.childFragmentManager.findFragmentByTag(SSLErrorDialog.DIALOG_TAG))
    }

    @Test
    fun anUnknownSslErrorAsksAndRemembersTheChoice() {
        connectWifi()
        val webView = startTab()
        firstLoad(webView)
        shadowOf(webView).webViewClient.onReceivedSslError(webView, sslHandler(Answer()), sslError("https://127.0.0.1:8442/"))
        val earlier = shownDialog(SSLErrorDialog.DIALOG_TAG)
        val accepted = Answer()
        // A second error arrives while the first question is still showing.
        shadowOf(webView).webViewClient.onReceivedSslError(webView, sslHandler(accepted), sslError("https://127.0.0.1:8443/"))
        // the new question takes the place of the earlier one
        waitUntil { fragment.childFragmentManager.findFragmentByTag(SSLErrorDialog.DIALOG_TAG) != earlier }
        val dialog = shownDialog(SSLErrorDialog.DIALOG_TAG)!!.dialog!!
        // Only one certificate question may exist at a time.
        assertEquals(1, fragment.childFragmentManager.fragments.filterIsInstance<SSLErrorDialog>().size)
        // The checkbox asks for the choice to be remembered.
        dialog.requireViewById<CheckBox>(R.id.checkbox).isChecked = true
        dialog.requireViewById<Button>(R.id.posBtn).performClick()
        // The answer goes to the handler of the latest error, not the replaced one.
        assertEquals("proceed", accepted.given)

        val dao = DBProvider.getInstance(context).sslErrorDao
        waitUntil { runBlocking { dao.getErrorBy("https://127.0.0.1:8443/") } != null }
        val saved = runBlocking { dao.getErrorBy("https://127.0.0.1:8443/") }!!
        // The saved row holds the decision, the error code, the issued-to name and the issuer's
        // name.
        assertEquals(listOf(true, SslError.SSL_UNTRUSTED, "router", "router CA"), listOf(saved.isAgree, saved.errorCode, saved.cNameTo, saved.cnameBy))
    }

    @Test
    fun httpLoginHandsTheTypedUserAndPasswordToThePageAndCancelCancels() {
        connectWifi()
        val webView = startTab()
        firstLoad(webView)
        val client = shadowOf(webView).webViewClient
        var given: List<String>? = null
        val handler = object : HttpAuthHandler() {
            override fun proceed(username: String, password: String) { given = listOf(username, password) }
            override fun cancel() { given = listOf("cancel") }
        }

        // Host and realm as the page sends them.
        client.onReceivedHttpAuthRequest(webView, handler, "127.0.0.1", "router")
        val login = shownDialog(HttpAuthDialog.DIALOG_TAG)!!.dialog!!
        login.requireViewById<EditText>(R.id.login_user_name).setText("admin")
        login.requireViewById<EditText>(R.id.login_password).setText("s3cret")
        login.requireViewById<Button>(R.id.auth_login_btn).performClick()
        assertEquals(listOf("admin", "s3cret"), given)

        // The first dialog must be gone first, or shownDialog could find the closing one.
        waitUntil { fragment.childFragmentManager.findFragmentByTag(HttpAuthDialog.DIALOG_TAG) == null }
        client.onReceivedHttpAuthRequest(webView, handler, "127.0.0.1", "router")
        shownDialog(HttpAuthDialog.DIALOG_TAG)!!.dialog!!.requireViewById<Button>(R.id.auth_cancel_btn).performClick()
        assertEquals(listOf("cancel"), given)
        assertEquals(context.getString(R.string.http_auth_cancelled_by_user), info())
    }

    @Test
    fun questionsThatTheSystemRecreatesWithoutTheirPageClose() {
        connectWifi()
        val webView = startTab()
        firstLoad(webView)
        val client = shadowOf(webView).webViewClient
        client.onReceivedSslError(webView, sslHandler(Answer()), sslError("https://127.0.0.1:8443/"))
        shownDialog(SSLErrorDialog.DIALOG_TAG)!!
        // A handler with nothing overridden, since only the dialog's survival is checked.
        client.onReceivedHttpAuthRequest(webView, object : HttpAuthHandler() {}, "127.0.0.1", "router")
        shownDialog(HttpAuthDialog.DIALOG_TAG)!!

        // Recreating the activity loses the page handlers, so both questions must be closed rather
        // than restored.
        controller!!.recreate()
        // The tab restored by the fragment manager, not the one started above.
        fragment = controller!!.get().supportFragmentManager.fragments.single() as GateWayFragment
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<DialogFragment>(), fragment.childFragmentManager.fragments)
    }

    @Test
    fun withoutWifiTheTabSaysSoAndLoadsNothing() {
        // No Wi-Fi is set up for this test.
        val webView = startTab()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(context.getString(R.string.noWifiText), info())
        assertEquals(context.getString(R.string.noWifiText), ShadowToast.getTextOfLatestToast())
        assertFalse(webView.isShown)
        assertNull(shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun mainActivitysPagerSwipesAsTheTabAsksAndItsReloadReloadsThePage() {
        connectWifi()
        val webView = startTab(MainActivity::class.java)
        val pager = (controller!!.get() as MainActivity).binding.activityMainContents.viewpager
        // the resumed tab shows its page, which takes the sideways moves
        assertFalse(pager.isUserInputEnabled)

        // a sideways move at the page's edge hands them back to the pager
        val touch = shadowOf(webView).onTouchListener
        // A 390 px move to the right at the same height, from x 10 to x 400.
        touch.onTouch(webView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        touch.onTouch(webView, MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 400f, 10f, 0))
        assertTrue(pager.isUserInputEnabled)

        (controller!!.get() as MainActivity).reloadGatewayPage()
        assertEquals(1, shadowOf(webView).reloadInvocations)
    }
}
