/*
 * Runs the account view models over the real AuthRepositoryImpl, address-book repository, remote
 * sources and Retrofit, against a BackendServer started in setUp. The tests check the effects in
 * server.store. setUp builds one Retrofit with HeaderInterceptor over in-memory session storage
 * and signs Jane in with a blocking login, so every test starts signed in. tearDown clears
 * BACKEND_URL_PROPERTY and stops the server. Results arrive from Dispatchers.IO, so await polls
 * each condition for up to five seconds while idling the main looper. Repositories the tests don't
 * exercise are Proxy fakes.
 */
package com.zaldedex.mydeal.account

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import addresses.AddressesRepository
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.CompositeUserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.api.AddressBookApi
import app.api.UserApi
import app.repository2.AddressRepository
import app.rx.schedulers2.SchedulerProvider
import com.zaldedex.module.data.features.addressBook.AddressBookRepositoryImpl
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.network.features.addressbook.AddressBookRemoteSourceImpl
import com.zaldedex.mydeal.features.address_book.EditAddressBookViewModel
import com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordState
import com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordViewModel
import com.zaldedex.mydeal.features.shipping_address.ShippingAddressState
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import product.ProductRepository
import app.cart.model.CartEntity
import app.checkout4.CheckoutState
import app.session.SessionStore
import app.ui.extensions.BACKEND_URL_PROPERTY
import app.ui.extensions.EnvironmentSettings
import app.ui.extensions.orDefault
import com.google.gson.Gson
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.auth.AuthRepositoryImpl
import com.zaldedex.module.data.interceptor.HeaderInterceptor
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.module.network.features.auth.AuthRemoteSourceImpl
import com.zaldedex.mydeal.account.myaccount.MyAccountViewModel
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import session.AccessToken
import session.UserSession

/** The account screens against the backend stand-in: forgot password; personal details (name rules, deletion); editing an address. */
@RunWith(RobolectricTestRunner::class)
class MyAccountJobTest {

