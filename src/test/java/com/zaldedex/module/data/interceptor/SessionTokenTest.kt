/*
 * Builds the app's HTTP stack by hand. An OkHttp client gets an authenticator that refreshes
 * tokens through SessionRepositoryImpl and an interceptor that adds session headers. Retrofit sits
 * on top of that client, and AuthRepositoryImpl plus Auth0LoginClient share one in-memory session
 * store and one preferences file. Tests get tokens by posting straight to the server's oauth/token
 * endpoint, outside that stack, and save them in the store so the next API call carries them. The
 * tests cover concurrent 401s, a failed refresh, sign out, request headers and the purchases page.
 */
package com.zaldedex.module.data.interceptor

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.CompositeUserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.api.UserApi
import app.cart.model.CartEntity
import app.checkout4.CheckoutState
import app.rx.schedulers2.RxSchedulers
import app.session.SessionRepositoryImpl
import app.session.SessionStore
import app.ui.extensions.BACKEND_URL_PROPERTY
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import auth.Auth0Client
import com.google.gson.Gson
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import com.zaldedex.module.data.features.auth.AuthRepositoryImpl
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.module.network.features.auth.AuthRemoteSourceImpl
import com.zaldedex.module.network.features.auth.models.response.AuthDataResponse
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import session.AccessToken
import session.UserSession

/**
 * Session tokens against the backend stand-in: headers, one refresh for concurrent 401s, the
 * anonymous fallback, and sign out.
 */
@RunWith(RobolectricTestRunner::class)
class SessionTokenTest {

    /**
     * Every field is set again in setUp, so each test gets a new server, store and API.
     */
    private lateinit var server: BackendServer
    private lateinit var store: MemorySessionStore
    private lateinit var userApi: UserApi
    private lateinit var authRepository: AuthRepositoryImpl
    private lateinit var preferencesHelper: PreferencesHelper

    @Before
    fun setUp() {
        server = BackendServer.startForApp()
        val context: Context = RuntimeEnvironment.getApplication()
        // One SharedPreferences file feeds both PreferencesHelper and EnvironmentSettings.
        val prefs = context.getSharedPreferences("session-test", Context.MODE_PRIVATE)
        preferencesHelper = PreferencesHelper(prefs, Gson())
        val environment = EnvironmentSettings(prefs)
        // This store is shared by the authenticator (through SessionRepositoryImpl), the header
        // interceptor and the auth repository, so a token one of them writes is the one the others
        // read.
        store = MemorySessionStore()
        val broadcaster = CompositeUserEventBroadcaster()
        // Breaks a dependency cycle. The authenticator needs the sign-in client, which needs
        // authRepository, which needs userApi, which needs this OkHttp client. The lambda { signIn
        // } reads the variable only when the authenticator runs, and by then it has been assigned
        // below.
        lateinit var signIn: Auth0Client
        // OkHttp calls the authenticator on a 401 response. The interceptor runs on every request,
        // before it is sent.
        val client = OkHttpClient.Builder()
            .authenticator(AccessTokenAuthenticator(SessionRepositoryImpl(store), { signIn }, broadcaster))
            .addInterceptor(HeaderInterceptor(context, store, preferencesHelper, environment))
            .build()
        // The base URL is whatever environment.orDefault returns, with the given URL as fallback.
        userApi = Retrofit.Builder()
            .baseUrl(environment.orDefault("https://mobileapp-api.shop.example/"))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(UserApi::class.java)
        // AuthRepositoryImpl calls the same userApi and writes to the same store as the HTTP
        // stack, so sign-out and user info go through the authenticator too.
        authRepository = AuthRepositoryImpl(
            AuthRemoteSourceImpl(userApi, Dispatchers.IO),
            store,
            ProductLocalSource(preferencesHelper, Dispatchers.IO),
            user.PreferencesCredentialStore(preferencesHelper),
            broadcaster,
            NoTracking,
            PreferencesRepository(Dispatchers.IO, preferencesHelper),
            Dispatchers.IO,
        )
        // Assigning signIn here closes the cycle started by the lateinit above.
        signIn = Auth0LoginClient(
            context, authRepository, RxSchedulers.getInstance(), broadcaster, NoTracking, environment, NoEvents, preferencesHelper,
        )
    }

