/*
 * Drives a product listing screen (category, search, brand or seller) from one mutable
 * `ProductListingParams` named `filterState`. Each filter, sort, price or paging call edits
 * `filterState` and then calls `fetchData`, which loads on the io scheduler and applies the reply
 * on the ui scheduler. The reply updates `filterState`, three Compose snapshot lists of deals and
 * the `uiState` flow, then sends analytics. Wishlist changes reach those lists two ways: from a
 * repository flow collected from `init`, and from add/remove calls that show a spinner on the icon
 * while they run. `setNavigationOrigin` must be called before the first load succeeds, because the
 * success path reads the `lateinit` `origin`.
 */
package com.zaldedex.mydeal.features.category.listing

import app.analytics.dispatch.AnalyticsListener
import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.viewModelScope
import analytics.appsflyer.ListViewAppsFlyerEvent
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.CategoryRefinement
import com.zaldedex.module.domain.features.category.models.ProductListing
import com.zaldedex.module.domain.features.category.models.Refinement
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.category.models.SortOption
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.ShippingOfferInfo
import com.zaldedex.module.local.PreferencesHelper
import com.zaldedex.mydeal.features.common.vo.toDealVO
import app.analytics3.AnalyticsTracker
import app.analytics.TrackingEvent as AnalyticsEvent
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import app.product.vo.MoECard
import app.product.vo.ProductItemVO
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import listing.ListingScreenState
import kotlinx.coroutines.launch
import app.repository2.ProductListingRepository
import app.analytics2.MoEEvent
import moengage.MoEListingEvent
import app.listing.params.ProductListingParams
import app.listing.params.SelectedRefinement
import app.productlisting.ProductListingUiAction
import app.productlisting.ProductListingUiState
import app.filter.CountRange
import app.filter.Facet
import app.result.Result2
import app.productdetails.vo.toSaleEventInfoVO
import salesforce.SalesForceRepository
import app.checkout4.CheckoutState
import app.category.CategoryRepository
import app.category.sections.CategoryRefinementSectionItem
import app.category.sections.RefinementSectionItem
import app.category.sections.SectionItem
import app.category.sections.ShippingOfferVO
import app.category.sections.SortBySectionItem
import timber.log.Timber
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.WishlistRepository
import java.math.BigDecimal