    /**
     * Assigned in setUp before every test; retrofit is kept so the address test can build
     * AddressBookApi from the same client.
     */
    private lateinit var server: BackendServer
    private lateinit var repository: AuthRepositoryImpl
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        // Started before Retrofit is built, because the base URL below is resolved once, through
        // environment.orDefault, when the builder runs.
        server = BackendServer.startForApp()
        val context: Context = RuntimeEnvironment.getApplication()
        // EnvironmentSettings and PreferencesHelper share one preferences file.
        val prefs = context.getSharedPreferences("my-account-test", Context.MODE_PRIVATE)
        val preferencesHelper = PreferencesHelper(prefs, Gson())
        val environment = EnvironmentSettings(prefs)
        // The same instance goes to HeaderInterceptor and to AuthRepositoryImpl, so whatever one
        // writes to the store the other reads.
        val store = MemorySessionStore()
        // baseUrl is fixed when the builder runs; changing the environment afterwards does not
        // move this client.
        retrofit = Retrofit.Builder()
            .baseUrl(environment.orDefault("https://mobileapp-api.shop.example/"))
            .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor(context, store, preferencesHelper, environment)).build())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val userApi = retrofit.create(UserApi::class.java)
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
        // blockingGet waits for the login to finish and throws if it fails, which fails setUp
        // before any test body runs.
        repository.login("jane@example.com", "secret123", null).blockingGet()
    }

    @After
    fun tearDown() {
        // Cleared after each test so a backend address set for this run does not carry into the
        // next one.
        System.clearProperty(BACKEND_URL_PROPERTY)
        server.stop()
    }

    @Test
    fun detailsEditWithNameRulesThenDelete() {
        val viewModel = MyAccountViewModel(repository, fake<AddressesRepository>(), NoEvents, NoTracking)
        // uiState is filled asynchronously from the signed-in session, so wait until the email
        // appears.
        await { viewModel.uiState.value.emailAddress.isNotEmpty() }
        assertEquals("jane@example.com", viewModel.uiState.value.emailAddress)
        // The server's live record for customer 501; its fields change as the view model calls the
        // API, so it can be read after the update.
        val jane = server.store.customers[501L]!!
        assertEquals(jane.firstName, viewModel.uiState.value.firstName)

        // A one-letter name is refused, a blank one asks for a name.
        assertFalse(viewModel.isFirstNameValid("J"))
        // validateFirstName returns a string resource for the error, or -1 when the name is
        // accepted, as with "Janet".
        assertEquals(R.string.error_invalid_first_name, viewModel.validateFirstName("J"))
        assertEquals(R.string.error_first_name_empty, viewModel.validateFirstName("  "))
        assertEquals(-1, viewModel.validateFirstName("Janet"))

        // Trimming has to come after the update and before the save: "  Janet   Mary " reaches the
        // server as "Janet Mary", with the ends trimmed and the run of inner spaces reduced to
        // one.
        viewModel.updateFirstName("  Janet   Mary ")
        viewModel.trimFirstName()
        viewModel.updatePersonalDetails()
        await { viewModel.uiState.value.showSuccessUpdateMessage }
        assertEquals("Janet Mary", jane.firstName)

        // Deletion removes the whole record, so the store no longer has an entry for 501.
        viewModel.deleteAccount()
        await { viewModel.uiState.value.accountDeleted }
        assertNull(server.store.customers[501L])
    }

    @Test
    fun editedShippingAddressIsSavedToTheAddressBook() {
        // The real address-book stack on the same Retrofit, so the save reaches the server with
        // the signed-in customer's headers.
        val addressBook = AddressBookRepositoryImpl(
            AddressBookRemoteSourceImpl(retrofit.create(AddressBookApi::class.java), Dispatchers.IO), Dispatchers.IO)
        // Cached address data: a shipping address holding only a date of birth, saves that
        // complete at once, and an empty suburb suggestion.
        val cached = fake<AddressesRepository> { name ->
            when (name) {
                "getShippingAddress" -> Flowable.just(Address(dob = "01011990"))
                "saveShippingAddress", "saveBillingAddress" -> Completable.complete()
                "validatePostalSuburb" -> PostalSuburbSuggestion()
                else -> null
            }
        }
        val viewModel = EditAddressBookViewModel(addressBook, cached, fake<ProductRepository>(), fake<AddressRepository>(), NoEvents, NoTracking)
        // Set before any save so the view model's Rx work runs on the calling thread.
        viewModel.schedulers = immediate
        // A letter before the digits is refused, while "12A" passes with -1.
        assertEquals(R.string.address_error_unit_number_only_number, viewModel.validateStreetNumber("A12"))
        assertEquals(-1, viewModel.validateStreetNumber("12A"))

        // Subscribed before saveAddress so every state the save emits is recorded.
        val states = viewModel.getState().test()
        val address = Address(firstName = "Jane", lastName = "Citizen", mobileNumber = "0412345678",
            addressLine1 = "12 Lygon St", suburb = "CARLTON", state = "VIC", postCode = "3053", type = AddressType.Shipping())
        viewModel.saveAddress(address, AddressType.Shipping(), false)
        await { ShippingAddressState.Idle in states.values() }
        // single throws unless exactly one of the customer's stored addresses has isShipping true.
        val saved = server.store.customers[501L]!!.addresses.single { it.get("isShipping")?.asBoolean == true }
        assertEquals("12 Lygon St", saved.get("street").asString)
        assertEquals("3053", saved.get("postcode").asString)
    }

    @Test
    fun forgotPasswordSendsTheLinkOnlyToAKnownEmail() {
        val viewModel = ForgotPasswordViewModel(repository, NoTracking)
        viewModel.schedulers = immediate
        val states = viewModel.state.test()

        // Both requests feed the same state stream: the known email must produce Success, and the
        // unknown one NotSent.
        viewModel.forgotPassword("jane@example.com")
        await { states.values().any { it is ForgotPasswordState.Success } }
        viewModel.forgotPassword("nobody@example.com")
        await { ForgotPasswordState.NotSent in states.values() }
    }

    private val immediate = object : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Checks the condition about every 10 ms for up to 5000 ms, running due main-looper tasks each
     * time. The closing assertTrue checks once more, so a timeout fails the test.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private object NoEvents : AnalyticsListener {
        override fun onEvent(event: app.analytics.dispatch.AnalyticsEvent) {}
    }

    private object NoTracking : AnalyticsTracker {
        override fun setEdrLinked(edrLinked: Boolean) {}
        override fun track(event: CheckoutState) {}
        override fun identify(userId: String?) {}
        override fun reset() {}
    }

    /**
     * When the answer is null, a method whose return type is Object gets Unit instead. equals and
     * hashCode use identity.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> answer(method.name) ?: if (method.returnType == Any::class.java) Unit else null
            }
        } as T

    /** Token, session and cart held in memory in place of the Room tables. */
    private class MemorySessionStore : SessionStore {
        /**
         * Volatile because the repositories write these on Dispatchers.IO threads while the test
         * thread reads them.
         */
        @Volatile var token: AccessToken? = null
        @Volatile var user = UserSession()
        @Volatile private var cart = CartEntity("", 0)

        /**
         * With no token saved, token!! throws inside fromCallable, so the Single ends in an error
         * instead of emitting.
         */
        override fun observeToken(): Single<AccessToken> = Single.fromCallable { token!! }
        override suspend fun getToken(): AccessToken? = token
        override suspend fun saveToken(token: AccessToken) { this.token = token }
        /**
         * Subscribing stores the given user as a side effect, then emits it.
         */
        override fun observeUser(user: UserSession): Single<UserSession> = Single.fromCallable { this.user = user; user }
        override fun observeLoggedInUser(): Single<UserSession> = Single.fromCallable { user }
        override fun observeCartEvents(): Single<CartEntity> = Single.fromCallable { cart }
        override fun updateCartItem(cartID: String, itemCount: Int): Completable =
            Completable.fromAction { cart = CartEntity(cartID, itemCount) }
        /**
         * A new LiveData holding the user at call time; later saves are not pushed to it.
         */
        override fun getUserLiveData(): LiveData<UserSession> = MutableLiveData(user)
        override suspend fun getUser(): UserSession = user
        override suspend fun saveUser(user: UserSession) { this.user = user }
        override suspend fun saveCartItem(cartID: String, itemCount: Int) { cart = CartEntity(cartID, itemCount) }
        /**
         * Resets the token and the user as well as the cart.
         */
        override suspend fun clearCart() {
            token = null
            user = UserSession()
            cart = CartEntity("", 0)
        }
    }
}
