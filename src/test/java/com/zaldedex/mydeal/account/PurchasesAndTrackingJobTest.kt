/*
 * Checks the purchases list and order tracking view models over the real repositories and remote
 * sources. Their calls go through StandInClient, acting as customer 501, to a BackendServer
 * started fresh for each test. The purchases test uses Immediate schedulers, so the load finishes
 * inside the call and its state is read at once. The tracking test runs on coroutines and polls
 * with await while idling the main looper. Each server is stopped in tearDown.
 */
package com.zaldedex.mydeal.account

import android.content.Context
import android.os.Looper
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.CompositeUserEventBroadcaster
import app.analytics3.AnalyticsTracker
import app.api.TrackingApi
import app.api.UserApi
import app.checkout4.CheckoutState
import app.rx.schedulers2.SchedulerProvider
import app.session.SessionStore
import com.google.gson.Gson
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.auth.AuthRepositoryImpl
import com.zaldedex.module.data.features.trackorder.TrackOrderRepositoryImpl
import com.zaldedex.module.domain.features.trackorder.TrackOrderTag
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.module.network.features.auth.AuthRemoteSourceImpl
import com.zaldedex.module.network.features.tracking.TrackingRemoteSourceImpl
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesViewModel
import com.zaldedex.mydeal.account.trackorder.TrackOrderViewModel
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import server.StandInClient
import session.UserSession

/** Against the backend stand-in: the signed-in customer's purchases, then the tracking of one order. */
@RunWith(RobolectricTestRunner::class)
class PurchasesAndTrackingJobTest {

    private lateinit var server: BackendServer
    private lateinit var client: StandInClient

    @Before
    fun setUp() {
        // A new server per test, so each test sees its own store.
        server = BackendServer.start()
        // Jane (501) has one delivered order, 70001.
        client = StandInClient(server, 501)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun purchasesListTheOrdersOfEachReceipt() {
        val prefs = PreferencesHelper(
            RuntimeEnvironment.getApplication().getSharedPreferences("purchases-test", Context.MODE_PRIVATE),
            Gson(),
        )
        // The SessionStore fake answers null; the customer is set by the client built with 501,
        // not by a saved session.
        val repository = AuthRepositoryImpl(
            AuthRemoteSourceImpl(client.create<UserApi>(), Dispatchers.IO),
            fake<SessionStore>(),
            ProductLocalSource(prefs, Dispatchers.IO),
            user.PreferencesCredentialStore(prefs),
            CompositeUserEventBroadcaster(),
            NoTracking,
            PreferencesRepository(Dispatchers.IO, prefs),
            Dispatchers.IO,
        )
        // The same fake session store; the receipts come from the repository above.
        val viewModel = MyPurchasesViewModel(fake<SessionStore>(), NoEvents, NoTracking, repository)
        // Set before the load so the state can be read right after it, with no waiting.
        viewModel.schedulers = Immediate

        viewModel.loadPurchasesDetails()
        val state = viewModel.uiState.value
        // Exactly one receipt is expected; seller groups or orders that are null count as empty.
        val orders = state.receipts.single().sellerGroups.orEmpty().flatMap { it.orders.orEmpty() }
        assertEquals(listOf(70001L), orders.map { it.orderID })
        // Here the page must report no further pages, so showMore is false.
        assertFalse(state.showMore)
        assertFalse(state.showHideLoading)
    }

    @Test
    fun trackOrderShowsCheckpointsNewestFirstAndHelpLinks() {
        // Only getSession answers, with a session holding just an email, which is enough to count
        // as signed in.
        val signedIn = Proxy.newProxyInstance(AuthRepository::class.java.classLoader, arrayOf(AuthRepository::class.java)) { _, method, _ ->
            if (method.name == "getSession") UserSession(email = "jane@example.com") else null
        } as AuthRepository
        val repository = TrackOrderRepositoryImpl(TrackingRemoteSourceImpl(client.create<TrackingApi>(), Dispatchers.IO))
        val viewModel = TrackOrderViewModel(signedIn, repository, NoEvents, NoTracking)

        // The details arrive on Dispatchers.IO, so await until they reach the state.
        viewModel.isUserLoggedIn(70001)
        await { viewModel.state.value.trackOrderDetails != null }
        val details = viewModel.state.value.trackOrderDetails!!
        assertTrue(viewModel.state.value.isLoggedIn)
        assertEquals(TrackOrderTag.DELIVERED, details.trackOrderTag)
        // Checkpoints come newest first: "Delivered" before "Dispatched".
        assertEquals(listOf("Delivered", "Dispatched"), details.checkpoints!!.map { it.message })
        assertEquals(2, details.helpLinks!!.size)
    }

    /**
     * Polls about every 10 ms for up to 5000 ms while running due main-looper tasks; the final
     * assertTrue fails the test on timeout.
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
        override fun onEvent(event: AnalyticsEvent) {}
    }

    private object NoTracking : AnalyticsTracker {
        override fun setEdrLinked(edrLinked: Boolean) {}
        override fun track(event: CheckoutState) {}
        override fun identify(userId: String?) {}
        override fun reset() {}
    }

    private object Immediate : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Identity equals and hashCode; every other call, toString included, answers null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args?.get(0)
                "hashCode" -> System.identityHashCode(proxy)
                else -> null
            }
        } as T
}
