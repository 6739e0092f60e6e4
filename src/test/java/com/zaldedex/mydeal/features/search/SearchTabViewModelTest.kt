/*
 * Loads the search tab's shop categories and rooms through SearchViewModel, against a ShopApi on a
 * local BackendServer. The test writes one recently viewed deal into a PreferencesHelper backed by
 * real Robolectric SharedPreferences. A RemoteConfigRepository proxy answers three methods by
 * name, and those answers decide which recently viewed slider gets filled. Trampoline schedulers
 * make loadShopCategories complete on the test thread before the state is read.
 */
package com.zaldedex.mydeal.features.search

import android.app.Application
import android.content.Context
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.api.ShopApi
import app.rx.schedulers2.SchedulerProvider
import app.shop.di.ShopRemoteModule
import com.google.gson.Gson
import com.zaldedex.module.local.PreferencesHelper
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remoteconfig.RemoteConfigRepository
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

/** From the search tab's view model: categories, then rooms, from the stand-in; recently viewed under the remote flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchTabViewModelTest {
    /**
     * Started per test and stopped in tearDown.
     */
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Answers each interface method by its name alone; any name not handled returns null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun categoriesAndRoomsLoadFromTheStandIn() {
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ShopApi::class.java)
        // Production providers build the shop repository from the Retrofit api.
        val module = ShopRemoteModule()
        val context = RuntimeEnvironment.getApplication()
        // Real SharedPreferences under their own name, so this test's recently viewed entry stays
        // out of other tests' files.
        val preferences = PreferencesHelper(context.getSharedPreferences("search-tab", Context.MODE_PRIVATE), Gson())
        // One recently viewed deal, 1001, which must show up in the state below.
        preferences.addRecentlyViewed(1001L, "pan.jpg")
        // With shop-by visible and shop-by-recently-viewed false, the test expects the list in the
        // category slider and null for the room slider.
        val remoteConfig = fake<RemoteConfigRepository> {
            when (it) {
                "isRecentlyViewShopByVisible" -> true
                "isShopByRecentlyViewed" -> false
                "getRecentlyViewTitle" -> "Recently viewed"
                else -> null
            }
        }
        val vm = SearchViewModel(fake<AnalyticsListener> { null }, fake<AnalyticsTracker> { null },
            module.provideShopRepository(module.provideShopRemoteSource(api)), preferences, remoteConfig)
        // Trampoline on every scheduler: categories, rooms and recently viewed are all loaded
        // before loadShopCategories returns.
        vm.schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }

        vm.loadShopCategories()

        val state = vm.state.value
        // Category names and room ids both keep the server's order.
        assertEquals(listOf("Kitchen", "Furniture", "Outdoor"), state.shopByCategoryList.map { it.categoryName })
        assertEquals(listOf("living-room", "kitchen", "garden"), state.soltaVelList.map { it.room })
        assertEquals(listOf(1001L), state.recentlyViewedByCategorySliderVO!!.recentlyViewedList!!.map { it.dealId })
        assertEquals(null, state.recentlyViewedByRoomSliderVO)
    }
}
