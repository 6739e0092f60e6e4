/*
 * Drives the account view models directly: the profile hub, purchases, order tracking, two-step
 * verification, address book, the account web view and about. They run over fakes built with
 * java.lang.reflect.Proxy and no network. Each test gets a fresh instance, so each starts with its
 * own signed-in session and empty event list. The authRepository fake reads that session on
 * getSession and getToken and replaces it with an empty UserSession on clearSession or signOut, so
 * a sign-out changes what later calls in the same test see. Main-looper work is drained with
 * idle() before each assertion.
 */
package com.zaldedex.mydeal.account

import android.content.Context
import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.zaldedex.mydeal.account.webview.AccountWebViewViewModel
import androidx.navigation.NavController
import org.robolectric.RuntimeEnvironment
import app.user.UserDetailsRepository
import auth.Auth0Client
import auth.ResultCallback
import com.zaldedex.mydeal.account.security.SecurityEvent
import com.zaldedex.mydeal.account.security.SecurityViewModel
import com.zaldedex.mydeal.account.security.usecase.UpdateMFA
import session.LoginAction
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.TrackingEvent
import app.checkout.AddressDetails
import com.zaldedex.mydeal.account.about.AboutViewModel
import com.zaldedex.mydeal.account.about.MyDealURL
import app.checkout.AddressRepository
import com.zaldedex.mydeal.features.address_book.AddressBookViewModel
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.edr.EdrDetails
import app.edr.EdrDetailsRepository
import app.purchases.model.MyPurchases
import app.purchases.model.Receipt
import app.result.Result2
import app.rx.schedulers2.SchedulerProvider
import app.session.SessionStore
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesViewModel
import com.zaldedex.mydeal.account.profile.ProfileItem
import com.zaldedex.mydeal.account.profile.ProfileViewModel
import com.zaldedex.mydeal.account.trackorder.TrackOrderViewModel
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import notification.NotificationRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.AccessToken
import session.UserSession
import trackorder.Checkpoint
import trackorder.TrackOrderDetails
import trackorder.TrackOrderRepository
import java.lang.reflect.Proxy