    @After
    fun tearDown() {
        // Clears BACKEND_URL_PROPERTY so a backend URL set during this test does not reach the
        // next one.
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun twoConcurrent401sShareOneRefresh() = runBlocking {
        store.saveToken(passwordLogin("jane@example.com", "secret123"))
        // From here on, the server rejects the saved access token, so the first calls answer 401.
        server.store.expireAccessTokens()
        // Holds the refresh open for 400 ms, so the second 401 arrives while the first refresh is
        // still running.
        server.store.refreshDelayMillis = 400

        // Both calls start together on IO threads, and each gets its own 401.
        val first = async(Dispatchers.IO) { userApi.loadUserInfo(false, null) }
        val second = async(Dispatchers.IO) { userApi.loadUserInfo(false, null) }

        assertEquals(501L, first.await().result.customerId)
        assertEquals(501L, second.await().result.customerId)
        // The server counted one refresh: the second 401 was answered with the token the first
        // refresh produced.
        assertEquals(1, server.store.refreshCalls.get())
        // The refreshed token keeps the login type of the token it replaced.
        assertEquals("password", store.getToken()?.loginType)
    }

    @Test
    fun failedRefreshLogsOutAndLogsInAnonymously() = runBlocking {
        val stale = passwordLogin("jane@example.com", "secret123")
        store.saveToken(stale)
        store.saveUser(UserSession(id = "501", email = "jane@example.com"))
        // The server forgets both tokens, so the refresh fails.
        server.store.revoke(server.store.sessionsByRefresh.getValue(stale.refresh!!))

        // Gets a 401 and the refresh fails, so the stack signs out, logs in anonymously and
        // retries with the new token.
        val info = userApi.loadUserInfo(false, null)

        // The anonymous session answers with customer id 0.
        assertEquals(0L, info.result.customerId)
        val token = store.getToken()!!
        assertTrue(token.getIsAnonymous())
        assertNotEquals(stale.token, token.token)
        // The stored user was reset to a default UserSession, so its email reads empty.
        assertEquals("", store.getUser().email)
    }

    @Test
    fun signOutEndsTheServerSessionAndHandsOutAnAnonymousToken() = runBlocking {
        val login = passwordLogin("jane@example.com", "secret123")
        store.saveToken(login)
        // Loads the user with the saved login token and stores the session, and also the
        // credentials checked on the next line.
        val session = authRepository.getUserInformation("", true)
        assertEquals("jane@example.com", session.email)
        assertEquals("sf-501", preferencesHelper.getSalesForceCredentials().userId)

        // signOut returns the anonymous token that replaces the signed-in session.
        val response = authRepository.signOut()

        assertEquals(true, response.data.isSuccess)
        assertTrue(response.data.authToken!!.accessToken.isNotBlank())
        // The user token in the sign-out response is the one written to preferences.
        assertEquals(response.data.algoliaUserToken, preferencesHelper.algoliaToken)
        // The server no longer knows the old access token.
        assertNull(server.store.sessionFor(login.token))
        try {
            // The AssertionError thrown next is not an HttpException, so it escapes the catch and
            // fails the test if the refresh succeeds.
            authRepository.refreshAccessToken(login.refresh!!, null, "android")
            throw AssertionError("the signed-out refresh token still works")
        } catch (expected: HttpException) {
            // The server answers 400, not 401, for an unknown refresh token.
            assertEquals(400, expected.code())
        }
    }

    @Test
    fun requestsCarryTheSessionHeaders() = runBlocking {
        store.saveToken(passwordLogin("jane@example.com", "secret123"))
        // Sets credentials in the preferences the header interceptor was built with, before any
        // request is sent.
        preferencesHelper.setSalesForceCredentials(app.salesforce.model.SalesForceCredentials("sf-1", "sfs-1"))
        val settings = userApi.getConfigSettings()
        assertEquals(true, settings.result.featureToggles?.isEdrEnabled)
        // api/customer/info answers 401 without the bearer token the interceptor adds.
        assertEquals(501L, userApi.loadUserInfo(true, null).result.customerId)
    }

    @Test
    fun purchasesPageMapsReceiptsToDealLinks() = runBlocking {
        store.saveToken(passwordLogin("jane@example.com", "secret123"))

        // Asks for the first page of purchases.
        val purchases = authRepository.getPagedItems(1).blockingGet()

        assertEquals(false, purchases.canViewMore)
        // The !! and single() calls assert that there is exactly one receipt with one seller
        // group.
        val group = purchases.receipts!!.single().sellerGroups!!.single()
        assertEquals("Home Goods Co", group.sellerName)
        val order = group.orders!!.single()
        assertEquals("Black", order.variant)
        // The order's nav link is mapped to a deal link that carries the product's id.
        assertEquals(LinkType.DEAL, order.productInfo!!.navLink!!.linkType)
        assertEquals(1001, order.productInfo!!.navLink!!.id)
    }

    /**
     * The email and password are placed into the JSON body as they are.
     */
    private fun passwordLogin(email: String, password: String): AccessToken =
        postToken("""{"grant_type":"password","username":"$email","password":"$password"}""", "password")

    /**
     * Uses a plain OkHttpClient, so no headers are added and no refresh happens. The expiry is
     * left null, and the login type is whatever the caller passes. use closes the response even
     * when parsing throws.
     */
    private fun postToken(body: String, loginType: String): AccessToken {
        val request = Request.Builder()
            .url(server.url() + "oauth/token")
            .post(body.toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(request).execute().use { response ->
            val auth = Gson().fromJson(response.body!!.string(), AuthDataResponse::class.java)
            return AccessToken(auth.accessToken, auth.refreshToken, auth.tokenType, null, loginType)
        }
    }

    /**
     * Drops every analytics event that Auth0LoginClient sends.
     */
    private object NoEvents : AnalyticsListener {
        override fun onEvent(event: AnalyticsEvent) {}
    }

    /**
     * Every tracking call is a no-op.
     */
    private object NoTracking : AnalyticsTracker {
        override fun setEdrLinked(edrLinked: Boolean) {}
        override fun track(event: CheckoutState) {}
        override fun identify(userId: String?) {}
        override fun reset() {}
    }

    /** Token, session and cart held in memory in place of the Room tables. */
    private class MemorySessionStore : SessionStore {
        @Volatile private var token: AccessToken? = null
        @Volatile private var user = UserSession()
        @Volatile private var cart = CartEntity("", 0)

        /**
         * With no token saved, the Single fails with a NullPointerException instead of emitting.
         */
        override fun observeToken(): Single<AccessToken> = Single.fromCallable { token!! }
        override suspend fun getToken(): AccessToken? = token
        override suspend fun saveToken(token: AccessToken) { this.token = token }
        /**
         * Despite its name, this call saves the given user and then emits it.
         */
        override fun observeUser(user: UserSession): Single<UserSession> = Single.fromCallable { this.user = user; user }
        override fun observeLoggedInUser(): Single<UserSession> = Single.fromCallable { user }
        override fun observeCartEvents(): Single<CartEntity> = Single.fromCallable { cart }
        override fun updateCartItem(cartID: String, itemCount: Int): Completable =
            Completable.fromAction { cart = CartEntity(cartID, itemCount) }
        /**
         * The LiveData holds the user at the time of the call; a later saveUser does not update
         * it.
         */
        override fun getUserLiveData(): LiveData<UserSession> = MutableLiveData(user)
        override suspend fun getUser(): UserSession = user
        override suspend fun saveUser(user: UserSession) { this.user = user }
        /**
         * Replaces both the cart id and the count.
         */
        override suspend fun saveCartItem(cartID: String, itemCount: Int) { cart = CartEntity(cartID, itemCount) }
        /**
         * Resets the token, the user and the cart, not just the cart.
         */
        override suspend fun clearCart() {
            token = null
            user = UserSession()
            cart = CartEntity("", 0)
        }
    }
}
