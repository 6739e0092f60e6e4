/*
 * Loads one room's shop-by sections through SoltaVelViewModel against a local BackendServer. The
 * test builds a Retrofit ShopApi on the server's URL and passes it through ShopRemoteModule's
 * source and repository providers. Analytics come from null-answering proxies. Trampoline
 * schedulers make the view model's Rx chain finish inside getSoltaVelSections, so the state can be
 * read right after that call with no waiting.
 */
package com.zaldedex.mydeal.features.room.shopby

import android.app.Application
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.api.ShopApi
import app.rx.schedulers2.SchedulerProvider
import app.shop.di.ShopRemoteModule
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

/** From the shop-by-room view model: a room's sections from the stand-in, each tile linking its category. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoltaVelViewModelTest {
    /**
     * A fresh server for each test, stopped in tearDown.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Proxy of the interface whose every method returns null.
     */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    @Test
    fun roomSectionsLoadWithTheirCategoryLinks() {
        // Gson parses the response bodies, and the RxJava2 adapter lets ShopApi methods return Rx
        // types.
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ShopApi::class.java)
        // The same providers the app's module exposes, so the repository is wired as it is in
        // production.
        val module = ShopRemoteModule()
        val vm = SoltaVelViewModel(module.provideShopRepository(module.provideShopRemoteSource(api)), fake<AnalyticsListener>(), fake<AnalyticsTracker>())
        // Trampoline runs each scheduled task on the calling thread, so the load completes before
        // getSoltaVelSections returns.
        vm.schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }

        vm.getSoltaVelSections("living-room")

        // The living-room response must have exactly one section; single fails on zero or on more
        // than one.
        val section = vm.state.value.roomSections!!.sections.single()
        assertEquals("Shop Living Room", section.sectionName)
        assertEquals(listOf("Sofas"), section.content.map { it.title })
        // Each tile's nav link carries the category id, 21 for Sofas.
        assertEquals(listOf(21), section.content.map { it.navLink.id })
    }
}
