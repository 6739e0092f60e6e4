/*
 * Drives keyword search through SearchViewModel, whose SearchRepositoryImpl reads a SearchApi on a
 * local BackendServer. setUp builds a new view model for each test over real Robolectric
 * SharedPreferences. It uses trampoline schedulers, so each call updates viewStateFlow before it
 * returns. The local data source, auth, analytics and category repository are proxies, and only
 * getCategoryPage gets a real answer: an empty suggestion value. One test types a query and reads
 * the suggestions. The other saves, reloads and removes recent searches through the view model,
 * adds a recently viewed deal through preferences, and clears it.
 */
package com.zaldedex.mydeal.features.search.sub

import android.app.Application
import android.content.Context
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.api.SearchApi
import app.category.CategoryRepository
import app.rx.schedulers2.SchedulerProvider
import com.google.gson.Gson
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.search.SearchRepositoryImpl
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.module.network.features.search.SearchNetworkDataSourceImpl
import io.reactivex.Single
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import server.BackendServer
import searchsource.SearchLocalDataSource
import suggestion.ListEmptySuggestionVO

/** From the keyword search view model: typed words bring the stand-in's suggestions; recent searches are kept, removed one by one, and recently viewed cleared all at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KeywordSearchViewModelTest {
    /**
     * Started in setUp and stopped in tearDown, so each test gets the server's starting data.
     */
    private lateinit var server: BackendServer
    /**
     * Kept as a field so a test can write recently viewed entries straight into the store the view
     * model reads.
     */
    private lateinit var preferences: PreferencesHelper
    private lateinit var vm: SearchViewModel

    /**
     * Answers by method name only; names not handled return null.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    @Before
    fun setUp() {
        server = BackendServer.start()
        val api = Retrofit.Builder()
            .baseUrl(server.url())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(SearchApi::class.java)
        // SharedPreferences under their own name, read and written by both the view model and the
        // test.
        preferences = PreferencesHelper(
            RuntimeEnvironment.getApplication().getSharedPreferences("keyword-search", Context.MODE_PRIVATE), Gson())
        vm = SearchViewModel(
            fake<AuthRepository> { null },
            SearchRepositoryImpl(SearchNetworkDataSourceImpl(api), fake<SearchLocalDataSource> { null }),
            preferences,
            fake<AnalyticsListener> { null },
            fake<AnalyticsTracker> { null },
            fake<CategoryRepository> { if (it == "getCategoryPage") Single.just(ListEmptySuggestionVO(null, null)) else null },
        )
        // Trampoline on every scheduler, so the view model's Rx chains finish inside each call.
        vm.schedulers = object : SchedulerProvider {
            override fun ui() = Schedulers.trampoline()
            override fun computation() = Schedulers.trampoline()
            override fun io() = Schedulers.trampoline()
        }
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun typedWordsBringSuggestionsFromTheStandIn() {
        // Initialised with null first, then given the typed words.
        vm.init(null)
        vm.updateQuery("frying pan")
        // Runs any work posted to the main looper, so the suggestions for the query are in the
        // state before it is read.
        ShadowLooper.idleMainLooper()

        val state = vm.viewStateFlow.value
        // One suggestion for "frying pan", and its link opens a search listing.
        assertEquals(listOf("Cast Iron Frying Pan 28cm"), state.suggestions!!.map { it.title })
        assertEquals(LinkType.SEARCH_LISTING, state.suggestions!!.single().navLink.linkType)
    }

    @Test
    fun recentSearchesAreKeptRemovedAndRecentlyViewedCleared() {
        // Saved in order "pan" then "sofa"; loadRecentSearches must list them in that same order.
        vm.saveToRecentSearch("pan", NavLink(LinkType.SEARCH_LISTING, 0, filter = "pan"))
        vm.saveToRecentSearch("sofa", NavLink(LinkType.CATEGORY_LISTING, 21, filter = "sofa"))
        vm.loadRecentSearches()
        val recent = vm.viewStateFlow.value.recentSearches!!
        assertEquals(listOf("pan", "sofa"), recent.map { it.title })
        // The second entry keeps the link type it was saved with.
        assertEquals(LinkType.CATEGORY_LISTING, recent[1].navLink.linkType)
        assertTrue(recent.all { it.isDeletable })

        // The test expects the stored "pan", which differs from "PAN" only in case, to be gone
        // after this save, with "sofa" left.
        vm.saveSearchQuery("PAN")
        vm.loadRecentSearches()
        assertEquals(listOf("sofa"), vm.viewStateFlow.value.recentSearches!!.map { it.title })

        // Written through preferences directly; loadSuggestions must then list deal 1001.
        preferences.addRecentlyViewed(1001L, "pan.jpg")
        vm.loadSuggestions()
        assertEquals(listOf(1001L), vm.viewStateFlow.value.recentlyViewed!!.map { it.dealId })
        // After the clear, loadSuggestions must return an empty list, not null, because the !!
        // below would throw on null.
        vm.clearRecentSearches()
        vm.loadSuggestions()
        assertEquals(emptyList<Long>(), vm.viewStateFlow.value.recentlyViewed!!.map { it.dealId })
    }
}
