/*
 * Launches MyPurchasesWebViewActivity under Robolectric with its Hilt component replaced by hand,
 * then checks what its web view loads and how its WebViewClient routes links. The view model is
 * built from a stubbed AuthRepository that yields token "t-40", a stubbed DeeplinkParser and a
 * real Auth0LoginClient. It reaches the activity through a custom ActivityComponentManager written
 * into the Hilt base class before setup(). The main looper is idled after setup and after the
 * off-host link, so work posted to AndroidSchedulers.mainThread runs before the assertions read
 * its effects.
 */
package com.zaldedex.mydeal.account.mypurchases

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.UserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.cart.stub
import app.deeplink.DeeplinkParser
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.ViewModelFactory
import com.google.gson.Gson
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.mydeal.account.AccountURL
import com.zaldedex.mydeal.account.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AccessToken

/** The purchases page (web variant) opens signed in; the token goes only to the app's own host. */
@RunWith(RobolectricTestRunner::class)
class MyPurchasesWebViewJobTest {

    /**
     * ui stays on the Android main thread, so UI work is queued on the main looper and runs only
     * when the test idles it. io and computation run inline on the calling thread.
     */
    private val schedulers = object : SchedulerProvider {
        override fun ui() = AndroidSchedulers.mainThread()
        override fun computation() = Schedulers.trampoline()
        override fun io() = Schedulers.trampoline()
    }

    /**
     * A main-frame GET request with no headers, so shouldOverrideUrlLoading can be called directly
     * with only the URL varying.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun ordersPageLoadsWithTheAppCookieAndTheTokenOnlyOnTheAppsHost() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = app.getSharedPreferences("purchases-test", Context.MODE_PRIVATE)
        // observeToken always answers "t-40", the value later expected in the
        // UserAuthorizationToken header.
        val authRepository = stub<AuthRepository>("observeToken" to { Single.just(AccessToken(token = "t-40")) })
        // Whatever URL is parsed, the parser answers with this external link. The activity is
        // expected to return it as its result.
        val sellerLink = NavLink(LinkType.EXTERNAL_URL, 0, "https://elsewhere.example/seller")
        val deepLinks = stub<DeeplinkParser>("parseDeeplink" to { Single.just(sellerLink) })
        val signIn = Auth0LoginClient(
            app, authRepository, schedulers, stub<UserEventBroadcaster>(), stub<AnalyticsTracker>(),
            EnvironmentSettings(prefs), stub<AnalyticsListener>(), PreferencesHelper(prefs, Gson()),
        )
        // The view model comes from the generated factory rather than from Hilt, and its
        // schedulers are set on the instance afterwards.
        val viewModel = MyPurchasesWebviewViewModel_Factory.newInstance(authRepository, deepLinks, EnvironmentSettings(prefs), signIn)
        viewModel.schedulers = schedulers

        val intent = Intent(app, MyPurchasesWebViewActivity::class.java).putExtra("URL", AccountURL.MY_PURCHASES)
        // get() creates the activity without running its lifecycle, so the component manager can
        // be swapped before onCreate performs injection.
        val controller = Robolectric.buildActivity(MyPurchasesWebViewActivity::class.java, intent)
        val activity = controller.get()
        // What the graph does for this screen: the view model factory and the schedulers.
        Hilt_MyPurchasesWebViewActivity::class.java.getDeclaredField("componentManager").apply { isAccessible = true }
            .set(activity, object : ActivityComponentManager(activity) {
                // The injector hands the activity a factory that always returns the single view
                // model above, together with the test schedulers.
                override fun createComponent(): Any = MyPurchasesWebViewActivityInjector {
                    it.factory = ViewModelFactory { viewModel }
                    it.scheduler = schedulers
                }
            })
        controller.setup()
        // Runs the main-thread tasks queued during setup, so the token lookup and the first page
        // load complete.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.account_my_purchase), activity.binding.textView.text.toString())
        // The activity must have set the source=app cookie on the app's domain before loading.
        assertTrue(CookieManager.getInstance().getCookie(".shop.example").orEmpty().contains("source=app"))
        val webView = shadowOf(activity.binding.webView)
        // The AccountURL.MY_PURCHASES extra ends in this loaded page, sent with the token as a
        // request header.
        assertEquals("https://www.shop.example/myaccount/fetchvouchers", webView.lastLoadedUrl)
        assertEquals("t-40", webView.lastAdditionalHttpHeaders["UserAuthorizationToken"])

        val client = webView.webViewClient
        // A link on the app's own host is loaded in place, again with the token header.
        client.shouldOverrideUrlLoading(activity.binding.webView, request("https://www.shop.example/myaccount/order/5"))
        assertEquals("https://www.shop.example/myaccount/order/5", webView.lastLoadedUrl)
        assertEquals("t-40", webView.lastAdditionalHttpHeaders["UserAuthorizationToken"])

        // A link off the app's host is not loaded with the token; it goes back to the caller.
        client.shouldOverrideUrlLoading(activity.binding.webView, request("https://elsewhere.example/seller"))
        // The deep-link result is delivered through the main-thread scheduler, so the looper is
        // idled before checking.
        shadowOf(Looper.getMainLooper()).idle()
        // The loaded URL is unchanged, which shows the off-host page was never loaded with the
        // token.
        assertEquals("https://www.shop.example/myaccount/order/5", webView.lastLoadedUrl)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(sellerLink, shadowOf(activity).resultIntent.getParcelableExtra<NavLink>("extra_navlink"))
        assertTrue(activity.isFinishing)
    }
}
