/*
 * loadSaleContent fetches the page on the io scheduler, publishes the title and banners to
 * uiStateFlow on the ui scheduler, then starts one section request per lazy banner and a wishlist
 * id load. Sections are merged back into the state by banner id as each one arrives. Wishlist
 * changes first check login through whenLoggedIn, then run the suspend repository call in
 * viewModelScope and report Loading and the outcome on the add or remove subject. Every Rx
 * subscription is kept in disposables, and the track methods send events that all name the sale
 * page as their screen.
 */
package com.zaldedex.mydeal.features.sale

import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.product.vo.ProductItemVO
import app.result.Result2
import app.sale.SalePageEntity
import app.wishlist.domain.WishlistRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.core.NavigationOrigin
import home.models.HomePageBanner
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import sale.SaleRepository
import timber.log.Timber

/**
 * Loads the sale page from the CMS, fills its lazy sections by path and keeps the wishlist marks
 * of the deals it shows.
 */
class SaleViewModel(
    private val saleRepository: SaleRepository,
    private val wishlistRepository: WishlistRepository,
    private val authRepository: AuthRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker
) : BaseAuthViewModel(
    authRepository
) {

    private val _uiStateFlow = MutableStateFlow(SaleUiState())
    val uiStateFlow: StateFlow<SaleUiState> = _uiStateFlow.asStateFlow()

    /** The loaded page, or null until the first load succeeds. */
    var saleContent: SalePageEntity? = null
        private set

    /**
     * A PublishSubject replays nothing, so only observers subscribed when an event is sent receive
     * it.
     */
    private val _addToWishlist: PublishSubject<WishlistResult> = PublishSubject.create()
    val addToWishlistEvents: Observable<WishlistResult> = _addToWishlist

    private val _removeFromWishlist: PublishSubject<WishlistResult> = PublishSubject.create()
    val removeFromWishlistEvents: Observable<WishlistResult> = _removeFromWishlist

    fun loadSaleContent() {
        // Raised before the request; on failure it drops while the title and banners from any
        // earlier load stay in place.
        _uiStateFlow.update { it.copy(isLoading = true) }
        saleRepository.getSalePageContent()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    _uiStateFlow.update { state -> state.copy(isLoading = false) }
                },
                onSuccess = { page ->
                    saleContent = page
                    // Banners keep the order the server sent them in.
                    _uiStateFlow.update {
                        // Title and banners are replaced together, and this update happens before
                        // any section request starts, so each section result finds its banner in
                        // state.banners.
                        it.copy(
                            isLoading = false,
                            title = page.salePageTitle,
                            banners = page.pageBanners
                        )
                    }
                    page.pageBanners
                        .filter { it.flagIsLazyLoad && !it.lazyLoadUrl.isNullOrBlank() }
                        .forEach { loadSection(it) }
                    loadWishlistIds()
                }
            ).addTo(disposables)
    }

    /** Fills one lazy section with the deals found at its path. */
    private fun loadSection(banner: HomePageBanner) {
        // The filter in loadSaleContent already excluded null and blank paths, so orEmpty only
        // satisfies the nullable type.
        saleRepository.getSalePageSection(banner.lazyLoadUrl.orEmpty())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { deals ->
                    _uiStateFlow.update { state ->
                        state.copy(
                            banners = state.banners.map {
                                // Matched by bannerID against the current state: every banner with
                                // that id gets the deals, and if none matches, for example after a
                                // newer load replaced the list, nothing changes.
                                if (it.bannerID == banner.bannerID) it.copy(products = deals) else it
                            }
                        )
                    }
                }
            ).addTo(disposables)
    }

    private fun loadWishlistIds() {
        // Signed-out users get no ids loaded, and a failed repository call leaves wishlistIds as
        // they were.
        whenLoggedIn(onLoggedOut = {}) {
            val result = wishlistRepository.getWishlistIds()
            if (result is Result2.Success) {
                _uiStateFlow.update { it.copy(wishlistIds = result.data.dealIds) }
            }
        }
    }

    /** Runs [action] when a user is signed in, else [onLoggedOut]; a failed check counts as signed out. */
    private fun whenLoggedIn(onLoggedOut: () -> Unit, action: suspend () -> Unit) {
        // The login check runs on the io scheduler and its result is handled on the ui scheduler;
        // only a true result launches the action in viewModelScope.
        authRepository.isLoggedIn()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { onLoggedOut() },
                onSuccess = { loggedIn ->
                    if (loggedIn) viewModelScope.launch { action() } else onLoggedOut()
                }
            ).addTo(disposables)
    }

    fun addToWishlist(dealId: Int) {
        whenLoggedIn(onLoggedOut = { _addToWishlist.onNext(WishlistResult.NeedsAuthentication(dealId)) }) {
            // Loading goes out before the repository call, so observers see it ahead of the
            // outcome.
            _addToWishlist.onNext(WishlistResult.Loading)
            when (val result = wishlistRepository.addToWishlist(dealId)) {
                is Result2.Success -> {
                    if (result.data.isSuccess) {
                        // The id joins wishlistIds only when the server reports success, but
                        // AddedToWishlist is sent either way with the full result.
                        _uiStateFlow.update { it.copy(wishlistIds = it.wishlistIds + dealId) }
                    }
                    _addToWishlist.onNext(WishlistResult.AddedToWishlist(result.data, dealId))
                }
                is Result2.Error -> _addToWishlist.onNext(WishlistResult.Error(Throwable(result.error.message)))
            }
        }
    }

    fun removeFromWishlist(dealId: Int) {
        whenLoggedIn(onLoggedOut = { _removeFromWishlist.onNext(WishlistResult.NeedsAuthentication(dealId)) }) {
            _removeFromWishlist.onNext(WishlistResult.Loading)
            when (val result = wishlistRepository.removeFromWishlist(dealId)) {
                is Result2.Success -> {
                    if (result.data.isSuccess) {
                        // Kotlin's list minus removes the first matching id, and the removed event
                        // below is sent whether or not isSuccess was true.
                        _uiStateFlow.update { it.copy(wishlistIds = it.wishlistIds - dealId) }
                    }
                    _removeFromWishlist.onNext(WishlistResult.RemovedFromWishlist(result.data, dealId))
                }
                is Result2.Error -> _removeFromWishlist.onNext(WishlistResult.Error(Throwable(result.error.message)))
            }
        }
    }

    /** Drops the marks of deals whose wishlist change was waiting for a login. */
    fun clearWishlistIds() {
        // The list resets to the default empty one before reloading, so a signed-out user ends
        // with no marks.
        _uiStateFlow.update { it.copy(wishlistIds = SaleUiState().wishlistIds) }
        loadWishlistIds()
    }

    fun trackSalePageView() {
        // The sale page screen name is passed for both arguments.
        eventTracker.onEvent(
            TrackingEvent.ScreenViewEvent(
                NavigationOrigin.ORIGIN_SALE_PAGE.getScreenName(),
                NavigationOrigin.ORIGIN_SALE_PAGE.getScreenName()
            )
        )
    }

    fun trackSaleAction() {
        eventTracker.onEvent(TrackingEvent.SearchClick(NavigationOrigin.ORIGIN_SALE_PAGE.getScreenName()))
    }

    fun trackDealClick(deal: ProductItemVO, position: Int, headerText: String) {
        eventTracker.onEvent(
            TrackingEvent.SelectItem(
                headerText,
                NavigationOrigin.ORIGIN_SALE_PAGE.getScreenName(),
                listOf(deal.toSaleAnalyticsItem(position))
            )
        )
    }

    fun trackDealImpression(deal: ProductItemVO, headerText: String) {
        // The deal's position string becomes the index: "3" gives 3, while null or a non-numeric
        // value gives 0.
        eventTracker.onEvent(
            TrackingEvent.ViewItemList(
                headerText,
                NavigationOrigin.ORIGIN_SALE_PAGE.getScreenName(),
                listOf(deal.toSaleAnalyticsItem(deal.position?.toIntOrNull() ?: 0))
            )
        )
    }

    /**
     * Each event carries a one-item list built here, with the deal id sent as text.
     */
    private fun ProductItemVO.toSaleAnalyticsItem(index: Int): Map<String, Any?> = mapOf(
        "item_id" to id.toString(),
        "item_name" to title,
        "index" to index
    )
}
