/*
 * Drives the wishlist view model over a real repository and remote source that talk to a local
 * BackendServer as one signed-in customer. The test loads the empty wishlist, then adds two deals
 * through the same remote source and loads again with a fresh view model. After each load it
 * checks the count and the single CheckoutState the tracker received, and await pumps the
 * Robolectric main looper while the IO work finishes.
 */
package com.zaldedex.mydeal.features.wishlist

import android.content.Context
import android.os.Looper
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.cart.model.DealCartService
import app.checkout4.CheckoutState
import app.filter.CountRange
import app.session.SessionStore
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.wishlist.WishlistRepositoryImpl
import com.zaldedex.module.network.features.wishlist.WishlistRemoteSourceImpl
import deals.repository.DealsRepository
import featureflags.FeatureAuthority
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import localconfig.LocalConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import product.ProductRepository
import remoteconfig.RemoteConfigRepository
import server.BackendServer
import server.StandInClient
import settings.LocalSettings

/** Against the backend stand-in: the wishlist tab loads the saved deals and reports their count range. */
@RunWith(RobolectricTestRunner::class)
class WishlistCountRangeTest {

    private lateinit var server: BackendServer
    private lateinit var remote: WishlistRemoteSourceImpl
    /**
     * The tracker built in viewModel() fills this list, and both view models share it, so it is
     * cleared between the two loads.
     */
    private val tracked = mutableListOf<CheckoutState>()

    @Before
    fun setUp() {
        server = BackendServer.start()
        // Sam (502) starts with an empty wishlist.
        remote = WishlistRemoteSourceImpl(StandInClient(server, 502).create(), Dispatchers.IO)
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun emptyWishlistIsZeroAndTwoSavedDealsAreOneToTen() {
        val empty = viewModel()
        empty.fetchWishList()
        await { !empty.observeUiState().value.isLoading }
        assertEquals(0, empty.currentWishlistCount())
        // An empty wishlist yields exactly one tracked event, in the Zero range.
        assertEquals(listOf<CheckoutState>(CheckoutState.Wishlist(CountRange.Zero())), tracked)

        runBlocking {
            // These calls use the same remote, so the additions are signed as the same customer
            // and land in the wishlist that the next load reads; getOrThrow fails the test on a
            // failed Result.
            remote.addToWishlist(1001).getOrThrow()
            remote.addToWishlist(1003).getOrThrow()
        }
        tracked.clear()
        val two = viewModel()
        two.fetchWishList()
        await { two.observeUiState().value.deals.isNotEmpty() }
        // Deal 1003, which was added later, is expected first.
        assertEquals(listOf(1003, 1001), two.observeUiState().value.deals.map { it.id })
        assertEquals(2, two.currentWishlistCount())
        // Two saved deals fall in the one-to-ten range.
        assertEquals(listOf<CheckoutState>(CheckoutState.Wishlist(CountRange.Between1And10())), tracked)
    }

    /**
     * One auth fake is shared by the repository and the view model. The other collaborators are
     * fakes or no-op listeners, apart from the tracker, which records into tracked.
     */
    private fun viewModel(): WishListViewModel {
        val auth = fake<AuthRepository>()
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wishlist-test", Context.MODE_PRIVATE)
        return WishListViewModel(
            fake<SessionStore>(),
            WishlistRepositoryImpl(remote, fake<DealsRepository>(), auth),
            object : AnalyticsListener {
                override fun onEvent(event: AnalyticsEvent) {}
            },
            object : AnalyticsTracker {
                override fun setEdrLinked(edrLinked: Boolean) {}
                override fun track(event: CheckoutState) { tracked += event }
                override fun identify(userId: String?) {}
                override fun reset() {}
            },
            fake<DealCartService>(),
            fake<ProductRepository>(),
            auth,
            LocalSettings(prefs),
            FeatureAuthority(fake<LocalConfig>(), fake<RemoteConfigRepository>()),
        )
    }

    /**
     * Polls for up to 5000 ms, idling the main looper on each pass so results posted to it are
     * delivered, and sleeps 10 ms between checks; the final assertTrue fails the test if the
     * condition never held.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when {
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                // A dynamic proxy that returns null for a method with a primitive boolean result
                // throws a NullPointerException, so such calls read as false instead; equals and
                // hashCode go by identity.
                method.returnType == java.lang.Boolean.TYPE -> false
                else -> null
            }
        } as T
}
