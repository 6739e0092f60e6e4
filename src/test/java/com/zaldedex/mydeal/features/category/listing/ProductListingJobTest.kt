/*
 * Drives CategoryListingViewModel end to end against an in-process BackendServer, which is started
 * before each test and stopped after it. viewModel() wires the real repository, use case and
 * remote source classes to StandInClient APIs. Every other interface is replaced by a reflective
 * proxy that answers by method name. Trampoline schedulers make each Rx chain finish before the
 * call returns, so assertions can read uiState straight after. The tests cover loading, sorting,
 * price ranges, refinements, search and the no-result fallback. Two of them render
 * ProductListingScreen and read back the displayed texts from the Compose semantics tree.
 */
package com.zaldedex.mydeal.features.category.listing

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.features.category.listing.ui.DrawerOpenAction
import com.zaldedex.mydeal.features.category.listing.ui.PriceRangeChanged
import com.zaldedex.mydeal.features.category.listing.ui.ProductListingScreen
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics.TrackingEvent
import app.api.ProductListingApi
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.EnvironmentSettings
import app.wishlist.domain.DealIdWishlist
import com.google.gson.Gson
import com.zaldedex.module.data.features.listing.ProductListingRepositoryImpl
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.usecase.GetProductListingUseCaseImpl
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.listing.ListingRemoteSourceImpl
import com.zaldedex.module.network.features.search.SearchNetworkDataSourceImpl
import com.zaldedex.module.data.features.search.SearchRepositoryImpl
import com.zaldedex.mydeal.domain.usecase.features.search.SearchUseCaseImpl
import app.api.SearchApi
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
import java.math.BigDecimal
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import server.StandInClient

