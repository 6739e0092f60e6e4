/*
 * Wires the real home repository and remote source to a Retrofit HomeApi on the BackendServer,
 * using Gson and RxJava2 adapters. The view model is built through HomeViewModelFactory, with
 * reflection proxies for the other dependencies. After init and a main-looper idle, the state must
 * hold five banners in server order, banner 3's products, and the lazy-load banner's products
 * fetched from its own path.
 */
package com.zaldedex.mydeal.features.home

import android.app.Application
import android.content.Context
import app.api.HomeApi
import app.rx.schedulers2.SchedulerProvider
import com.google.gson.Gson
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.home.HomeRepositoryImpl
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.home.HomeRemoteSourceImpl
import home.HomeViewModelFactory
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer

/** From the home view model: the feed's banners in server order, each lazy section filled from its path. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeFeedJobTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Each proxy method answers by its name; the default returns null for every call.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun homeFeedAndLazySection() {
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(HomeApi::class.java)
        // One SharedPreferences file in the Robolectric application backs both
        // PreferencesRepository and the helper passed to the factory.
        val preferences = PreferencesHelper(
            RuntimeEnvironment.getApplication().getSharedPreferences("home-feed", Context.MODE_PRIVATE), Gson())
        // All three schedulers are trampoline, so the Rx chains started by init run on the calling
        // thread.
        val schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        val vm = HomeViewModelFactory.create(
            HomeRepositoryImpl(HomeRemoteSourceImpl(api)), fake(), fake(),
            fake<AuthRepository> { if (it == "isLoggedIn") Single.just(false) else null },
            PreferencesRepository(Dispatchers.Unconfined, preferences), fake(), fake(), fake(), fake(), fake(),
            preferences, fake(), schedulers)

        vm.init()
        // Work that init posted to the main looper runs here, before the state is read.
        ShadowLooper.idleMainLooper()

        val state = vm.state.value
        assertFalse(state.loading)
        assertEquals(listOf(1L, 2L, 3L, 4L, 5L), state.homePageBanners.map { it.bannerID })
        assertEquals(listOf(1001, 1004), state.homePageBanners.single { it.bannerID == 3L }.products.map { it.id })
        // The lazy section keeps the order its path returned (1002, 1003, 1001), even though 1001
        // also appears under banner 3; single requires exactly one banner flagged lazy.
        assertEquals(listOf(1002, 1003, 1001), state.homePageBanners.single { it.flagIsLazyLoad }.products.map { it.id })
    }
}
