/*
 * Checks the web view client that MyDealWebViewViewModel builds. When the view model is created,
 * the token read from the local session reaches uiStateFlow once the main looper idles. After a
 * page starts on one host, navigation to the same host is loaded with the token in the
 * UserAuthorizationToken header. A link to another host is not loaded into the WebView it was
 * requested from. The auth repository throws on every call, so the test fails if this path touches
 * it.
 */
package com.zaldedex.mydeal.features.common

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import auth.Auth0Client
import auth.AuthLocalSourceBridge
import com.zaldedex.module.data.features.auth.AuthRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.AccessToken

/** Site pages in the app get the signed-in token as a header, and only on the app's own host. */
@RunWith(RobolectricTestRunner::class)
class MyDealWebViewJobTest {

    /**
     * The stored session token is "t-123", which is the value expected in both the UI state and
     * the header.
     */
    private val session = object : AuthLocalSourceBridge {
        override suspend fun getToken(): AccessToken? = AccessToken(token = "t-123", loginType = "email")
        override suspend fun clearCart() = Unit
    }
    private val auth0 = object : Auth0Client {
        override suspend fun loginAnonymously(): AccessToken? = null
        override suspend fun refreshAccessToken(token: AccessToken): AccessToken = token
        override suspend fun renewAccessToken(): AccessToken? = null
        // Refreshing yields "t-456", so seeing "t-123" in the header shows the stored token was
        // used without a refresh.
        override suspend fun refreshToken(): AccessToken = AccessToken(token = "t-456")
    }
    private val authRepository = Proxy.newProxyInstance(
        AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)
    ) { _, method, _ -> throw UnsupportedOperationException(method.name) } as AuthRepository

    /**
     * Describes a main-frame GET with a user gesture and no headers, for the given URL.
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
    fun authHeaderGoesOnlyToTheFirstPagesHost() {
        val viewModel = MyDealWebViewViewModel(authRepository, session, auth0)
        // Idling runs the view model's token load before uiStateFlow is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("t-123", viewModel.uiStateFlow.value.accessToken)

        val webView = WebView(RuntimeEnvironment.getApplication())
        val client = viewModel.createWebViewClient(isAuthHeaderRequired = true)
        client.onPageStarted(webView, "https://www.shop.example/help", null)

        client.shouldOverrideUrlLoading(webView, request("https://www.shop.example/contact"))
        assertEquals("https://www.shop.example/contact", shadowOf(webView).lastLoadedUrl)
        assertEquals("t-123", shadowOf(webView).lastAdditionalHttpHeaders["UserAuthorizationToken"])

        val other = WebView(RuntimeEnvironment.getApplication())
        client.shouldOverrideUrlLoading(other, request("https://elsewhere.example/page"))
        // A null last URL means the client never loaded the foreign page into this WebView.
        assertNull(shadowOf(other).lastLoadedUrl)
    }
}
