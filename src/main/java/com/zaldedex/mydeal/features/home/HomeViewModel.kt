/*
 * Holds the home screen's state in one StateFlow and fills it in a fixed order: init publishes the
 * stored banner choice, loads the saved suburb and checks the session, and only once the session
 * is known does the home content load, followed by one request per lazy section. Rx calls run on
 * the io scheduler, deliver on the ui scheduler and then move into viewModelScope for the
 * suspending wishlist and reward calls. Wishlist changes first re-check the session, mark the deal
 * id as in progress in the state and report their outcome on the add or remove event stream.
 */
package com.zaldedex.mydeal.features.home

import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.category.CategoryRepository
import app.edr.EdrDetailsRepository
import app.product.vo.MoECard
import app.product.vo.ProductItemVO
import app.remote.deal.DealService
import app.result.Result2
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.WishlistRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.PreferencesRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.local.PreferencesHelper
import home.HomeUiState
import home.models.HomePageBanner
import home.models.SubBanner
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import product.ProductRepository
import remoteconfig.RemoteConfigRepository
import salesforce.SalesForceRepository
import timber.log.Timber

/**
 * Home feed: the CMS sections in the order the server sends them, lazy sections filled by their
 * path, wishlist hearts, the postcode and EDR chips and the promo message banner.
 */