class CategoryListingViewModel(
    private val getProductListingUseCase: ProductListingRepository,
    private val wishlistRepository: WishlistRepository,
    private val salesForceRepository: SalesForceRepository,
    private val authRepository: AuthRepository,
    private val preferencesHelper: PreferencesHelper,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val searchUseCase: CategoryRepository

) : BaseAuthViewModel(
    authRepository
) {

    companion object

    /**
     * Read by `trackListingLoadedFrom` on every successful load. If it is still unset then, Kotlin
     * throws `UninitializedPropertyAccessException`.
     */
    private lateinit var origin: NavigationOrigin
    /**
     * Set from each reply's title (null becomes ""). It is the list name sent with `SelectItem`
     * events.
     */
    private var title = ""
    private var queryForAnalytics = ""  // state of query for analytics
    /**
     * Copied from the latest reply's search tracking info. It becomes null when the reply has
     * none.
     */
    var searchId: String? = null
    var searchTrackingKey: String? = null
    private var resultCount: Int? = null
    /**
     * Mirrors `showMore` from the latest reply. The same value also goes into
     * `uiState.hasLoadMore`.
     */
    private var canLoadMore = true
    var userLoggedIn = false
    /**
     * Source of every request. `fetchData` later overwrites its navLink id, sort key and page with
     * the server's values.
     */
    private var filterState = ProductListingParams()
    /**
     * Upper bound used when `updatePriceRange` gets no To price, so a range with only a From price
     * stays bounded.
     */
    private val defaultMaxPrice =
        BigDecimal("999999999")
    private var fromPrice: BigDecimal = BigDecimal.ZERO
    private var toPrice: BigDecimal = defaultMaxPrice

    // UI state
    private val _uiState = MutableStateFlow(ProductListingUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Emits `anyFilterApplied = true` only when the server's applied-refinement count is above
     * zero.
     */
    val screenState = uiState.map { ListingScreenState(anyFilterApplied = it.appliedRefinementCount > 0) }

    // one-time events (errors)
    internal val _errorEvents = MutableSharedFlow<ProductListingUiAction>()
    val errorEvents = _errorEvents.asSharedFlow()

    /**
     * Carries `goToTop = true` after each first-page load and `false` from `resetGoToTop`.
     */
    internal val _goToTopEvents = MutableSharedFlow<ProductListingUiAction>()
    val goToTopEvents = _goToTopEvents.asSharedFlow()

    /**
     * Snapshot list handed to `uiState` by reference, so in-place item replacements (wishlist
     * flags, spinners) reach the UI without a new state copy.
     */
    private val productList = mutableStateListOf<ProductItemVO>()

    /**
     * Holds `recommendedDeals` from the reply. It is cleared on a first-page load and appended to
     * otherwise.
     */
    private val relatedDeals = mutableStateListOf<ProductItemVO>()

    /**
     * Filled only by `getTrendingDeals`, which runs when a load reports zero results.
     */
    private val trendingDeals = mutableStateListOf<ProductItemVO>()

    /**
     * A `PublishSubject` replays nothing, so only observers subscribed before the add call see its
     * success or error event.
     */
    private val _addToWishlist: PublishSubject<WishlistEvent> by lazy {
        PublishSubject.create()
    }
    val addToWishlistEvents: Observable<WishlistEvent> = _addToWishlist

    private val _removeFromWishlist: PublishSubject<WishlistEvent> by lazy {
        PublishSubject.create()
    }
    val removeFromWishlistEvents: Observable<WishlistEvent> = _removeFromWishlist

    /**
     * Starts collecting wishlist changes for the lifetime of `viewModelScope`.
     */
    init {
        observeWishlistChange()
    }

    /**
     * Builds the sort/filter sheet rows in a fixed order: sort options first, then category
     * refinements, then the refinements ordered by `RefinementComparator`. A null or empty list
     * adds no row. For example, empty sort options, null category refinements and two refinements
     * give just two refinement rows.
     */
    private fun buildListingItems(
        sortOptions: List<SortOption>?, categoryRefinement: List<CategoryRefinement>?, refinements: List<Refinement>?
    ): MutableList<SectionItem> {
        val result = mutableListOf<SectionItem>()
        sortOptions?.let {
            if (it.isNotEmpty()) {
                result.add(SortBySectionItem(it))
            }
        }
        categoryRefinement?.let {
            if (it.isNotEmpty()) {
                result.add(CategoryRefinementSectionItem(it))
            }
        }

        refinements?.sortedWith(RefinementComparator())?.forEach {
            result.add(RefinementSectionItem(it))
        }
        return result
    }

    /**
     * Sets each deal's saved flag to whether its id is in the wishlist, in all three lists. The
     * spinner flag is left as it is.
     */
    internal fun updateWishlistState(wishlist: DealIdWishlist) {
        productList.forEachIndexed { i, deal ->
            productList[i] = deal.copy(isSavedToWishList = wishlist.dealIds.contains(deal.id))
        }
        trendingDeals.forEachIndexed { i, deal ->
            trendingDeals[i] = deal.copy(isSavedToWishList = wishlist.dealIds.contains(deal.id))
        }
        relatedDeals.forEachIndexed { i, deal ->
            relatedDeals[i] = deal.copy(isSavedToWishList = wishlist.dealIds.contains(deal.id))
        }

    }

    fun updateMoECard(moECard: MoECard?) {
        _uiState.update { prevState ->
            prevState.copy(moECardVO = moECard)
        }
    }

    fun setNavigationOrigin(origin: NavigationOrigin) {
        this.origin = origin
    }

    fun setFilterPayload(payload: String?) {
        filterState = filterState.copy(payload = payload)
    }

    /**
     * Null bounds become 0 and `defaultMaxPrice`, so both prices are non-null afterwards. Paging
     * restarts at 0 and validation then either reports an error or refetches.
     */
    fun updatePriceRange(fromPrice: BigDecimal?, toPrice: BigDecimal?) {
        this.fromPrice = fromPrice ?: BigDecimal.ZERO
        this.toPrice = toPrice ?: defaultMaxPrice

        filterState = filterState.copy(
            fromPrice = this.fromPrice,
            toPrice = this.toPrice,
            currentPage = 0
        )
        validateFilterPrice()
    }

    /**
     * Refetches only for a valid range. From 50 to 20, and equally 20 to 20, emits an error and
     * skips the fetch. From 20 to 50 triggers `fetchData(true)`.
     */
    private fun validateFilterPrice() {
        val fromPrice = filterState.fromPrice
        val toPrice = filterState.toPrice

        if (fromPrice != null && toPrice != null && fromPrice >= toPrice) {
            viewModelScope.launch {
                _errorEvents.emit(ProductListingUiAction(filterThrowable = IllegalStateException("From price should be lower than the To price.")))
            }
        } else {
            if (fromPrice != null && toPrice != null) {
                fetchData(true)
            }
        }
    }

    /**
     * Finds the entry for the key, or starts an empty one. It adds or removes the option, then
     * puts the entry back at the end of the list.
     */
    fun toggleRefinement(
        refinementKey: String, selectedOption: String, isOptionSelected: Boolean
    ) {
        val selectedRefinements = filterState.selectedRefinements.toMutableList()

        val selectedRefinement = selectedRefinements.firstOrNull {
            it.key == refinementKey
        } ?: SelectedRefinement(
            refinementKey, listOf(), false
        )

        val currentSelectedOptions = selectedRefinement.selectedOptions.toMutableList()
        // Selecting an option twice stores it twice. Deselecting removes only the first match.
        if (isOptionSelected) {
            currentSelectedOptions.add(selectedOption)
        } else {
            currentSelectedOptions.remove(selectedOption)
        }

        // Because the entry is re-added at the end, the order of keys changes. That order is the
        // order `sendFilterAppliedEvent` joins them in. An entry left with no options stays in the
        // list.
        selectedRefinements.remove(selectedRefinement)
        selectedRefinements.add(
            selectedRefinement.copy(
                selectedOptions = currentSelectedOptions
            )
        )
        filterState = filterState.copy(selectedRefinements = selectedRefinements.toList(), currentPage = 0)
        fetchData(true)
    }

    fun selectSortOption(sortKey: String) {
        filterState = filterState.copy(sortKey = sortKey, currentPage = 0)
        fetchData(true)
    }

    fun markLoadingFinished() {
        _uiState.update { prevState ->
            prevState.copy(isFilterLoading = false)
        }
    }

    /**
     * With `dealId` null, every item in all three lists is updated. With `isSaved` null, the
     * current saved flag is kept and only the spinner flag changes. Example: (7, true) shows the
     * spinner on deal 7 only. (7, false, null) hides it without changing saved.
     */
    fun updateDealSavedState(dealId: Int? = null, showLoading: Boolean = false, isSaved: Boolean? = null) {
        productList.forEachIndexed { i, item ->
            if (dealId == null || item.id == dealId) {
                productList[i] = item.copy(
                    isSavedToWishList = isSaved ?: item.isSavedToWishList,
                    showLoadingOnWishListIcon = showLoading
                )
            }
        }
        trendingDeals.forEachIndexed { i, item ->
            if (dealId == null || item.id == dealId) {
                trendingDeals[i] = item.copy(
                    isSavedToWishList = isSaved ?: item.isSavedToWishList,
                    showLoadingOnWishListIcon = showLoading
                )
            }
        }
        relatedDeals.forEachIndexed { i, item ->
            if (dealId == null || item.id == dealId) {
                relatedDeals[i] = item.copy(
                    isSavedToWishList = isSaved ?: item.isSavedToWishList,
                    showLoadingOnWishListIcon = showLoading
                )
            }
        }
    }

    /**
     * Shows the spinner first, then calls the repository inside the coroutine.
     */
    fun addToWishlist(dealId: Int) {
        viewModelScope.launch {
            updateDealSavedState(dealId, true)

            when (val result = wishlistRepository.addToWishlist(dealId)) {
                is Result2.Success -> {
                    // Sends the event before the icon is updated. The item is marked saved only
                    // when `isSuccess` is true; otherwise it keeps its prior flag and just loses
                    // the spinner.
                    _addToWishlist.onNext(
                        WishlistEvent.AddedToWishlist(
                            result.data,
                            dealId
                        )
                    )
                    updateDealSavedState(
                        dealId, false, if (result.data.isSuccess) true else null
                    )
                }

                is Result2.Error -> {
                    // On a repository error the event carries a new `Throwable` built from the
                    // error message, and the saved flag is left unchanged.
                    _addToWishlist.onNext(
                        WishlistEvent.Error(
                            Throwable(result.error.message)
                        )
                    )
                    updateDealSavedState(
                        dealId, false
                    )
                }
            }


        }
    }

    /**
     * Mirrors `addToWishlist`. A successful reply with `isSuccess` marks the item unsaved, and an
     * error is also logged.
     */
    fun removeFromWishlist(dealId: Int) {
        viewModelScope.launch {
            updateDealSavedState(dealId, true)

            when (val result = wishlistRepository.removeFromWishlist(dealId)) {
                is Result2.Success -> {
                    _removeFromWishlist.onNext(
                        WishlistEvent.RemovedFromWishlist(
                            result.data,
                            dealId
                        )
                    )

                    updateDealSavedState(
                        dealId, false, if (result.data.isSuccess) false else null
                    )
                }

                is Result2.Error -> {
                    Timber.e(result.error.toString())
                    _removeFromWishlist.onNext(
                        WishlistEvent.Error(
                            Throwable(result.error.message)
                        )
                    )
                    updateDealSavedState(
                        dealId, false
                    )
                }
            }
        }
    }

    fun resetGoToTop() {
        viewModelScope.launch {
            _goToTopEvents.emit(ProductListingUiAction(goToTop = false))
        }
    }

    /**
     * Always a first-page reload, so the list is replaced and the scroll-to-top event fires.
     */
    fun refreshListing() {
        fetchData(true)
    }

    /**
     * Keeps only the navLink and query, sets category refinement to 0 and page to 0. Sort key,
     * prices, refinements and payload fall back to `ProductListingParams` defaults.
     */
    fun clearAllFilters() {
        filterState = ProductListingParams(
            navLink = filterState.navLink,
            categoryIdRefinement = 0,
            currentPage = 0,
            query = filterState.query
        )
        fetchData(true)
    }

    fun setSearchQuery(query: String) {
        _uiState.update { prevState ->
            prevState.copy(query = query)
        }
    }

    /**
     * Drops every selected entry with this key. For a price refinement it also clears both From
     * and To, leaving them null; otherwise both prices stay.
     */
    fun clearRefinements(refinementKey: String, isPriceRefinement: Boolean) {
        val refinements = filterState.selectedRefinements.toMutableList()
        refinements.removeAll { it.key == refinementKey }
        filterState = filterState.copy(
            fromPrice = if (!isPriceRefinement) filterState.fromPrice else null,
            toPrice = if (isPriceRefinement) null else filterState.toPrice,
            selectedRefinements = refinements.toList(),
            currentPage = 0
        )
        fetchData(true)
    }

    fun selectCategoryRefinement(id: Int) {
        filterState = filterState.copy(categoryIdRefinement = id, currentPage = 0)
        fetchData(true)
    }

    /**
     * For the first page it takes the new id and category refinement, resets the page and keeps
     * any payload. For a later page it keeps the previous id, category and page and clears the
     * payload. It calls `fetchData()` with `fromFirstPage` false, so `isLoading` stays false and
     * an error is reported as `filterThrowable`.
     */
    fun loadListing(
        isFirstPage: Boolean,
        id: Int,
        type: String?,
        searchQuery: String,
        queryForAnalytics: String,
        categoryIdRefinement: Int
    ) {
        // An unrecognised or missing type name falls back to a category listing.
        val linkType = type?.let { LinkType.findByName(it) } ?: LinkType.CATEGORY_LISTING
        filterState = filterState.copy(
            navLink = NavLink(linkType, if (isFirstPage) id else filterState.navLink.id),
            categoryIdRefinement = if (isFirstPage) categoryIdRefinement else filterState.categoryIdRefinement,
            currentPage = if (isFirstPage) 0 else filterState.currentPage,
            query = searchQuery,
            payload = if (isFirstPage) filterState.payload else null
        )
        this.queryForAnalytics = queryForAnalytics
        _uiState.update { prevState ->
            prevState.copy(isLoadingMore = !isFirstPage)
        }
        fetchData()
    }

    /**
     * `sellerName` null becomes "".
     */
    fun toShippingOffer(shippingOfferInfo: ShippingOfferInfo, sellerName: String?): ShippingOfferVO {
        return ShippingOfferVO(
            2131231107,
            shippingOfferInfo.offerAmount,
            shippingOfferInfo.minimumAmount,
            sellerName ?: ""
        )
    }

    /**
     * Checks login on io and stores the answer on ui. An error is ignored, leaving `userLoggedIn`
     * unchanged.
     */
    fun getUserSession() {
        authRepository
            .isLoggedIn()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = {}, onSuccess = {
                userLoggedIn = it
            })
            .addTo(disposables)
    }

    /**
     * With `fromFirstPage`, the payload is cleared before the request. Full-screen loading shows
     * only for these loads; other loads rely on `isLoadingMore` set by the caller.
     */
    private fun fetchData(fromFirstPage: Boolean = false) {
        if (fromFirstPage) {
            filterState = filterState.copy(payload = null)
        }

        // doOnSuccess sits after observeOn, so it runs on the ui thread and updates filterState
        // before onSuccess reads it. The server's navLink id, selected sort key and page number
        // replace what was requested, so later paging and analytics use the server's values.
        getProductListingUseCase
            .getProductListingWithSavedState(filterState)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSuccess { result ->
                filterState = filterState.copy(
                    navLink = filterState.navLink.copy(id = result.navLink.id),
                    sortKey = result.sortOptions?.find { it.selected }?.key ?: "",
                    currentPage = result.pageNumber
                )
            }
            .doOnSubscribe {
                _uiState.update { state ->
                    state.copy(isLoading = fromFirstPage)
                }
            }
            .subscribeBy(onError = { error ->
                _uiState.update {
                    // Both loading flags are cleared. A first-page failure goes out as
                    // `throwable`; any other failure goes out as `filterThrowable`.
                    it.copy(isLoadingMore = false, isLoading = false)
                }
                val action = if (fromFirstPage) {
                    ProductListingUiAction(throwable = error)
                } else {
                    ProductListingUiAction(filterThrowable = error)
                }
                viewModelScope.launch {
                    _errorEvents.emit(action)
                }
            }, onSuccess = { result ->
                //salesforce mobile push
                result.sfmcTrackingInfo?.let { sfTrackingInfo ->
                    notifyListing(sfTrackingInfo)
                }

                when {
                    // Search listings save the query as a recent search. Brand listings save it
                    // only when a non-blank query was used.
                    filterState.navLink.linkType == LinkType.SEARCH_LISTING -> {
                        saveRecentSearch(result)
                    }

                    filterState.navLink.linkType == LinkType.BRAND_LISTING -> {
                        if (filterState.query?.isNotBlank() == true) {
                            saveRecentSearch(result)
                        }
                    }
                }

                searchId = result.searchTrackingInfo?.queryId

                searchTrackingKey = result.searchTrackingInfo?.sortKey
                resultCount = result.total
                title = result.title ?: ""
                canLoadMore = result.showMore

                result.deals?.let { products ->
                    if (fromFirstPage || filterState.currentPage == 0) {
                        productList.clear()
                    }
                    productList.addAll(products.map { it.toDealVO() })
                }

                result.recommendedDeals?.let { dealList ->
                    if (fromFirstPage || filterState.currentPage == 0) {
                        relatedDeals.clear()
                    }
                    relatedDeals.addAll(dealList.map { it.toDealVO() })
                }

                _uiState.update {
                    // `dealVOList` and `recommendedDealVOList` are the snapshot lists themselves.
                    // Prices echo `filterState`, which for a cleared price are null.
                    it.copy(
                        sortFilterList = buildListingItems(
                            sortOptions = result.sortOptions,
                            categoryRefinement = result.categoryRefinements,
                            refinements = result.refinements
                        ),
                        appliedRefinementCount = result.appliedRefinementCount,
                        isLoadingMore = false,
                        title = result.title ?: "",
                        totalResult = result.total,
                        subCategoryList = result.subCategories,
                        categorySuggestionList = result.categorySuggestions,
                        dealVOList = productList,
                        recommendedDealListHeading = result.recommendedDealsTitle,
                        recommendedDealVOList = relatedDeals,
                        isSaleEventRunning = result.isSaleEventRunning ?: false,
                        shippingOfferVO = result.shippingOfferInfo?.let { info ->
                            toShippingOffer(
                                info,
                                if (result.navLink.linkType == LinkType.SELLER_LISTING) result.title else ""
                            )
                        },
                        saleEventInfoVO = result.saleEventInfo?.toSaleEventInfoVO(false),
                        sellerRating = result.sellerRating,
                        query = result.q,
                        listingType = result.navLink.linkType,
                        listingTooltip = result.listingTooltip,
                        isTotalRounded = result.isTotalRounded,
                        hasLoadMore = result.showMore,
                        isLoading = false,
                        fromPriceValue = filterState.fromPrice,
                        toPriceValue = filterState.toPrice
                    )
                }

                if (fromFirstPage) {
                    viewModelScope.launch {
                        _goToTopEvents.emit(ProductListingUiAction(goToTop = true))
                    }
                }

                if (result.flagIsRedirect == true) {
                    viewModelScope.launch {
                        _errorEvents.emit(ProductListingUiAction(flagIsRedirect = true, navLink = result.navLink))
                    }
                }

                //Track search event
                trackSearchResultsFrom(result, queryForAnalytics)

                trackCategoryView(result.title ?: "", result.deals?.map { it.id } ?: emptyList())

                //Track listing loaded event
                trackListingLoadedFrom(result, origin)

                if (resultCount == 0) {
                    getTrendingDeals()
                }
            })
            .addTo(disposables)
    }

    /**
     * Replaces the whole trending list and publishes it. Errors are ignored, so a failure leaves
     * the previous trending list.
     */
    private fun getTrendingDeals() {
        val disposable = searchUseCase.getDeals()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = {}, onSuccess = { results ->
                trendingDeals.clear()
                trendingDeals.addAll(results.map { it.toDealVO() })
                _uiState.update { prevState ->
                    prevState.copy(treadingDealVOList = trendingDeals)
                }
            })
        disposables.add(disposable)

    }

    /**
     * Any exception from the tracking call is logged at debug level and not rethrown.
     */
    private fun notifyListing(sfTrackingInfo: SfmcTrackingInfo) {
        viewModelScope.launch {
            try {
                salesForceRepository.trackInfo(sfTrackingInfo)
            } catch (e: Exception) {
                Timber.d(e.localizedMessage)
            }
        }
    }

    private fun observeWishlistChange() {
        viewModelScope.launch {
            wishlistRepository.observeWishlistFlow().collect {
                updateWishlistState(it)
            }

        }
    }

    /**
     * Saves only when the reply has deals and the query is not blank, on the io scheduler. The
     * outcome is ignored.
     */
    private fun saveRecentSearch(result: ProductListing) {
        if (!result.deals.isNullOrEmpty()) {
            val query = filterState.query
            if (query != null && query.isNotEmpty() && query.isNotBlank()) {
                Completable.fromCallable {
                    preferencesHelper.addRecentSearch(query, filter = query)
                }
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.ui())
                    .subscribeBy(onError = {

                    }, onComplete = {

                    })
                    .addTo(disposables)
            }
        }
    }

    private fun trackCategoryView(
        categoryName: String, dealIds: List<Int>
    ) {
        eventTracker.onEvent(
            ListViewAppsFlyerEvent(
                categoryName,
                dealIds
            )
        )


    }

    /**
     * The position is offset by 48 per page: on page 2, index 3 is reported as 51. The origin is
     * the platform listing unless the link type maps to a specific listing origin.
     */
    fun trackProductClick(productItemVO: ProductItemVO, index: Int) {
        // position offset of the current page
        val offset = (filterState.currentPage - 1) * 48
        var listOrigin = NavigationOrigin.ORIGIN_PLP
        eventTracker.onEvent(
            AnalyticsEvent.SelectItem(
                title,
                filterState.navLink.id.toString(),
                listOf(productItemVO.toAnalyticsParams(offset + index))
            )
        )
        val productIds = listOf(productItemVO.id.toString())
        val productNames = listOf(productItemVO.title)
        val price = productItemVO.primaryPricingItem?.price?.toDouble()
        when (filterState.navLink.linkType) {
            LinkType.SELLER_LISTING -> listOrigin = NavigationOrigin.ORIGIN_SELLER_LISTING
            LinkType.CATEGORY_LISTING -> listOrigin = NavigationOrigin.ORIGIN_CATEGORY_LISTING
            LinkType.SEARCH_LISTING -> listOrigin = NavigationOrigin.ORIGIN_SEARCH_LISTING
            LinkType.BRAND_LISTING -> listOrigin = NavigationOrigin.ORIGIN_BRAND_LISTING
            else -> {}
        }
        eventTracker.onEvent(
            MoEEvent.ProductSelected(
                listOrigin.getScreenName(),
                productIds,
                productNames,
                price,
                null,
                null
            )
        )
    }

    fun trackClearAll() {
        eventTracker.onEvent(
            AnalyticsEvent.FilterDeselected(
                "clear all"
            )
        )
    }

    /**
     * Example: sort key "price" and one refinement "brand" with options a and b give "sort -
     * price|brand - a, b". The count is 2 entries (sort plus one refinement) plus 2 options, so 4.
     */
    fun sendFilterAppliedEvent() {
        val formatSortKey = when (filterState.sortKey.isNotBlank()) {
            true -> "sort - ${filterState.sortKey}"
            else -> ""
        }
        val refinements = filterState.selectedRefinements.joinToString("|") {
            it.key + " - " + it.selectedOptions.joinToString()
        }
        val filters = arrayOf(formatSortKey, refinements)
            .filter { it.isNotBlank() }
            .joinToString("|")
        // Sort counts as one extra entry only when a non-blank sort key is set.
        val refinementCount = if (formatSortKey.isNotBlank()) {
            filterState.selectedRefinements.size + 1
        } else {
            filterState.selectedRefinements.size
        }
        var optionCount = 0
        for (refinement in filterState.selectedRefinements) {
            optionCount += refinement.selectedOptions.size
        }
        eventTracker.onEvent(
            AnalyticsEvent.FilterApplied(
                filters,
                refinementCount.toLong() + optionCount
            )
        )
    }

    /**
     * Sends the option as "key - option", for example "brand - red", as selected or deselected.
     */
    fun trackRefinementSelected(
        selected: Boolean, refinementKey: String, optionKey: String
    ) {
        val formatOption = "$refinementKey - $optionKey"
        if (selected) {
            eventTracker.onEvent(
                AnalyticsEvent.FilterSelected(
                    formatOption
                )
            )
        } else {
            eventTracker.onEvent(
                AnalyticsEvent.FilterDeselected(
                    formatOption
                )
            )
        }
    }

    fun trackFilterReset() {
        eventTracker.onEvent(AnalyticsEvent.FilterReset)
    }

    fun trackFilterView() {
        eventTracker.onEvent(AnalyticsEvent.FilterView)
    }

    /**
     * Reports index 0 and adds an "origin" entry. A link type without its own origin maps to the
     * platform listing origin.
     */
    fun trackDealClick(deal: ProductItemVO) {
        val listOrigin = when (filterState.navLink.linkType) {
            LinkType.SELLER_LISTING -> NavigationOrigin.ORIGIN_SELLER_LISTING
            LinkType.CATEGORY_LISTING -> NavigationOrigin.ORIGIN_CATEGORY_LISTING
            LinkType.SEARCH_LISTING -> NavigationOrigin.ORIGIN_SEARCH_LISTING
            LinkType.BRAND_LISTING -> NavigationOrigin.ORIGIN_BRAND_LISTING
            else -> NavigationOrigin.ORIGIN_PLP
        }
        eventTracker.onEvent(
            AnalyticsEvent.SelectItem(
                title,
                filterState.navLink.id.toString(),
                listOf(deal.toAnalyticsParams(0) + ("origin" to listOrigin.getScreenName()))
            )
        )
        eventTracker.onEvent(
            MoEEvent.DealClicked(
                deal.id.toString(),
                deal.title,
                deal.primaryPricingItem?.price?.toDouble(),
                null,
                null,
                null
            )
        )
    }

    /**
     * Uses the same 48-per-page offset as `trackProductClick`. `offerID` is null when the deal has
     * no roundel info.
     */
    fun trackOfferClick(
        deal: ProductItemVO, index: Int
    ) {
        val offset = (filterState.currentPage - 1) * 48
        val item = mapOf(
            "item_id" to deal.id.toString(),
            "item_name" to deal.title,
            "index" to offset + index,
            "offerID" to deal.edrRoundelInfo?.offerID
        )
        eventTracker.onEvent(
            AnalyticsEvent.SelectPromotion(
                filterState.navLink.id.toString(),
                listOf(item)
            )
        )
    }

    /**
     * Sends nothing for a null or unrecognised type name. A recognised type that is not one of the
     * four listings is reported as "UnknownSource".
     */
    fun trackSourceLink(linkType: String?) {
        if (linkType == null) {
            return
        }

        val type = LinkType.findByName(linkType)

        type?.let {
            val searchSource = when (type) {
                LinkType.SELLER_LISTING -> "SellerListing"
                LinkType.CATEGORY_LISTING -> "CategoryListing"
                LinkType.SEARCH_LISTING -> "SearchListing"
                LinkType.BRAND_LISTING -> "BrandListing"
                else -> "UnknownSource"
            }

            eventTracker.onEvent(AnalyticsEvent.SearchClick(
                searchSource
            ))
        }

    }

    fun onRestoreInstanceState(savedInstanceState: Bundle?) {

    }


    private fun trackListingLoadedFrom(result: ProductListing, origin: NavigationOrigin) {
        // A screen view is sent only when the tracking info has a url. Seller listings prefix it
        // with "/seller/".
        result.sfmcTrackingInfo?.url?.let { slug ->
            if (result.navLink.linkType == LinkType.SELLER_LISTING) {
                eventTracker.onEvent(AnalyticsEvent.ScreenViewEvent("/seller/$slug", "SellerStore"))
            } else {
                eventTracker.onEvent(AnalyticsEvent.ScreenViewEvent(slug, "CategoryListing"))
            }
        }

        val listingType = when (result.navLink.linkType) {
            LinkType.SELLER_LISTING -> Facet.Seller()
            LinkType.SEARCH_LISTING -> Facet.Search()
            LinkType.BRAND_LISTING -> Facet.Brand()
            else -> Facet.Product()
        }
        val hasSubCategories =
            !result.subCategories.isNullOrEmpty() || !result.categorySuggestions.isNullOrEmpty()
        // Buckets the total: 0 or less gives Zero, 10 gives Between1And10, 11 gives
        // Between11And100, and 101 gives GreaterThan100.
        val resultRange = when {
            result.total <= 0 -> CountRange.Zero()
            result.total in 1..10 -> CountRange.Between1And10()
            result.total in 11..100 -> CountRange.Between11And100()
            else -> CountRange.GreaterThan100()
        }
        solraRen.track(
            CheckoutState.ProductListing(
                result.title ?: "",
                listingType,
                hasSubCategories,
                resultRange,
                result.isSaleEventRunning ?: false,
                !result.saleEventInfo?.couponTitle.isNullOrBlank(),
                result.shippingOfferInfo != null
            )
        )
        // Seller listings also get a seller-store event. `hasBadge` is true when the badge type is
        // not blank.
        if (result.navLink.linkType == LinkType.SELLER_LISTING) {
            solraRen.track(
                CheckoutState.SellerStore(
                    !result.sellerRating?.badgeType.isNullOrBlank(),
                    sellerRatingScore = result.sellerRating?.score ?: "",
                    sellerRatingType = result.sellerRating?.badgeType ?: ""
                )
            )
        }

        val offset = (filterState.currentPage - 1) * 48
        val items = result.deals.orEmpty().mapIndexed { index, deal ->
            deal.buildAnalyticsParams(offset + index)
        }
        // Uses "search result" as the list name whenever a search query was passed to
        // `loadListing`.
        val listName = if (queryForAnalytics.isBlank()) result.title else "search result"
        eventTracker.onEvent(
            AnalyticsEvent.ViewItemList(listName, result.navLink.id.toString(), items)
        )

        val navLink = result.navLink
        val listingEvent: MoEListingEvent? = when (navLink.linkType) {
            LinkType.SELLER_LISTING -> {
                val saleEventInfo = result.saleEventInfo
                // A fixed coupon discount takes priority and is formatted as "$5". Otherwise a
                // rate is formatted as "10%", and with neither the discount is null.
                val discount = saleEventInfo?.couponDiscountFixedValue?.let { "\$$it" }
                    ?: saleEventInfo?.couponDiscountRate?.let { "$it%" }
                MoEListingEvent.SellerListingViewed(
                    navLink.id.toString(),
                    result.title ?: "",
                    result.sellerRating?.score,
                    discount,
                    saleEventInfo?.couponTitle,
                    saleEventInfo?.saleEndTime,
                    saleEventInfo?.couponMinCartValue?.toDouble(),
                    origin.getScreenName()
                )
            }

            LinkType.CATEGORY_LISTING -> MoEListingEvent.CategoryListingViewed(
                navLink.id.toString(),
                result.title ?: ""
            )

            LinkType.SEARCH_LISTING -> MoEListingEvent.SearchListingViewed(
                result.q ?: ""
            )

            LinkType.BRAND_LISTING -> MoEListingEvent.BrandListingViewed(
                navLink.id.toString(),
                result.title ?: "",
                navLink.linkType.getSlug()
            )

            else -> null
        }
        listingEvent?.let { eventTracker.onEvent(it) }
    }

    /**
     * Runs only when a search query was passed to `loadListing`. `count` is the number of deals on
     * this page, not the server total.
     */
    private fun trackSearchResultsFrom(result: ProductListing, queryForAnalytics: String) {
        if (queryForAnalytics.isNotBlank()) {
            val offset = (filterState.currentPage - 1) * 48
            val items = result.deals.orEmpty().mapIndexed { index, deal ->
                deal.buildAnalyticsParams(offset + index)
            }
            eventTracker.onEvent(
                AnalyticsEvent.ViewSearchResults(
                    searchTerm = queryForAnalytics,
                    count = result.deals?.size?.toLong() ?: 0L,
                    items = items
                )
            )
        }
    }

}
