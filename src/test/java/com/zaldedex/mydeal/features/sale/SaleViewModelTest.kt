/*
 * Loads the sale page through SaleViewModel, SaleRepositoryImpl and SaleService over a Retrofit
 * CmsApi that points at a local BackendServer. The other collaborators come from fake, a Proxy
 * that answers each method by name. AuthRepository reports that nobody is logged in, and wishlist
 * and tracking answer null. The analytics listener collects events in a list. Trampoline
 * schedulers let loadSaleContent finish on the test thread, so uiStateFlow holds the final state
 * as soon as the call returns.
 */
package com.zaldedex.mydeal.features.sale

import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.api.CmsApi
import app.rx.schedulers2.SchedulerProvider
import app.wishlist.domain.WishlistRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.sale.SaleRepositoryImpl
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import sale.SaleService
import server.BackendServer

/** From the sale page's view model: the page in server order, its lazy section filled from its path. */
class SaleViewModelTest {
    /**
     * A new server each test, so the sale page comes from its starting data.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * The answer lambda gets only the method name, so each method is answered the same way
     * whatever arguments it is called with.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun salePageLoadsWithItsLazySection() {
        // Gson parses the bodies; the RxJava2 adapter lets CmsApi return Rx types.
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(CmsApi::class.java)
        val events = mutableListOf<AnalyticsEvent>()
        // Only AuthRepository gets a real answer: isLoggedIn emits false.
        val vm = SaleViewModel(
            SaleRepositoryImpl(SaleService(api)),
            fake<WishlistRepository> { null },
            fake<AuthRepository> { if (it == "isLoggedIn") Single.just(false) else null },
            object : AnalyticsListener {
                override fun onEvent(event: AnalyticsEvent) {
                    events += event
                }
            },
            fake<AnalyticsTracker> { null }
        )
        // Every scheduler is trampoline, so the whole load, lazy section included, runs inside
        // loadSaleContent.
        vm.schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }

        vm.loadSaleContent()

        // Read straight after the call; with trampoline schedulers loading is already over, as the
        // isLoading check shows.
        val state = vm.uiStateFlow.value
        assertFalse(state.isLoading)
        assertEquals("Summer Sale", state.title)
        // Banner ids keep the order the server sent them in.
        assertEquals(listOf(101L, 102L, 103L), state.banners.map { it.bannerID })
        // Banner 103's products, in the order that section's own path returned them: 1004, 1002,
        // 1003.
        assertEquals(listOf(1004, 1002, 1003), state.banners.single { it.bannerID == 103L }.products.map { it.id })
    }
}
