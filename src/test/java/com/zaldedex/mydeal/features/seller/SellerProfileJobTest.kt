/*
 * Loads a seller profile and then pages through that seller's four-star reviews with
 * SellerProfileViewModel, against a local BackendServer. The test first adds twelve four-star
 * reviews to the server's catalogue. The viewModel helper wires ProductRepositoryImpl and
 * SellerRepositoryImpl to APIs that StandInClient creates, uses trampoline schedulers and no-op
 * analytics, and passes fake for the wishlist and auth repositories. The profile load is awaited
 * by pumping the main looper. Each loadReviews call is read straight away, once with a page of 10
 * and a next page still to load, then again after the rest have been added.
 */
package com.zaldedex.mydeal.features.seller

import android.content.Context
import android.os.Looper
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.api.DealApi
import app.api.ReviewsApi
import app.api.SellerApi
import app.checkout4.CheckoutState
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.Resource
import app.wishlist.domain.WishlistRepository
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.product.ProductRepositoryImpl
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.local.features.product.ProductLocalSource
import com.zaldedex.module.network.features.productdetails.ProductRemoteSourceImpl
import com.zaldedex.module.network.features.seller.SellerRemoteSourceImpl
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
import seller.SellerRepositoryImpl
import server.BackendServer
import server.StandInClient

/** Through SellerProfileViewModel against the backend stand-in: the seller's profile, then its four-star reviews a page at a time. */
@RunWith(RobolectricTestRunner::class)
class SellerProfileJobTest {

    /**
     * Started per test, so the reviews added below go into a fresh catalogue.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun profileThenReviewsFilteredByStarWithLoadMore() {
        // The catalogue is changed in place, so the server serves these reviews alongside its own.
        val reviews = server.store.catalogue.getAsJsonArray("reviews")
        // Ids 101 to 112, all for deal 1004 and seller 900 with rating 4; the %02d pads the day to
        // two digits.
        for (i in 1..12) {
            reviews.add(JsonObject().apply {
                addProperty("id", 100 + i)
                addProperty("dealId", 1004)
                addProperty("sellerId", 900)
                addProperty("rating", 4)
                addProperty("text", "Review $i")
                addProperty("author", "Buyer $i")
                addProperty("date", "2026-11-%02d".format(i))
            })
        }
        // The client is created after the catalogue is changed, so every request sees the twelve
        // added reviews.
        val viewModel = viewModel(StandInClient(server, 501))

        viewModel.loadSellerProfile(900)
        // The profile arrives from work the trampoline schedulers do not cover, so the test waits
        // for the state to become Data.
        await { viewModel.sellerProfileState.value is Resource.Data }
        val profile = (viewModel.sellerProfileState.value as Resource.Data).data
        assertEquals("Home Goods Co", profile.sellerName)
        // The summary is read from the server's own reviews; the added ones are all four-star, so
        // the five-star count stays 1.
        assertEquals(1, viewModel.reviewSummaryState.value!!.fiveStarReviewCount)

        // The first call for 4 stars loads a page of 10 out of 13: the server's own four-star
        // review plus the twelve added.
        viewModel.loadReviews(4f)
        var page = viewModel.reviewsByRating.value!!
        // The pair's first value is the rating the page was loaded for.
        assertEquals(4f, page.first)
        assertEquals(10, (page.second as Resource.Data).data.size)
        assertTrue(viewModel.hasMoreReviews(4f))

        // The second call adds the remaining 3 to the 10 already loaded, making 13; after that,
        // hasMoreReviews reports nothing left.
        viewModel.loadReviews(4f)
        page = viewModel.reviewsByRating.value!!
        assertEquals(13, (page.second as Resource.Data).data.size)
        // Every loaded review has the filtered rating; the model keeps it as a Double, hence 4.0.
        assertTrue((page.second as Resource.Data).data.all { it.rating == 4.0 })
        assertFalse(viewModel.hasMoreReviews(4f))
    }

    private fun viewModel(client: StandInClient): SellerProfileViewModel {
        // Real SharedPreferences for the local product source, under a name of their own.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("seller-test", Context.MODE_PRIVATE)
        // The remote and local product sources, and the repository itself, each get
        // Dispatchers.IO.
        val products = ProductRepositoryImpl(
            ProductRemoteSourceImpl(client.create<DealApi>(), client.create<ReviewsApi>(), Dispatchers.IO),
            ProductLocalSource(PreferencesHelper(prefs, Gson()), Dispatchers.IO),
            Dispatchers.IO,
        )
        // schedulers is replaced right after construction, so any Rx work the view model starts
        // later runs on the calling thread.
        return SellerProfileViewModel(
            products,
            SellerRepositoryImpl(SellerRemoteSourceImpl(client.create<SellerApi>(), Dispatchers.IO)),
            fake<WishlistRepository>(),
            fake<AuthRepository>(),
            object : AnalyticsListener {
                override fun onEvent(event: AnalyticsEvent) {}
            },
            object : AnalyticsTracker {
                override fun setEdrLinked(edrLinked: Boolean) {}
                override fun track(event: CheckoutState) {}
                override fun identify(userId: String?) {}
                override fun reset() {}
            },
        ).apply { schedulers = Immediate }
    }

    /**
     * Polls while idling the main looper for at most 5 seconds of wall-clock time, then asserts,
     * so a condition that never comes true fails the test instead of letting it continue.
     */
    private fun await(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    /**
     * All three schedulers are trampoline: scheduled work runs on the thread that subscribes.
     */
    private object Immediate : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    /**
     * equals and hashCode answer by identity, so the proxy can be compared and hashed; for every
     * other method the proxy returns null. A null from hashCode would fail to unbox to Int.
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