/** From the listing's view model: a category listing sorted, priced and reset, and a search listing. */
@RunWith(RobolectricTestRunner::class)
class ProductListingJobTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start()
    }

    @After
    fun tearDown() = server.stop()

    /**
     * Builds a dynamic proxy for interface T that ignores arguments and returns
     * answer(method.name) on every call. A null answer to a method declared to return a primitive
     * makes the proxy throw, so fake { null } only fits calls that return objects or nothing.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    /**
     * The events list is shared with the caller, so a test can pass its own list and inspect what
     * the analytics listener received.
     */
    private fun viewModel(events: MutableList<AnalyticsEvent> = mutableListOf()): CategoryListingViewModel {
        val context: Context = RuntimeEnvironment.getApplication()
        val prefs = context.getSharedPreferences("listing-test", Context.MODE_PRIVATE)
        // Every API created from this client sends its requests to this test's server.
        val client = StandInClient(server, 1)
        val api = client.create<ProductListingApi>()
        // Deal 1004 is reported as wishlisted through the Single, while the flow emits nothing.
        // This is how deal 1004 ends up with isSavedToWishList set in the first test.
        val wishlist = fake<app.wishlist.domain.WishlistRepository> {
            when (it) {
                "observeWishlistIds" -> Single.just(DealIdWishlist(1, listOf(1004)))
                "observeWishlistFlow" -> emptyFlow<DealIdWishlist>()
                else -> null
            }
        }
        val repository = GetProductListingUseCaseImpl(
            ProductListingRepositoryImpl(fake { null }, ListingRemoteSourceImpl(api, EnvironmentSettings(prefs))),
            wishlist
        )
        // The arguments are positional. The real pieces are the listing use case, the wishlist
        // fake, PreferencesHelper, the recording analytics listener and a search use case built on
        // the same client.
        val vm = CategoryListingViewModel(
            repository, wishlist, fake { null }, fake { null }, PreferencesHelper(prefs, Gson()),
            object : AnalyticsListener {
                override fun onEvent(event: AnalyticsEvent) { events += event }
            },
            fake { null },
            SearchUseCaseImpl(SearchRepositoryImpl(SearchNetworkDataSourceImpl(client.create<SearchApi>()), fake { null }), wishlist)
        )
        // Trampoline schedulers run queued work on the calling thread in order, so loadListing and
        // the filter calls have updated uiState by the time they return.
        vm.schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
        // The navigation origin is set before any load, so every test starts from a listing page
        // origin.
        vm.setNavigationOrigin(NavigationOrigin.ORIGIN_PLP)
        return vm
    }

    @Test
    fun categoryListingSortsFiltersAndResets() {
        val vm = viewModel()
        vm.loadListing(true, 10, "CATEGORY_LISTING", "", "", 0)
        assertEquals("Kitchen", vm.uiState.value.title)
        assertEquals(setOf(1001, 1004), vm.uiState.value.dealVOList!!.map { it.id }.toSet())
        assertEquals(listOf(1004), vm.uiState.value.dealVOList!!.filter { it.isSavedToWishList }.map { it.id })

        // Price-descending puts 1004 first, so 1004 is the dearer of the two deals.
        vm.selectSortOption("price-desc")
        assertEquals(listOf(1004, 1001), vm.uiState.value.dealVOList!!.map { it.id })

        // A 0 to 100 range drops 1004 and keeps 1001, and totalResult follows the narrowed count.
        vm.updatePriceRange(BigDecimal.ZERO, BigDecimal("100"))
        assertEquals(listOf(1001), vm.uiState.value.dealVOList!!.map { it.id })
        assertEquals(1, vm.uiState.value.totalResult)

        // Clearing every filter brings the count back to the two deals of the first load.
        vm.clearAllFilters()
        assertEquals(2, vm.uiState.value.totalResult)

        // A lone "." typed into the Min field is no price: the range is left as it was.
        PriceRangeChanged(vm)(".", "100")
        // The count is still 2, the value from before the "." entry, which shows no range was
        // applied.
        assertEquals(2, vm.uiState.value.totalResult)

        // Emptying both fields again lifts the range that was set from them.
        PriceRangeChanged(vm)("", "100")
        // Min empty with Max 100 gives the same single result as the 0 to 100 range above.
        assertEquals(1, vm.uiState.value.totalResult)
        PriceRangeChanged(vm)("", "")
        assertEquals(2, vm.uiState.value.totalResult)
    }

    @Test
    fun openingTheFilterDrawerTracksTheFilterView() {
        val events = mutableListOf<AnalyticsEvent>()
        val vm = viewModel(events)
        // runBlocking supplies the coroutine scope the action needs. The drawer starts closed, and
        // opening it must leave FilterView as the last tracked event.
        runBlocking { DrawerOpenAction(vm, this, DrawerState(DrawerValue.Closed))() }
        assertEquals(TrackingEvent.FilterView, events.last())
    }

    @Test
    fun searchListsTheMatchingDeals() {
        val vm = viewModel()
        // A search for "sofa" returns deal 1002 alone, with no further page to load.
        vm.loadListing(true, 0, "SEARCH_LISTING", "sofa", "sofa", 0)
        assertEquals(listOf(1002), vm.uiState.value.dealVOList!!.map { it.id })
        assertEquals(false, vm.uiState.value.isNoResultsForQuery)

        assertEquals(false, vm.uiState.value.hasLoadMore)

        // No match: the page says so and falls back to the trending deals.
        val none = viewModel()
        none.loadListing(true, 0, "SEARCH_LISTING", "zzzz", "zzzz", 0)
        assertEquals(true, none.uiState.value.isNoResultsForQuery)
        assertEquals(true, none.uiState.value.treadingDealVOList!!.isNotEmpty())
    }

    @Test
    fun refinementsNarrowTheListAndAnInvertedPriceRangeIsRejected() {
        val vm = viewModel()
        // With 0 in place of 10, the category listing holds five deals and offers sort and filter
        // options.
        vm.loadListing(true, 0, "CATEGORY_LISTING", "", "", 0)
        assertEquals(5, vm.uiState.value.totalResult)
        assertEquals(true, vm.uiState.value.sortFilterList.isNotEmpty())

        // Refinement 20 narrows the list to deal 1002. Setting the category refinement back to 0
        // before toggling free shipping means only the shipping refinement applies to the next
        // result.
        vm.selectCategoryRefinement(20)
        assertEquals(listOf(1002), vm.uiState.value.dealVOList!!.map { it.id })

        vm.selectCategoryRefinement(0)
        vm.toggleRefinement("shipping", "FreeShipping", true)
        assertEquals(listOf(1003), vm.uiState.value.dealVOList!!.map { it.id })
        // Unchecking free shipping restores all five deals.
        vm.toggleRefinement("shipping", "FreeShipping", false)
        assertEquals(5, vm.uiState.value.totalResult)

        // From 100 to 50 is refused before any fetch: the list stays as it was.
        vm.updatePriceRange(BigDecimal("100"), BigDecimal("50"))
        assertEquals(5, vm.uiState.value.totalResult)
        // Clearing the price refinement still leaves five deals, since the refused range was never
        // applied.
        vm.clearRefinements("price", true)
        assertEquals(5, vm.uiState.value.totalResult)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun listingScreenShowsTheStandInsDeals() {
        val vm = viewModel()
        vm.loadListing(true, 10, "CATEGORY_LISTING", "", "", 0)
        // The rendered texts are used as the failure message, so a missing title shows everything
        // that was on screen.
        val shown = render(vm)
        assertTrue(shown.toString(), "Kitchen" in shown)
        vm.uiState.value.dealVOList!!.forEach { deal -> assertTrue(deal.title, deal.title in shown) }
    }

    @Test
    fun noMatchScreenShowsTheMessageAndTrendingDeals() {
        val vm = viewModel()
        vm.loadListing(true, 0, "SEARCH_LISTING", "zzzz", "zzzz", 0)
        val shown = render(vm)
        val context = RuntimeEnvironment.getApplication()
        // The empty-search text is matched with startsWith, so a node whose text begins with that
        // string still counts.
        assertTrue(shown.toString(), shown.any { it.startsWith(context.getString(com.zaldedex.mydeal.R.string.empty_search_result)) })
        assertTrue(shown.toString(), context.getString(com.zaldedex.mydeal.R.string.category_listing_empty_search_trending_title) in shown)
        val firstTrending = vm.uiState.value.treadingDealVOList!!.first().title
        assertTrue(shown.toString(), firstTrending in shown)
    }

    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    private fun render(vm: CategoryListingViewModel): List<String> {
        // A plain ComponentActivity hosts the screen at a 400 by 800 dp window size, and every
        // callback is a no-op.
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            ProductListingScreen(
                model = vm,
                windowSize = WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp)),
                loadMore = {},
                onItemWishListStateChangeListener = { _, _, _ -> },
                onDealClick = { _, _ -> },
                onCouponBannerClick = {},
                onSellerRatingClick = {},
                onTimberStop = {},
                onBackClick = {},
                onSearchViewFocused = {},
                onNavLinkClick = {},
                onResultTooltipClick = {},
                onMoECardClick = {}
            )
        }
        // Idling lets composition and layout run before the semantics tree is read.
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.window.decorView)
    }

    /** The texts the composition shows, read from its semantics tree. */
    private fun texts(view: View): List<String> = when {
        // Walks the view hierarchy depth first. The Compose host implements RootForTest, and its
        // unmerged root keeps each text node separate instead of folding it into its parent.
        view is RootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects a node's Text values, then its children's, in pre-order. A node without text
     * contributes an empty list.
     */
    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::collect)
}
