/*
 * Opens FPMoreInfoDialog in a plain FragmentActivity, clicks the one clickable span in its body,
 * and runs the CartWebViewActivity that the click starts. TestApp, installed through @Config,
 * stands in for the Hilt application component. Its proxy gives a retained-component builder,
 * Retained gives an activity-component builder, and Injector then sets the activity's schedulers
 * and a factory for CartWebviewViewModel over a token stub. The test checks the app cookie, a
 * first load with no extra headers, and a same-host link loaded with the token header.
 */
package com.zaldedex.mydeal.features.cart

import android.app.Activity
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.CookieManager
import android.webkit.WebResourceRequest
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.cart.stub
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.ViewModelFactory
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.cart.webview.CartWebViewActivity
import com.zaldedex.mydeal.features.cart.webview.CartWebViewActivityInjector
import com.zaldedex.mydeal.features.cart.webview.CartWebviewViewModel
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import session.AccessToken

/**
 * Freight-protection info: the info dialog's "Learn more" opens the cart web
 * view, which sets the app cookie, loads the page, and sends the signed-in token only to the app's
 * own host.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = FreightProtectionInfoJobTest.TestApp::class)
class FreightProtectionInfoJobTest {

    /** The graph's activity side for the cart web view: its scheduler and view model factory. */
    class TestApp : Application(), GeneratedComponentManager<Any> {
        // The retained-component entry point is nested in a package-private Hilt class, so it is
        // implemented through a proxy.
        override fun generatedComponent(): Any = Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(Class.forName("dagger.hilt.android.internal.managers.ActivityRetainedComponentManager\$ActivityRetainedComponentBuilderEntryPoint"), GeneratedComponent::class.java),
        ) { _, _, _ ->
            object : ActivityRetainedComponentBuilder {
                // The holder is ignored, and the builder returns itself so the chain can continue.
                override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
                override fun build(): ActivityRetainedComponent = Retained()
            }
        }
    }

    /**
     * Implements both the retained component and the entry point through which
     * ActivityComponentManager gets an ActivityComponentBuilder.
     */
    class Retained : ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, GeneratedComponent {
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            // The activity is ignored, and a fresh Injector is built for whichever activity asks.
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = Injector()
        }
    }

    /**
     * Implementing CartWebViewActivityInjector lets the activity's injection land here, where
     * fields are set directly.
     */
    class Injector : ActivityComponent, CartWebViewActivityInjector, GeneratedComponent {
        override fun inject(cartWebViewActivity: CartWebViewActivity) {
            val schedulers = object : SchedulerProvider {
                override fun ui() = AndroidSchedulers.mainThread()
                override fun computation() = Schedulers.trampoline()
                override fun io() = Schedulers.trampoline()
            }
            // observeToken always answers token "t-1", the value expected later in the header.
            val auth = stub<AuthRepository>("observeToken" to { Single.just(AccessToken(token = "t-1", loginType = "email")) })
            cartWebViewActivity.scheduler = schedulers
            // Each factory call builds a new view model with the same schedulers the activity
            // gets.
            cartWebViewActivity.factory = ViewModelFactory { CartWebviewViewModel(auth).also { it.schedulers = schedulers } }
        }
    }

    /**
     * A main-frame GET request with no headers, so the client can be driven directly with only the
     * URL varying.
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
    fun learnMoreOpensTheCartWebViewWithTheAppCookie() {
        // A fully set-up host activity, given a dialog theme before the dialog is shown.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.setTheme(R.style.App_Theme_Dialog_FullScreen)
        val dialog = FPMoreInfoDialog.newInstance()
        // showNow commits the fragment at once, and idling the looper runs any pending main-thread
        // work before the view is read.
        dialog.showNow(host.supportFragmentManager, "FP_MORE_INFO")
        shadowOf(Looper.getMainLooper()).idle()

        val description = dialog.requireView().findViewById<TextView>(R.id.bodyText)
        val text = description.text as Spanned
        // single() fails unless the body holds exactly one clickable span, and that span must
        // cover the words "Learn more".
        val learnMore = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        assertEquals("Learn more", text.subSequence(text.getSpanStart(learnMore), text.getSpanEnd(learnMore)).toString())
        learnMore.onClick(description)

        // The click must have started an activity. Its intent is reused to launch
        // CartWebViewActivity, and its URL extra is the expected first load.
        val intent = shadowOf(host).nextStartedActivity
        val url = intent.getStringExtra("URL")!!
        val page = Robolectric.buildActivity(CartWebViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(CookieManager.getInstance().getCookie(".shop.example").contains("source=app"))
        val webView = page.binding.webView
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // The first load carries no token header, whether the header map is null or empty.
        assertTrue(shadowOf(webView).lastAdditionalHttpHeaders.isNullOrEmpty())

        // A link on the app's own host is loaded with token "t-1" attached.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request("https://www.shop.example/cart"))
        assertEquals("https://www.shop.example/cart", shadowOf(webView).lastLoadedUrl)
        assertEquals("t-1", shadowOf(webView).lastAdditionalHttpHeaders["UserAuthorizationToken"])
    }
}