/** The account screens through their view models, over fakes of the repositories they call. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * The starting session; JUnit builds a new instance of this class per test, so every test
     * begins signed in as this customer.
     */
    private val signedIn = UserSession(email = "jane@example.com", fullName = "Jane Citizen")
    /**
     * Reassigned only by the authRepository fake on clearSession or signOut; getToken's
     * empty-email check reads it, so after a sign-out it hands back an empty AccessToken().
     */
    private var session = signedIn
    /**
     * Every event the view models send through analytics is appended here in order; the about test
     * checks the last one.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val analytics = object : AnalyticsListener {
        override fun onEvent(event: AnalyticsEvent) {
            events += event
        }
    }
    /**
     * Answers null to every call, which is enough for methods the test never reads a result from.
     */
    private val tracker = fake<AnalyticsTracker>()
    /**
     * Trampoline runs each task on the calling thread, in order, so an Rx chain subscribed with
     * these schedulers has finished by the time the call that started it returns.
     */
    private val immediate = object : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    /** The calls the account screens make; anything else answers null. */
    private val authRepository = fake<AuthRepository> { name ->
        when (name) {
            "getSession" -> session
            "getToken" -> if (session.email.isEmpty()) AccessToken() else AccessToken("token", "refresh", "Bearer", "3600", "password")
            "clearSession", "signOut" -> { session = UserSession(); Unit }
            "getPagedItems" -> Single.just(MyPurchases(pageNumber = 1, canViewMore = true, receipts = listOf(Receipt(paymentReceiptId = 70001))))
            else -> null
        }
    }

    @Test
    fun accountHubMenuFollowsSignInAndSignOut() {
        // getUnreadCount emits 2; every other method name is answered with Completable.complete(),
        // whatever it is declared to return.
        val notifications = fake<NotificationRepository> { name ->
            if (name == "getUnreadCount") Flowable.just(2) else Completable.complete()
        }
        // Only loadCachedDetails answers, with a linked card numbered "9355", which the hub
        // exposes as edrLinkId.
        val edr = fake<EdrDetailsRepository> { name -> if (name == "loadCachedDetails") EdrDetails(linked = true, cardNumber = "9355") else null }
        val viewModel = ProfileViewModel(authRepository, notifications, edr, analytics)

        // The three loads are only queued here; the single idle() below drains them all before the
        // state is read.
        viewModel.observeUnreadCount()
        viewModel.fetchEdrDetails()
        viewModel.fetchUserSession()
        idle()
        var state = viewModel.uiState.value
        assertTrue(state.isLoggedIn)
        assertEquals("Jane Citizen", state.username)
        assertEquals(2, state.unreadNotificationsCount)
        assertEquals("9355", viewModel.edrLinkId)
        // containsAll checks membership only, so extra menu items and their order don't matter.
        assertTrue(state.navigationItems.containsAll(listOf(ProfileItem.MY_ACCOUNT, ProfileItem.EDR_UNLINK_CARD, ProfileItem.SIGN_OUT)))

        // The signed-out state is read after another idle(); SIGN_OUT must then be gone from the
        // menu.
        viewModel.logOut()
        idle()
        state = viewModel.uiState.value
        assertFalse(state.isLoggedIn)
        assertFalse(state.navigationItems.contains(ProfileItem.SIGN_OUT))
    }

    @Test
    fun purchasesLoadTheFirstPageAndOfferMore() {
        // The receipts come from authRepository's getPagedItems: one receipt, 70001, with
        // canViewMore = true. The SessionStore fake answers null.
        val viewModel = MyPurchasesViewModel(fake<SessionStore>(), analytics, tracker, authRepository)
        // Set before the load so the Rx chain completes synchronously inside loadPurchasesDetails.
        viewModel.schedulers = immediate

        viewModel.loadPurchasesDetails()
        idle()
        val state = viewModel.uiState.value
        assertEquals(listOf(70001L), state.receipts.map { it.paymentReceiptId })
        // showMore follows the page's canViewMore = true, and loading has been switched off again.
        assertTrue(state.showMore)
        assertFalse(state.showHideLoading)
    }

    @Test
    fun trackOrderShowsTheCheckpointsOfASignedInCustomer() {
        val details = TrackOrderDetails(orderID = "70001", checkpoints = listOf(Checkpoint(message = "Delivered")))
        // Returns Success at once, so the suspend call finishes without suspending.
        val repository = object : TrackOrderRepository {
            override suspend fun getTrackOrderDetails(orderId: Long) = Result2.Success(details)
        }
        val viewModel = TrackOrderViewModel(authRepository, repository, analytics, tracker)

        // The fake session has a non-empty email, so the view model sees a signed-in customer and
        // fetches order 70001's details.
        viewModel.isUserLoggedIn(70001)
        idle()
        assertTrue(viewModel.state.value.isLoggedIn)
        assertEquals(details, viewModel.state.value.trackOrderDetails)
    }

    @Test
    fun turningOffTwoStepVerificationSignsInAgainFirst() {
        // Each getMfaSettings call takes the next answer in order. A third call would make
        // removeFirst throw NoSuchElementException, and the isEmpty assertion shows exactly both
        // were used.
        val answers = ArrayDeque(listOf(UpdateMFA(false, true, null), UpdateMFA(true, false, null)))
        val security = object : UserDetailsRepository {
            override suspend fun getUserDetails(fromAPI: Boolean) = session
            override suspend fun getMfaSettings() = answers.removeFirst()
            override suspend fun updateMfaSettings() = UpdateMFA(true, false, null)
        }
        // Counts calls to authenticate, the sign-in step that has to run before two-step
        // verification is turned off.
        var stepUps = 0
        val viewModel = SecurityViewModel(authRepository, security, analytics, tracker)
        // Replaced before disableMFA so the flow signs in through this object instead of a real
        // one.
        viewModel.auth0Client = object : Auth0Client {
            override suspend fun loginAnonymously(): AccessToken? = null
            override suspend fun refreshAccessToken(token: AccessToken) = token
            override suspend fun renewAccessToken(): AccessToken? = null
            override suspend fun refreshToken() = AccessToken()
            override suspend fun authenticate(
                context: Context, action: LoginAction, requestCode: Int?, callback: ResultCallback?, addRememberMe: Boolean,
            ) {
                stepUps++
                callback?.onSuccess(requestCode, null)
            }
        }
        val seen = mutableListOf<SecurityEvent>()
        // Subscribed before disableMFA so the first emitted event, Reset, is captured.
        viewModel.state.subscribe { seen += it }
        val context = RuntimeEnvironment.getApplication()

        viewModel.disableMFA(context, NavController(context))
        idle()
        assertEquals(1, stepUps)
        assertTrue(answers.isEmpty())
        assertEquals(SecurityEvent.Reset, seen.first())
        assertTrue(seen.last() is SecurityEvent.ForcePopBackstack)
    }

    @Test
    fun addressBookListsTheSavedShippingAndBillingAddresses() {
        // Positional fields: the assertions read the first block (Brisbane) as shipping and the
        // second (Melbourne) as billing. The final false is what hasSameBillingAddress reports.
        val details = AddressDetails(
            "Jane", "Citizen", "0400000001", "", "9 Queen St", "", "Brisbane", "QLD", "4000",
            "Jane", "Citizen", "0400000001", "", "1 Collins St", "", "Melbourne", "VIC", "3000", false,
        )
        val repository = fake<AddressRepository> { name -> if (name == "getAddressDetails") details else null }
        val viewModel = AddressBookViewModel(repository, analytics, tracker)

        viewModel.getAddresses()
        idle()
        val state = viewModel.state.value
        assertFalse(state.isLoading)
        assertEquals("9 Queen St", state.shipping.addressLine1)
        assertEquals("3000", state.billing.postCode)
        assertFalse(state.hasSameBillingAddress)
    }

    @Test
    fun accountPagesSendTheTokenToTheSiteOnly() {
        // The token is fetched when the view model is built; idle() lets that work finish before
        // uiState is read.
        val viewModel = AccountWebViewViewModel(authRepository)
        idle()
        // "token" comes from the authRepository fake's getToken, because the current session's
        // email is non-empty.
        assertEquals("token", viewModel.uiState.value.accessToken)

        // Under Robolectric the WebView's shadow records the last URL and extra headers passed to
        // loadUrl, which the assertions read.
        val webView = WebView(RuntimeEnvironment.getApplication())
        webView.loadUrl("https://www.shop.example/myaccount/details")
        val client = viewModel.webViewClient(isPageLoggedIn = true)

        // Same host as the loaded page, so the view model reloads the link with the
        // UserAuthorizationToken header set to the access token.
        client.shouldOverrideUrlLoading(webView, request("https://www.shop.example/myaccount/creditnotes"))
        assertEquals(mapOf("UserAuthorizationToken" to "token"), shadowOf(webView).lastAdditionalHttpHeaders)

        // A link to another host is loaded with no extra headers, so the token stays with the
        // site's own pages.
        client.shouldOverrideUrlLoading(webView, request("https://elsewhere.example/page"))
        assertEquals("https://elsewhere.example/page", shadowOf(webView).lastLoadedUrl)
        assertTrue(shadowOf(webView).lastAdditionalHttpHeaders.isNullOrEmpty())
    }

    @Test
    fun aboutListsTheSiteLinksAndTracksTheOneOpened() {
        val viewModel = AboutViewModel(analytics, tracker)
        val link = viewModel.secondaryLinks.first()

        viewModel.trackLinkClick("privacy policy", link.url)
        // toSet drops duplicates: primaryLinks and secondaryLinks together must hold 7 distinct
        // links.
        assertEquals(7, (viewModel.primaryLinks + viewModel.secondaryLinks).toSet().size)
        assertEquals(MyDealURL.PRIVACY_POLICY, link)
        // trackLinkClick reports through analytics, so its ExternalClick is the last event
        // recorded.
        assertEquals(TrackingEvent.ExternalClick("privacy policy", link.url), events.last())
    }

    /**
     * A main-frame GET with a user gesture and no request headers; only getUrl varies between
     * calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    /**
     * Runs every task already due on the main looper, which is where the view models deliver
     * state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * equals and hashCode use identity and toString gives a fixed name. Every other method is
     * answered by name alone, with arguments ignored, so overloads share one answer. A null answer
     * for a method with a primitive return type makes the proxy throw NullPointerException.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> "fake " + T::class.java.simpleName
                else -> answer(method.name)
            }
        } as T
}
