/*
 * Runs the native sign-in view models against BackendServer.startForApp() through a real
 * AuthRepositoryImpl, a Retrofit UserApi and HeaderInterceptor. Session state lives in an
 * in-memory SessionStore, so tests can read the saved token and user directly. Each view model
 * gets trampoline schedulers through withSchedulers, so its Rx chains run on the calling thread
 * and most states can be read right after a call. Collaborators a flow must not reach are proxies
 * that throw, so any stray call fails the test. tearDown clears BACKEND_URL_PROPERTY and stops the
 * server.
 */
package com.zaldedex.mydeal.features.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.userevents.CompositeUserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.api.UserApi
import app.cart.model.CartEntity
import app.checkout4.CheckoutState
import app.rx.schedulers2.SchedulerProvider
import app.session.SessionStore
import app.ui.extensions.BACKEND_URL_PROPERTY
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import com.google.gson.Gson
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.auth.AuthRepositoryImpl
import com.zaldedex.module.data.interceptor.HeaderInterceptor
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.module.network.features.auth.AuthRemoteSourceImpl
import com.zaldedex.mydeal.features.auth.createaccount.CreateAccountState
import com.zaldedex.mydeal.features.auth.createaccount.CreateAccountViewModel
import com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordState
import com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordViewModel
import com.zaldedex.mydeal.features.auth.landing.AuthState
import com.zaldedex.mydeal.features.auth.landing.LandingViewModel
import com.zaldedex.mydeal.features.auth.login.LoginViewModel
import com.zaldedex.mydeal.features.auth.login.SocialAuthButtonContainerListener as LoginState
import com.zaldedex.mydeal.features.auth.verification.VerificationState
import com.zaldedex.mydeal.features.auth.verification.VerificationViewModel
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import session.AccessToken
import session.UserSession

/** Native sign-in against the backend stand-in: email check and login, register, forgot password, verification. */
@RunWith(RobolectricTestRunner::class)
class NativeSignInTest {

    private lateinit var server: BackendServer
    /**
     * Held as a field so tests can inspect the token and user that sign-in stored.
     */
    private lateinit var store: MemorySessionStore
    private lateinit var repository: AuthRepositoryImpl

    @Before
    fun setUp() {
        server = BackendServer.startForApp()
        val context: Context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("native-sign-in-test", Context.MODE_PRIVATE)
        val preferencesHelper = PreferencesHelper(prefs, Gson())
        val environment = EnvironmentSettings(prefs)
        store = MemorySessionStore()
        // The base URL is the environment's setting, or this default when none is set. Every
        // request passes through HeaderInterceptor, which reads from the same store and
        // preferences the repository writes.
        val userApi = Retrofit.Builder()
            .baseUrl(environment.orDefault("https://mobileapp-api.shop.example/"))
            .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(context, store, preferencesHelper, environment)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(UserApi::class.java)
        // Every suspend-side part is given Dispatchers.IO, so some results can land after the
        // triggering call returns. The tests that need those results wait with awaitCount.
        repository = AuthRepositoryImpl(
            AuthRemoteSourceImpl(userApi, Dispatchers.IO),
            store,
            ProductLocalSource(preferencesHelper, Dispatchers.IO),
            user.PreferencesCredentialStore(preferencesHelper),
            CompositeUserEventBroadcaster(),
            NoTracking,
            PreferencesRepository(Dispatchers.IO, preferencesHelper),
            Dispatchers.IO,
        )
    }

