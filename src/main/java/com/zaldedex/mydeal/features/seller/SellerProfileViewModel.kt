/*
 * Backs a seller profile screen. It loads a profile by id or by URL through coroutines into
 * LiveData, clears the per-rating review cache and seeds it with the five-star reviews from the
 * profile's summary. Further review pages per rating then come through RxJava, appended to that
 * cache and published on reviewsByRating. Wishlist add and remove first check the session for an
 * email, emit WishlistState events on PublishSubjects and track in-flight deal ids. loadReviews
 * does nothing until a profile load has succeeded and set sellerId, and the analytics methods
 * forward events to two trackers.
 */
package com.zaldedex.mydeal.features.seller

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics2.ActionEvent
import app.analytics2.ScreenEvent
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.seller.SellerProfile
import app.analytics.TrackingEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import product.ProductRepository
import app.ui.extensions.Resource
import app.result.Result2
import app.repository2.SellerRepository
import app.checkout4.CheckoutState
import app.analytics3.AnalyticsTracker
import app.analytics.dispatch.AnalyticsListener
import app.wishlist.domain.WishlistRepository

/**
 * authRepository is handed to BaseAuthViewModel and is also read directly by the wishlist methods
 * for the session check.
 */
class SellerProfileViewModel(
    private val productRepository: ProductRepository,
    private val sellerProfileUseCase: SellerRepository,
    private val wishlistRepository: WishlistRepository,
    private val authRepository: AuthRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker
) : BaseAuthViewModel(authRepository) {

    // ===========================================================================================
    // seller profile
    private var sellerId: Long? = null

    /**
     * Holds Resource.Empty while a profile request runs, then Data or Error; both load methods
     * write it on the main dispatcher of viewModelScope.
     */
    private val _sellerProfileState: MutableLiveData<Resource<SellerProfile>> = MutableLiveData()
    val sellerProfileState: LiveData<Resource<SellerProfile>>
        get() = _sellerProfileState

    /**
     * Only posted when a loaded profile has a non-null review summary, so it keeps the previous
     * seller's summary if the new one has none.
     */
    private val _reviewSummaryState: MutableLiveData<ReviewSummary> = MutableLiveData()
    val reviewSummaryState: LiveData<ReviewSummary>
        get() = _reviewSummaryState

    // ===========================================================================================
    // reviews by rating

    private val _reviewsByRating:
        MutableLiveData<Pair<Float, Resource<List<Review>>>> = MutableLiveData()
    /**
     * Each value is paired with its rating so an observer can tell which rating's list the
     * loading, data or error state belongs to.
     */
    val reviewsByRating: LiveData<Pair<Float, Resource<List<Review>>>> get() = _reviewsByRating

    /**
     * Ratings with no cache entry report true, so the first page of any rating other than the
     * seeded five-star one is always allowed to load.
     */
    fun hasMoreReviews(rating: Float): Boolean {
        return ratingReviewsCache[rating]?.third ?: true
    }

    // ===========================================================================================
    // wishlist

    private val _addToWishlist by lazy { PublishSubject.create<WishlistState>() }
    /**
     * Subjects do not replay, so events emitted before the screen subscribes are lost; the lazy
     * subject is created during construction because this property reads it.
     */
    val addToWishlistEvents: Observable<WishlistState> = _addToWishlist

    private val _removeFromWishlist by lazy { PublishSubject.create<WishlistState>() }
    val removeFromWishlistEvents: Observable<WishlistState> = _removeFromWishlist

    val wishlistFlow = wishlistRepository.observeWishlistState()

    /**
     * An id is added just before a repository call and every copy is removed on success or error,
     * so it lists deals whose wishlist change is still in flight.
     */
    private val pendingWishlistIds: MutableList<Int> = mutableListOf()

    // ===========================================================================================
    // implementations

    override fun loadData(args: Bundle?) {
    }

    // ===========================================================================================
    // seller profile

    // rating -> (pagination token, loaded reviews, whether more can be loaded)
    private val ratingReviewsCache: MutableMap<Float, Triple<String, List<Review>, Boolean>> = mutableMapOf()

    /**
     * Requests the next page for one rating using the stored token, or "" for the first page. The
     * Float rating is truncated for the request, so 4.5 requests rating 4 while the cache key
     * stays 4.5.
     */
    fun loadReviews(rating: Float) {
        sellerId?.let {
            productRepository.getRatingReviews(
                id = it.toInt(),
                paginationToken = ratingReviewsCache[rating]?.first ?: "",
                rating = rating.toInt()
            )
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .doOnSubscribe {
                    // Empty serves as the loading marker for this rating before the request is
                    // sent.
                    _reviewsByRating.value = rating to Resource.Empty
                }
                .subscribe({
                    // Pages are appended, not replaced: 10 cached reviews plus a 10-review
                    // response give a 20-item list and the response's token replaces the old one.
                    val prev = ratingReviewsCache[rating]?.second ?: emptyList()
                    val newList = mutableListOf<Review>()
                    newList.addAll(prev)
                    newList.addAll(it.reviews)

                    // Stores a read-only copy so later appends build a new list instead of
                    // mutating one already published.
                    ratingReviewsCache[rating] = Triple(
                        first = it.paginationToken,
                        second = newList.toList(),
                        third = it.flagViewMore
                    )

                    _reviewsByRating.value = rating to Resource.Data(newList.toList())
                }, {
                    // The retry calls loadReviews again, which reads the same cached token, so it
                    // requests the same page that failed.
                    handleError(
                        throwable = it,
                        onError = { _reviewsByRating.value = rating to Resource.Error(it) },
                        retryAction = { loadReviews(rating) }
                    )
                }).addTo(disposables)
        }
    }

    /**
     * Ensures the request runs in viewModelScope, so it is cancelled with the ViewModel and its
     * results land on the main thread.
     */
    fun loadSellerProfile(id: Int) {
        _sellerProfileState.value = Resource.Empty
        viewModelScope.launch {
            when(val result = sellerProfileUseCase.getSellerProfile(id)) {
                is Result2.Success -> {
                    _sellerProfileState.value = Resource.Data(result.data)
                    result.data.reviewSummary?.let { summary ->
                        _reviewSummaryState.value = summary
                    }
                    // Clearing first keeps reviews and tokens of a previously shown seller out of
                    // the new one.
                    ratingReviewsCache.clear()
                    // Without a summary the five-star entry becomes ("", empty list, false), so
                    // hasMoreReviews(5f) returns false and no five-star paging is offered.
                    val five = 5f
                    val five0 = result.data.reviewSummary?.topTenFiveStarReviews?.paginationToken ?: ""
                    val five1 = result.data.reviewSummary?.topTenFiveStarReviews?.reviews ?: emptyList()
                    val five2 = result.data.reviewSummary?.topTenFiveStarReviews?.flagViewMore ?: false
                    ratingReviewsCache[five] = Triple(five0, five1, five2)
                    // Set last; loadReviews stays a no-op until this point, and its toInt
                    // conversion truncates the Long id.
                    sellerId = result.data.sellerID
                }
                is Result2.Error -> {
                    // Only the error's message is kept; the original error type is not passed on.
                    _sellerProfileState.value = Resource.Error(Throwable(result.error.message))
                }
            }
        }
    }

    /**
     * Same flow as loadSellerProfile, resolving the seller from a URL instead of an id.
     */
    fun loadSellerProfileViaUrl(url: String) {
        _sellerProfileState.value = Resource.Empty
        viewModelScope.launch {
            when(val result = sellerProfileUseCase.getSellerProfileByUrl(url)) {
                is Result2.Success -> {
                    _sellerProfileState.value = Resource.Data(result.data)
                    result.data.reviewSummary?.let { summary ->
                        _reviewSummaryState.value = summary
                    }
                    ratingReviewsCache.clear()
                    val five = 5f
                    val five0 = result.data.reviewSummary?.topTenFiveStarReviews?.paginationToken ?: ""
                    val five1 = result.data.reviewSummary?.topTenFiveStarReviews?.reviews ?: emptyList()
                    val five2 = result.data.reviewSummary?.topTenFiveStarReviews?.flagViewMore ?: false
                    ratingReviewsCache[five] = Triple(five0, five1, five2)
                    sellerId = result.data.sellerID
                }
                is Result2.Error -> {
                    _sellerProfileState.value = Resource.Error(Throwable(result.error.message))
                }
            }
        }
    }

    // ===========================================================================================
    // removeFromWishlist

    fun removeFromWishlist(id: Int) {
        viewModelScope.launch {
            val session = authRepository.getSession()
            // Without an email on the session the deal is not marked pending and the repository is
            // never called; the UI is told to ask for authentication.
            if (!session.getHasEmail()) {
                _removeFromWishlist.onNext(
                    WishlistState.NeedsAuthentication(dealId = id)
                )
                return@launch
            }

            pendingWishlistIds.add(id)
            // Idle is emitted before the repository call, so observers see it while the removal is
            // in progress.
            _removeFromWishlist.onNext(WishlistState.Idle)
            when (val result = wishlistRepository.removeFromWishlist(dealId = id)) {
                is Result2.Success -> {
                    // removeAll drops every copy, so two overlapping calls for the same id both
                    // stop counting as pending once the first one finishes.
                    pendingWishlistIds.removeAll { it == id }
                    _removeFromWishlist.onNext(
                        WishlistState.RemovedFromWishlist(
                            result = result.data,
                            dealId = id
                        )
                    )
                }
                is Result2.Error -> {
                    pendingWishlistIds.removeAll { it == id }
                    _removeFromWishlist.onNext(
                        WishlistState.Error(
                            error = Throwable(result.error.message)
                        )
                    )
                }
            }
        }
    }

    // ===========================================================================================
    // add to wishlist

    fun addToWishlist(id: Int) {
        // Mirrors removeFromWishlist, emitting AddedToWishlist on success and posting to the
        // add-events subject.
        viewModelScope.launch {
            val session = authRepository.getSession()
            if (!session.getHasEmail()) {
                _addToWishlist.onNext(
                    WishlistState.NeedsAuthentication(dealId = id)
                )
                return@launch
            }

            pendingWishlistIds.add(id)
            _addToWishlist.onNext(WishlistState.Idle)
            when (val result = wishlistRepository.addToWishlist(id)) {
                is Result2.Success -> {
                    pendingWishlistIds.removeAll { it == id }
                    _addToWishlist.onNext(
                        WishlistState.AddedToWishlist(
                            result = result.data,
                            dealId = id
                        )
                    )
                }
                is Result2.Error -> {
                    pendingWishlistIds.removeAll { it == id }
                    _addToWishlist.onNext(
                        WishlistState.Error(
                            error = Throwable(result.error.message)
                        )
                    )
                }
            }
        }
    }

    fun clearPendingWishlistIds() {
        pendingWishlistIds.clear()
    }

    /**
     * Returns the live list itself, so a caller that changes it changes this ViewModel's pending
     * set.
     */
    fun getPendingWishlistIds(): MutableList<Int> = pendingWishlistIds

    // ===========================================================================================
    // Analytics

    fun trackSellerProfileScreen() {
        eventTracker.onEvent(TrackingEvent.SearchClick("SellerProfile"))
    }

    fun trackLinkClicked(linkText: String) {
        eventTracker.onEvent(TrackingEvent.ButtonClick(linkText))
    }

    fun trackProductViewed(product: Deal, index: Int, listingName: String) {
        val eventOrigin = NavigationOrigin.ORIGIN_SELLER_PROFILE.getScreenName()

        eventTracker.onEvent(
            TrackingEvent.RemoveFromWishlist(
                itemListName = listingName,
                itemListId = "n/a",
                origin = eventOrigin
            )
        )
        eventTracker.onEvent(
            ActionEvent.RemoveFromWishlistActionEvent(
                productId = product.id.toString(),
                productName = product.title,
                productPrice = product.pricing.primaryPricingItem?.price?.toDouble(),
                productUrl = null,
                categoryId = null,
                categoryName = null
            )
        )
    }

    fun trackProductClicked(product: Deal, index: Int, listingName: String) {
        val origin = NavigationOrigin.ORIGIN_SELLER_PROFILE.getScreenName()

        // The item map carries the product's position in the listing through its index entry.
        eventTracker.onEvent(
            TrackingEvent.AddToWishlist(
                listingName,
                "n/a",
                listOf(product.toAnalyticsItem(index)),
                origin
            )
        )
        eventTracker.onEvent(
            ActionEvent.AddToWishlistActionEvent(
                origin = origin,
                productIds = listOf(product.id.toString()),
                productNames = listOf(product.title),
                productPrice = product.pricing.primaryPricingItem?.price?.toDouble(),
                categoryId = null,
                categoryName = null
            )
        )
    }

    fun trackSellerProfileViewed(profile: SellerProfile, origin: NavigationOrigin) {
        // hasSellerRating is true only for a non-blank score; a missing rating reports false with
        // empty type and score strings.
        solraRen.track(
            event = CheckoutState.SellerProfile(
                hasSellerRating = !profile.sellerRating?.score.isNullOrBlank(),
                sellerRatingType = profile.sellerRating?.badgeType ?: "",
                sellerRatingScore = profile.sellerRating?.score ?: ""
            )
        )

        // The screen view event is sent only when the profile has a seller name.
        profile.sellerName?.let {
            eventTracker.onEvent(
                TrackingEvent.ScreenViewEvent(
                    screenName = it,
                    category = "SellerProfile"
                )
            )
        }

        // The seller view event needs a seller id; the name and badge may still be null in it.
        profile.sellerID?.let {
            eventTracker.onEvent(
                ScreenEvent.SellerProfileViewEvent(
                    origin = origin.getScreenName(),
                    sellerId = it.toString(),
                    sellerName = profile.sellerName,
                    sellerRating = profile.sellerRating?.badgeType
                )
            )
        }
    }

    /**
     * Builds the item map for list events from the deal's id as text, its title and the given
     * position.
     */
    private fun Deal.toAnalyticsItem(index: Int): Map<String, Any?> = mapOf(
        "item_id" to id.toString(),
        "item_name" to title,
        "index" to index
    )
}