class HomeViewModel(
    private val homeRepository: DealService,
    private val salesForceRepository: SalesForceRepository,
    private val wishlistRepository: WishlistRepository,
    private val authRepository: AuthRepository,
    private val preferencesRepository: PreferencesRepository,
    private val productRepository: ProductRepository,
    private val edrDetailsRepository: EdrDetailsRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val searchUseCase: CategoryRepository,
    private val preferencesHelper: PreferencesHelper,
    private val remoteConfigRepository: RemoteConfigRepository
) : BaseAuthViewModel(
    authRepository
) {

    /**
     * Every change goes through update, so writes from Rx callbacks and coroutines don't overwrite
     * each other's fields.
     */
    private val _state = MutableStateFlow(HomeUiState())
    val state: StateFlow<HomeUiState> = _state.asStateFlow()

    /**
     * PublishSubjects reach only current subscribers, so a wishlist result emitted while nothing
     * observes is not replayed later.
     */
    private val _addToWishlist: PublishSubject<WishlistEvent> = PublishSubject.create()
    val addToWishlistEvents: Observable<WishlistEvent> = _addToWishlist

    private val _removeFromWishlist: PublishSubject<WishlistEvent> = PublishSubject.create()
    val removeFromWishlistEvents: Observable<WishlistEvent> = _removeFromWishlist

    /** Replays the last stored choice to each new subscriber. */
    private val _showMsgBanner: BehaviorSubject<Boolean> = BehaviorSubject.create()
    val showMsgBannerEvents: Observable<Boolean> = _showMsgBanner

    fun init() {
        // Emitted first, so a subscriber to showMsgBannerEvents has a value before any other load
        // finishes.
        _showMsgBanner.onNext(preferencesHelper.isShowHomeMsgBanner)
        loadPostalSuburb()
        loadSession()
    }

    private fun loadSession() {
        // The session result is written to state before loadHomePage runs, because wishlistIds
        // reads isLoggedIn from state; on error isLoggedIn is left as it was and the page still
        // loads.
        authRepository.isLoggedIn()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    loadHomePage()
                },
                onSuccess = { loggedIn ->
                    _state.update { it.copy(isLoggedIn = loggedIn) }
                    if (loggedIn) getEdrDetails()
                    // The page waits for the session so its hearts can be set before it is shown.
                    loadHomePage()
                }
            ).addTo(disposables)
    }

    private fun loadPostalSuburb() {
        viewModelScope.launch {
            // Any failure reading the saved suburb stores null, replacing whatever suburb the
            // state held.
            val suburb = runCatching { productRepository.getPostalSuburb() }.getOrNull()
            _state.update { it.copy(postalSuburb = suburb) }
        }
    }

    private fun loadHomePage() {
        // loading stays true until the content call either fails or has been applied below.
        _state.update { it.copy(loading = true) }
        // Clearing runs in its own coroutine alongside the content request; a failure there is
        // only logged and does not stop the page.
        viewModelScope.launch { runCatching { salesForceRepository.clearAll() }.onFailure { Timber.e(it) } }
        homeRepository.fetchProductDetails()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    _state.update { state -> state.copy(loading = false) }
                },
                onSuccess = { content ->
                    viewModelScope.launch {
                        // Runs after the session check, so a signed-out user gets null here and no
                        // hearts are marked.
                        val wishlist = wishlistIds()
                        if (wishlist != null) content.homePageBanners.forEach { it.markWishlistedDeals(wishlist) }
                        // Sections keep the server's order; sortOrder is not applied here.
                        _state.update {
                            it.copy(
                                loading = false,
                                myDealLogoImageUrl = content.myDealLogoImageUrl,
                                homePageBanners = content.homePageBanners,
                                acknowledgement = content.acknowledgement
                            )
                        }
                        // Lazy sections are requested only after the banners are in state, so each
                        // loadSection result finds its banner by id; a flagged banner with a blank
                        // path keeps what the server sent.
                        content.homePageBanners
                            .filter { it.flagIsLazyLoad && !it.lazyLoadUrl.isNullOrBlank() }
                            .forEach { loadSection(it) }
                    }
                }
            ).addTo(disposables)
    }

    /** Fills one lazy section with the deals found at its path. */
    private fun loadSection(banner: HomePageBanner) {
        // orEmpty only satisfies the type: the filter in loadHomePage already dropped null and
        // blank paths.
        homeRepository.fetchDeals(banner.lazyLoadUrl.orEmpty())
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { deals ->
                    viewModelScope.launch {
                        val wishlist = wishlistIds()
                        // Each lazy section fetches the wishlist ids again; a deal's heart is set
                        // from whether its id is in that list.
                        if (wishlist != null) deals.forEach { it.inWishlist = wishlist.dealIds.contains(it.id) }
                        _state.update { state ->
                            state.copy(
                                homePageBanners = state.homePageBanners.map {
                                    // Replaces the products of every banner with this id; when the
                                    // fetch fails nothing reaches here and the section keeps its
                                    // first-response products.
                                    if (it.bannerID == banner.bannerID) it.copy(products = deals) else it
                                }
                            )
                        }
                    }
                }
            ).addTo(disposables)
    }

    /** The signed-in user's wishlist ids, or null when signed out or when they can't be read. */
    private suspend fun wishlistIds(): DealIdWishlist? {
        // Reads the last stored session result rather than checking the session again.
        if (!_state.value.isLoggedIn) return null
        // An Error result, like a signed-out state, yields null, and callers then leave every
        // heart untouched.
        return (wishlistRepository.getWishlistIds() as? Result2.Success)?.data
    }

    fun addToWishlist(dealId: Int) = changeWishlist(dealId, add = true)

    fun removeFromWishlist(dealId: Int) = changeWishlist(dealId, add = false)

    private fun changeWishlist(dealId: Int, add: Boolean) {
        // Both directions share this flow; add only picks which repository call runs and which
        // stream reports the result.
        val events = if (add) _addToWishlist else _removeFromWishlist
        // The id stays marked as in progress until the change is done, or the login it waits for
        // is cancelled.
        _state.update { it.copy(dealIdsBeingProcessed = it.dealIdsBeingProcessed + dealId) }
        // The session is read afresh, so a change retried after a login goes through.
        authRepository.isLoggedIn()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { events.onNext(WishlistEvent.NeedsAuthentication(dealId)) },
                onSuccess = { loggedIn ->
                    _state.update { it.copy(isLoggedIn = loggedIn) }
                    if (loggedIn) {
                        // The repository calls suspend, so the change moves into viewModelScope
                        // after the session check delivers on the ui scheduler.
                        viewModelScope.launch { sendWishlistChange(dealId, add, events) }
                    } else {
                        // Signed out: no request is sent; only the NeedsAuthentication event
                        // carries the id onward.
                        events.onNext(WishlistEvent.NeedsAuthentication(dealId))
                    }
                }
            ).addTo(disposables)
    }

    /**
     * The outcome event is sent even when the server answers isSuccess false, but only a
     * successful change flips the heart, and a repository Error becomes an Error event holding
     * only its message. Each call removes one occurrence of its id, so two quick taps on deal 5
     * leave [5, 5] in progress and each finish drops one 5.
     */
    private suspend fun sendWishlistChange(dealId: Int, add: Boolean, events: PublishSubject<WishlistEvent>) {
        if (add) {
            when (val result = wishlistRepository.addToWishlist(dealId)) {
                is Result2.Success -> {
                    if (result.data.isSuccess) setInWishlist(dealId, true)
                    events.onNext(WishlistEvent.AddedToWishlist(result.data, dealId))
                }
                is Result2.Error -> events.onNext(WishlistEvent.Error(Throwable(result.error.message)))
            }
        } else {
            when (val result = wishlistRepository.removeFromWishlist(dealId)) {
                is Result2.Success -> {
                    if (result.data.isSuccess) setInWishlist(dealId, false)
                    events.onNext(WishlistEvent.RemovedFromWishlist(result.data, dealId))
                }
                is Result2.Error -> events.onNext(WishlistEvent.Error(Throwable(result.error.message)))
            }
        }
        // Changing this list also publishes the hearts set in place above.
        _state.update { it.copy(dealIdsBeingProcessed = it.dealIdsBeingProcessed - dealId) }
    }

    /**
     * Matching products are changed in place across every banner, so a deal shown in two sections
     * changes in both; if update reruns this lambda it just sets the same value again.
     */
    private fun setInWishlist(dealId: Int, inWishlist: Boolean) {
        _state.update { state ->
            state.homePageBanners.forEach { banner ->
                banner.products.filter { it.id == dealId }.forEach { it.inWishlist = inWishlist }
            }
            state.copy(homePageBanners = state.homePageBanners.toList())
        }
    }

    /** Drops every deal id still waiting for a wishlist change. */
    fun clearWishlistIds() {
        _state.update { it.copy(dealIdsBeingProcessed = emptyList()) }
    }

    fun getEdrDetails() {
        viewModelScope.launch {
            // Only the first value of the details flow is taken; a failure keeps any earlier
            // details and just raises the failed flag.
            runCatching { edrDetailsRepository.fetchDetails().first() }
                .onSuccess { details ->
                    _state.update { it.copy(edrState = it.edrState.copy(edrDetails = details, failedToFetchEdrDetails = false)) }
                }
                .onFailure { error ->
                    Timber.e(error)
                    _state.update { it.copy(edrState = it.edrState.copy(failedToFetchEdrDetails = true)) }
                }
        }
    }

    /** Drives the loading flag while a sign-in started from home is pending. */
    fun updateRefreshing(refreshing: Boolean) = _state.update { it.copy(loading = refreshing) }

    fun setPostalSuburb(postalSuburb: PostalSuburbSuggestion) {
        _state.update { it.copy(postalSuburb = postalSuburb) }
        // The state changes at once and saving follows in its own coroutine, so the shown suburb
        // never waits for storage.
        viewModelScope.launch { productRepository.savePostalSuburb(postalSuburb) }
    }

    fun setMoECard(moECard: MoECard) {
        _state.update { it.copy(moECard = moECard) }
    }

    fun setMsgBannerVisible(visible: Boolean) {
        _state.update { it.copy(showPromoMsgBanner = visible) }
    }

    /** Hides the promo message banner now and for later visits. */
    fun hideHomeMsgBanner() {
        // Writing the preference first means the next init emits false as well.
        preferencesHelper.isShowHomeMsgBanner = false
        _showMsgBanner.onNext(false)
    }

    /** Asks once for the tracking choice; a stored answer is not asked again. */
    fun checkForTrackingPermission() {
        viewModelScope.launch {
            if (!preferencesRepository.hasRequestedTracking()) {
                // The requested flag is written before the event, and the event carries whatever
                // isTrackingAllowed returns at that moment.
                preferencesRepository.setRequestedTracking(true)
                eventTracker.onEvent(
                    TrackingEvent.SolraRenOptInOutEvent(optIn = preferencesRepository.isTrackingAllowed())
                )
            }
        }
    }

    /** Warms the fallback shown when the keyboard search has no suggestions yet. */
    fun fetchEmptySuggestion() {
        // Only the refresh's side effect is wanted: completion does nothing here and a failure is
        // just logged.
        searchUseCase.refresh()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = { Timber.e(it) }, onComplete = {})
            .addTo(disposables)
    }

    fun trackHomeScreenView() {
        eventTracker.onEvent(TrackingEvent.SearchClick(NavigationOrigin.ORIGIN_HOME.getScreenName()))
    }

    fun trackCategoryClick(screenName: String, category: String) {
        // Both values go into a ScreenViewEvent in this order: screen name first, then category.
        eventTracker.onEvent(TrackingEvent.ScreenViewEvent(screenName, category))
    }

    fun trackHomeNavigated() {
        eventTracker.onEvent(TrackingEvent.EDRTriggeredEvent(NavigationOrigin.ORIGIN_HOME.getScreenName()))
    }

    /**
     * Uses the index the caller passes, while trackProductView reads the deal's own position.
     */
    fun trackProductClick(deal: ProductItemVO, index: Int, headerText: String) {
        eventTracker.onEvent(
            TrackingEvent.SelectItem(headerText, NavigationOrigin.ORIGIN_HOME.getScreenName(), listOf(deal.toHomeAnalyticsItem(index)))
        )
    }

    /**
     * position is a string: "3" gives index 3, while null or non-numeric text such as "abc" gives
     * 0.
     */
    fun trackProductView(deal: ProductItemVO, headerText: String) {
        eventTracker.onEvent(
            TrackingEvent.ViewItemList(
                headerText,
                NavigationOrigin.ORIGIN_HOME.getScreenName(),
                listOf(deal.toHomeAnalyticsItem(deal.position?.toIntOrNull() ?: 0))
            )
        )
    }

    /**
     * The banner id is sent as a string under promotion_id, with its display text as
     * promotion_name.
     */
    fun trackBannerClick(banner: SubBanner) {
        eventTracker.onEvent(
            TrackingEvent.SelectPromotion(NavigationOrigin.ORIGIN_HOME.getScreenName(), listOf(mapOf("promotion_id" to banner.subBannerID.toString(), "promotion_name" to banner.displayText)))
        )
    }

    /**
     * Every item map has the same three keys; the id is sent as a string and the index as given.
     */
    private fun ProductItemVO.toHomeAnalyticsItem(index: Int): Map<String, Any?> = mapOf(
        "item_id" to id.toString(),
        "item_name" to title,
        "index" to index
    )
}
