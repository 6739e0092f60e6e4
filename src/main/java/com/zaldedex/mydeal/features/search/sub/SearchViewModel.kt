/*
 * Holds the state of a search screen: the typed query, one suggestion state, and a stream of HTTP
 * error messages. The suggestion state combines stored recent searches, recently viewed items, a
 * remote category page and live product search results. init loads the stored and remote data,
 * then starts collecting the query so that each query longer than one character is tracked and
 * searched, and then applies the initial query. updateQuery feeds that collector and clears the
 * live results when the text is blank. Rx requests run on the io scheduler, write viewState on the
 * ui scheduler, and are held in the inherited disposables.
 */
package com.zaldedex.mydeal.features.search.sub

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import api.error.ApiErrorHandler
import analytics.appsflyer.SearchFlyerEvent
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.local.PreferencesHelper
import app.analytics2.MoELastViewedItemEvent
import app.analytics.TrackingEvent
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.sale.model.toLinkType
import app.checkout4.CheckoutState
import app.analytics3.AnalyticsTracker
import app.repository.SearchRepository
import analytics2.SearchActionEvent
import search.SearchSuggestions
import suggestion.SearchSuggestionItemVO
import timber.log.Timber
import app.analytics.dispatch.AnalyticsListener
import app.category.CategoryRepository

