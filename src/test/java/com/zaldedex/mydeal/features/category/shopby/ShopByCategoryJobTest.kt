package com.zaldedex.mydeal.features.category.shopby

import android.content.Context
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.api.ShopApi
import app.rx.schedulers2.SchedulerProvider
import app.shop.di.ShopRemoteModule
import featureflags.FeatureAuthority
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.BackendServer
import server.StandInClient
import settings.LocalSettings

/** From the shop-by-category view model: the category tree loads, a child opens, the path steps back. */
@RunWith(RobolectricTestRunner::class)
class ShopByCategoryJobTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Test
    fun categoryTreeOpensAndStepsBack() {
        val context: Context = RuntimeEnvironment.getApplication()
        val module = ShopRemoteModule()
        val repository = module.provideShopRepository(module.provideShopRemoteSource(StandInClient(server, 1).create<ShopApi>()))
        val events = mutableListOf<AnalyticsEvent>()
        val vm = ShopByCategoryViewModel(
            repository,
            object : AnalyticsListener {
                override fun onEvent(event: AnalyticsEvent) {
                    events += event
                }
            },
            fake { null }, fake { null },
            LocalSettings(context.getSharedPreferences("shopby-test", Context.MODE_PRIVATE)),
            FeatureAuthority(fake { false }, fake { it == "shouldShowShopByCategoryCoachMarks" })
        )
        vm.schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }

        vm.loadShopByCategoryName(10)
        val kitchen = vm.state.value
        assertEquals(listOf("Kitchen"), kitchen.parentList.map { it.categoryTitle })
        assertEquals(listOf("Cookware"), kitchen.childList.map { it.categoryTitle })
        assertTrue(kitchen.showCoachMark)

        // A single event at the end means the load and both toggles add no analytics events; only
        // this click adds one.
        vm.trackCategoryClick(kitchen.childList.single())
        vm.toggleCategorySelection(kitchen.childList.single())
        // The selected child's ID 11 is appended to the path after Kitchen's ID 10.
        assertEquals(listOf(10L, 11L), vm.state.value.parentList.map { it.categoryID })
        assertEquals(false, vm.state.value.showCoachMark)

        // Selecting the last entry of the path steps back, showing Cookware as the child again.
        vm.toggleCategorySelection(vm.state.value.parentList.last())
        assertEquals(listOf("Cookware"), vm.state.value.childList.map { it.categoryTitle })
        assertEquals(1, events.size)
    }
}