    @After
    fun tearDown() {
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun knownEmailThenPasswordLogin() {
        val vm = LandingViewModel(repository, NoTracking).withSchedulers()
        // test() subscribes a TestObserver that records every state emitted from this point on.
        val states = vm.state.test()

        vm.checkUserEmail("jane@example.com")

        // A known email yields exactly these three states: Loading, Idle, then AccountFound with
        // the registered-account type.
        states.assertValues(
            AuthState.Loading,
            AuthState.Idle,
            AuthState.AccountFound(AccountType.REGISTERED_EXISTING_ACCOUNT, "jane@example.com", null, null),
        )
        // The four unused() slots must not be touched on the password-login path; touching one
        // throws.
        val login = LoginViewModel(repository, unused(), unused(), unused(), unused(), NoTracking).withSchedulers()
        val loginStates = login.state.test()

        login.login("jane@example.com", "nope", null)
        // A wrong password ends in an Error state that wraps the backend's 403 HttpException.
        assertEquals(403, ((loginStates.values().last() as LoginState.Error).error as HttpException).code())
        login.login("jane@example.com", "secret123", null)
        // Waits until six states have been recorded across both attempts, because the success may
        // arrive after login returns.
        loginStates.awaitCount(6)

        assertEquals(LoginState.LoginSuccess, loginStates.values().last())
        assertEquals("jane@example.com", store.user.email)
        // The server maps the stored token to customer 501, which shows the store holds the token
        // the backend issued.
        assertEquals(501L, server.store.sessionFor(store.token!!.token)!!.customerId)
    }

    @Test
    fun newEmailRegistersAndSignsIn() {
        val vm = CreateAccountViewModel(repository, unused(), unused(), unused(), unused(), NoTracking).withSchedulers()
        val states = vm.state.test()
        vm.checkUserEmail("new@example.com")
        // An unknown email is reported as NewAccount.
        assertEquals(CreateAccountState.NewAccount, states.values().last())

        vm.registerEmail("new@example.com", "other@example.com", "password1")
        // A confirmation email that differs from the first is rejected by the backend with 400.
        assertEquals(400, ((states.values().last() as CreateAccountState.RegisterError).error as HttpException).code())

        vm.registerEmail("new@example.com", "new@example.com", "password1")
        // Nine states in total must be recorded before the final success can be read.
        states.awaitCount(9)

        assertTrue(states.values().last() is CreateAccountState.LoginSuccess)
        assertEquals("new@example.com", store.user.email)
        // Once registered, the same email is reported as an existing account, and registering it
        // again fails with 409.
        vm.checkUserEmail("new@example.com")
        assertEquals(AccountType.REGISTERED_EXISTING_ACCOUNT, (states.values().last() as CreateAccountState.ExistingAccount).type)
        vm.registerEmail("new@example.com", "new@example.com", "password2")
        assertEquals(409, ((states.values().last() as CreateAccountState.RegisterError).error as HttpException).code())
    }

    @Test
    fun resetMailGoesOnlyToKnownEmails() {
        val vm = ForgotPasswordViewModel(repository, NoTracking).withSchedulers()
        val states = vm.state.test()

        // The two requests run one after the other, and each emits ShowLoading, HideLoading and
        // then an outcome. The first three states therefore belong to sam and the last three to
        // nobody.
        vm.forgotPassword("sam@example.com")
        vm.forgotPassword("nobody@example.com")

        val values = states.values()
        assertEquals(ForgotPasswordState.ShowLoading, values[0])
        assertEquals(ForgotPasswordState.HideLoading, values[1])
        // The success message names the address the reset mail went to.
        assertTrue((values[2] as ForgotPasswordState.Success).message!!.contains("sam@example.com"))
        assertEquals(
            listOf(ForgotPasswordState.ShowLoading, ForgotPasswordState.HideLoading, ForgotPasswordState.NotSent),
            values.drop(3),
        )
    }

    @Test
    fun newAccountIsVerifiedByItsLink() {
        // Registers through the repository and blocks, so the customer exists before the view
        // model runs. Its server-side id is then passed to the view model as a string.
        repository.register("fresh@example.com", "fresh@example.com", "password1").blockingGet()
        val customerId = server.store.customerByEmail("fresh@example.com").id.toString()
        val vm = VerificationViewModel(repository, NoTracking).withSchedulers()
        val states = vm.state.test()

        vm.resendEmail(customerId)
        vm.verifyEmail("someone@example.com", customerId)
        vm.verifyEmail("fresh@example.com", customerId)
        vm.resendEmail(customerId)

        // Loading and idle states are dropped, so only the four outcomes remain, in call order.
        val results = states.values().filter { it != VerificationState.ResendLoading && it != VerificationState.Idle }
        // Resend succeeds for an unverified account. Verifying with the wrong email fails and with
        // the right one succeeds. A resend after verification fails.
        assertEquals(
            listOf(
                VerificationState.ResendSucceeded,
                VerificationState.VerifyFailed,
                VerificationState.VerifySucceeded,
                VerificationState.ResendFailed,
            ),
            results,
        )
    }

    /** A collaborator the job does not reach. */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    /**
     * apply returns the same view model, so the call can be chained onto the constructor.
     */
    private fun <T : BaseAuthViewModel> T.withSchedulers(): T = apply { schedulers = Immediate }

    /**
     * Unlike the web-view tests, ui also uses trampoline, so every scheduled task runs immediately
     * on the calling thread.
     */
    private object Immediate : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Ignores every call, so sign-in flows can track events without side effects.
     */
    private object NoTracking : AnalyticsTracker {
        override fun setEdrLinked(edrLinked: Boolean) {}
        override fun track(event: CheckoutState) {}
        override fun identify(userId: String?) {}
        override fun reset() {}
    }

    /** Token, session and cart held in memory in place of the Room tables. */
    private class MemorySessionStore : SessionStore {
        @Volatile var token: AccessToken? = null
        @Volatile var user = UserSession()
        @Volatile private var cart = CartEntity("", 0)

        /**
         * If nothing has been saved, token!! throws inside the callable, so the Single fails with
         * that exception.
         */
        override fun observeToken(): Single<AccessToken> = Single.fromCallable { token!! }
        override suspend fun getToken(): AccessToken? = token
        override suspend fun saveToken(token: AccessToken) { this.token = token }
        /**
         * Subscribing stores the given user as a side effect and then emits it.
         */
        override fun observeUser(user: UserSession): Single<UserSession> = Single.fromCallable { this.user = user; user }
        override fun observeLoggedInUser(): Single<UserSession> = Single.fromCallable { user }
        override fun observeCartEvents(): Single<CartEntity> = Single.fromCallable { cart }
        override fun updateCartItem(cartID: String, itemCount: Int): Completable =
            Completable.fromAction { cart = CartEntity(cartID, itemCount) }
        /**
         * Each call returns a new LiveData holding the current user. Later saves are not pushed to
         * it.
         */
        override fun getUserLiveData(): LiveData<UserSession> = MutableLiveData(user)
        override suspend fun getUser(): UserSession = user
        override suspend fun saveUser(user: UserSession) { this.user = user }
        override suspend fun saveCartItem(cartID: String, itemCount: Int) { cart = CartEntity(cartID, itemCount) }
        /**
         * Besides the cart, this also clears the token and user, leaving the store as it was
         * before sign-in.
         */
        override suspend fun clearCart() {
            token = null
            user = UserSession()
            cart = CartEntity("", 0)
        }
    }
}