class SearchViewModel(
    authRepository: AuthRepository,
    private val searchRepository: SearchRepository,
    private val preferencesHelper: PreferencesHelper,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val searchUseCase: CategoryRepository,
) : BaseAuthViewModel(authRepository) {

    /**
     * Source of truth for the typed text; the collector started in init reacts to every distinct
     * value.
     */
    private val searchQueryState: MutableStateFlow<String> = MutableStateFlow("")

    val searchQueryFlow: StateFlow<String> = searchQueryState.asStateFlow()

    /**
     * A single immutable snapshot that every loader updates with copy, so each one changes only
     * its own fields and leaves the others intact.
     */
    private val viewState: MutableStateFlow<SearchSuggestions> = MutableStateFlow(
        value = SearchSuggestions()
    )

    val viewStateFlow: StateFlow<SearchSuggestions> = viewState.asStateFlow()

    /**
     * Has no replay or buffer, so an error message emitted while nothing collects searchEvents is
     * dropped.
     */
    private val searchChannel = MutableSharedFlow<String>()
    val searchEvents = searchChannel.asSharedFlow()

    /**
     * Handle to the in-flight product search, kept so a newer query or a blank query can stop it
     * before its result overwrites the suggestions.
     */
    private var searchDisposable: Disposable? = null

    /**
     * CompositeDisposable.remove also disposes the removed subscription, so a pending onSuccess or
     * onError will not run.
     */
    private fun cancelPendingSearch() {
        searchDisposable?.let { disposables.remove(it) }
        searchDisposable = null
    }

    override fun onCreate(bundle: Bundle?) {
        // Not Implemented
    }

    /**
     * Blank text such as "" or "   " cancels the pending request and empties the three live result
     * lists. Recent searches, recently viewed items and the category page stay.
     */
    fun updateQuery(text: String) {
        searchQueryState.update { text }
        if (text.isBlank()) {
            cancelPendingSearch()
            viewState.update { it.copy(suggestions = null, brands = null, categories = null) }
        }
    }

    /**
     * The collector is launched before the initial query is set. Because a StateFlow hands its
     * current value to a new collector, the query still reaches it whichever runs first. A null
     * query becomes "", which is blank and clears the live results.
     */
    fun init(query: String?) {
        loadRecentSearches()
        loadSuggestions()
        getEmptySearchSuggestion()
        viewModelScope.launch {
            // collectLatest cancels this block when a newer query arrives, and searchQuery
            // disposes any earlier request before subscribing a new one.
            // Equal consecutive values are conflated by the StateFlow, so retyping the
            // same text does not search again.
            searchQueryState.collectLatest {
                // Only search once the query is longer than one character
                if (it.length > 1) {
                    trackSearchQuery(it)
                    searchQuery(it)
                }
            }
        }
        updateQuery(query.orEmpty())
    }

    fun clearRecentSearches() {
        preferencesHelper.clearRecentlyViewed()
    }

    /**
     * Rebuilds the whole recent-search list from preferences each time, replacing any earlier list
     * rather than appending to it.
     */
    fun loadRecentSearches() {
        viewState.update {
            val recentSearches = mutableListOf<SearchSuggestionItemVO>()

            preferencesHelper.getRecentSearchWithNav().toList().forEach { search ->
                val type = search.linkType?.toLinkType() ?: LinkType.SEARCH_LISTING
                val id = search.linkID?.toInt() ?: 0
                val link = NavLink(
                    linkType = type,
                    id = id,
                    filter = search.filter
                )

                val vo = SearchSuggestionItemVO(
                    title = search.value,
                    navLink = link,
                    isDeletable = true
                )

                recentSearches.add(vo)
            }

            it.copy(
                recentSearches = recentSearches
            )
        }
    }

    /**
     * Reads recently viewed items synchronously on the calling thread and stores them unchanged.
     */
    fun loadSuggestions() {
        val recentlyViewed = preferencesHelper.getRecentlyViewed().toList()
        viewState.update { it.copy(recentlyViewed = recentlyViewed) }
    }

    /**
     * Fills only trendingCategories and shopByRooms. A failed request is swallowed, so those
     * fields keep their previous values.
     */
    private fun getEmptySearchSuggestion() {
        searchUseCase.getCategoryPage()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { searchPage ->
                    viewState.update {
                        it.copy(
                            trendingCategories = searchPage.trendingCategories,
                            shopByRooms = searchPage.shopByRooms
                        )
                    }
                },
                onError = { }
            )
            .addTo(disposables)
    }

    /**
     * The write runs inside a Completable on the io scheduler. The link type is stored as its slug
     * and the id as a Long, and a failure is only logged.
     */
    fun saveToRecentSearch(selectedSuggestion: String, navLink: NavLink) {
        Completable
            .fromCallable {
                preferencesHelper.addRecentSearch(
                    selectedSuggestion,
                    navLink.linkType.getSlug(),
                    navLink.id.toLong(),
                    navLink.filter
                )
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onComplete = { },
                onError = {
                    Timber.d(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Deletes the matching entry from the stored recent searches; it does not add anything.
     */
    fun saveSearchQuery(query: String) {
        preferencesHelper.removeRecentSearch(query)
    }

    private fun trackSearchQuery(query: String) {
        eventTracker.onEvent(
            SearchActionEvent(trackData = query)
        )
    }

    /**
     * Can be called directly as well as from the query collector; either way it first cancels
     * whatever search is still pending.
     */
    fun searchQuery(query: String) {
        cancelPendingSearch()
        searchDisposable = searchRepository
            .searchProducts(query)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { throwable ->
                    ApiErrorHandler.handleError(
                        throwable = throwable,
                        ApiErrorHandler.ErrorCallback(
                            httpExceptionCallback = { error ->
                                viewModelScope.launch { searchChannel.emit(error) }
                            }
                        )
                    )
                },
                onSuccess = { response ->
                    viewState.update {
                        // Maps the three response lists into VOs with title and navLink only,
                        // replacing any previous results.
                        it.copy(
                            suggestions = response.searchSuggestions.map { search ->
                                SearchSuggestionItemVO(
                                    title = search.label,
                                    navLink = search.navLink
                                )
                            },
                            brands = response.brandSuggestions.map { search ->
                                SearchSuggestionItemVO(
                                    title = search.label,
                                    navLink = search.navLink
                                )
                            },
                            categories = response.categorySuggestions.map { search ->
                                SearchSuggestionItemVO(
                                    title = search.label,
                                    navLink = search.navLink
                                )
                            }
                        )
                    }

                    val productsString = response.brandSuggestions.map { it.label }.toString()

                    trackSearchResult(searchString = query, productsString)
                }
            )
            .addTo(disposables)
    }

    private fun trackSearchResult(searchString: String, contentList: String) {
        eventTracker.onEvent(
            SearchFlyerEvent(searchString, contentList)
        )
    }

    fun trackEvent(eventName: String) {
        eventTracker.onEvent(
            event = TrackingEvent.SearchItemClickEvent(eventName)
        )
    }

    /**
     * Sends nothing when query is null; searchSuggestionText does not affect the event.
     */
    fun trackSearchSubmitted(query: String?, searchSuggestionText: String? = null) {
        query?.let {
            eventTracker.onEvent(
                event = TrackingEvent.Search(query)
            )
        }
    }

    /**
     * Uses the first recently viewed item as the last one and sends nothing when the list is
     * empty.
     */
    fun openLastSearch() {
        preferencesHelper.getRecentlyViewed().toList().firstOrNull()?.let {
            eventTracker.onEvent(
                MoELastViewedItemEvent(
                    productId = it.dealId.toString(),
                    productUrl = it.imageUrl
                )
            )
        }
    }

    /**
     * Reports the screen view through solraRen rather than eventTracker, with the fixed
     * CheckoutState.Profile value.
     */
    fun trackScreenView() {
        solraRen.track(CheckoutState.Profile)
    }

    /**
     * name becomes the event's screen name and category is passed through as is.
     */
    fun trackCategorySelected(category: String, name: String) {
        eventTracker.onEvent(
            event = TrackingEvent.ScreenViewEvent(
                screenName = name,
                category = category
            )
        )
    }
}
