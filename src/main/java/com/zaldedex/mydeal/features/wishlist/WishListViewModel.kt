/*
 * Holds the wishlist screen's state and actions: loading the wishlist, removing one or all deals,
 * adding deals to the cart, checking login and sending analytics events. Screen data lives in a
 * single MutableStateFlow of WishlistUiState, and each action changes it with update and copy.
 * Per-item progress is kept in two mutable lists, removedDealIds and addToCartItems, and a fresh
 * copy of each is pushed into the state after every change. Results of login checks and removals
 * also go out through three Rx PublishSubjects, which only deliver to observers already
 * subscribed. A coroutine started in init follows the repository's wishlist flow and removes deals
 * that are no longer in it.
 */
package com.zaldedex.mydeal.features.wishlist

import app.analytics.dispatch.AnalyticsListener
import app.analytics.TrackingEvent
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.data.features.auth.AuthRepository
import app.cart.model.DealCartService
import app.ui.models.AddToCartData
import settings.LocalSettings
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.mydeal.ui.components.AddToCartButtonState
import app.analytics3.AnalyticsTracker
import app.filter.CountRange
import app.analytics2.ActionEvent
import featureflags.FeatureAuthority
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.checkout3.Message
import product.ProductRepository
import app.product.vo.ProductItemVO
import app.ui.extensions.Resource
import app.result.Result2
import app.result.AppError
import app.analytics2.ScreenEvent
import app.checkout4.CheckoutState
import app.session.SessionStore
import session.UserSession
import app.wishlist.domain.DealIdWishlist
import app.wishlist.domain.WishlistRepository
import timber.log.Timber
import wishlist.WishlistUiState

class WishListViewModel(
    private val authLocalSource: SessionStore,
    private val wishlistRepository: WishlistRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val cartRepository: DealCartService,
    private val productRepository: ProductRepository,
    authRepository: AuthRepository,
    private val coachMarkPreferences: LocalSettings,
    private val featureAuthority: FeatureAuthority
) : BaseAuthViewModel(authRepository) {

    /**
     * Gates showCountRange. It is only set from outside through setCountRangeShown and never
     * flipped by this class itself.
     */
    private var countRangeShown: Boolean = false
    /**
     * Set from the deal list size on a successful fetch, or by callers through setWishlistCount.
     */
    private var wishlistCount: Int = 0

    private val mutableUiState = MutableStateFlow(WishlistUiState())
    private val uiState = mutableUiState.asStateFlow()

    private val userLoggedInSubjectLazy by lazy {
        PublishSubject.create<Resource<Boolean>>()
    }

    /**
     * Reading the lazy delegate here creates the subject during construction, so the lazy wrapper
     * does not defer anything. The same holds for the two pairs below.
     */
    private val userLoggedInSubject: Observable<Resource<Boolean>> = userLoggedInSubjectLazy

    private val removeAllDealSubjectLazy by lazy {
        PublishSubject.create<Resource<Boolean>>()
    }

    private val removeAllDealSubject: Observable<Resource<Boolean>> = removeAllDealSubjectLazy

    private val removeDealSubjectLazy by lazy {
        PublishSubject.create<Resource<Boolean>>()
    }

    private val removeDealSubject: Observable<Resource<Boolean>> = removeDealSubjectLazy

    /**
     * Product ids whose removal request is still running. The UI sees a copy of this list as
     * dealIdsBeingProcessed.
     */
    private val removedDealIds: MutableList<Int> = mutableListOf()
    /**
     * Add-to-cart button state per product. It holds at most one entry per productId, because
     * addToCart only appends when no entry exists yet.
     */
    private val addToCartItems: MutableList<AddToCartData> = mutableListOf()

    init {
        observeWishlistChange()
    }

    /**
     * Runs for the life of viewModelScope and keeps the displayed deals in line with changes made
     * to the wishlist elsewhere.
     */
    private fun observeWishlistChange() {
        viewModelScope.launch {
            wishlistRepository.observeWishlistFlow().collect { wishlist ->
                removeDealsNotIn(wishlist)
            }
        }
    }

    private fun removeDealsNotIn(wishlist: DealIdWishlist) {
        mutableUiState.update { state ->
            val newDeals = state.deals.toMutableList()
            // find returns only the first deal missing from the new id set, so each emission drops
            // at most one deal from the state.
            val deletedDeal = newDeals.find { !wishlist.dealIds.contains(it.id) }
            deletedDeal?.let { newDeals.remove(it) }
            state.copy(deals = newDeals)
        }
    }

    /**
     * Used after a successful add. For example, an entry for product 7 with cartCount 2 becomes
     * ITEM_ADDED with cartCount 3, and entries for other products are returned unchanged.
     */
    private fun markAddedWithIncrement(productId: Int, item: AddToCartData) =
        if (item.productId == productId) {
            AddToCartData(
                item.productId,
                AddToCartButtonState.ITEM_ADDED,
                item.cartCount + 1
            )
        } else {
            item
        }

    /**
     * Switches only the matching product to the loading state and leaves its count as it was, so a
     * later failure can go back to the previous count.
     */
    private fun markLoading(productId: Int, item: AddToCartData) =
        if (item.productId == productId) {
            AddToCartData(
                item.productId,
                AddToCartButtonState.LOADING_ADD_ITEM,
                item.cartCount
            )
        } else {
            item
        }

    private fun markItemAdded(productId: Int, item: AddToCartData) =
        if (item.productId == productId) {
            AddToCartData(
                item.productId,
                AddToCartButtonState.ITEM_ADDED,
                item.cartCount
            )
        } else {
            item
        }

    /**
     * Gives the same result as markItemAdded. addToCart uses this one for a failed cart result and
     * markItemAdded for a thrown exception.
     */
    private fun markItemAddedOnError(productId: Int, item: AddToCartData) =
        if (item.productId == productId) {
            AddToCartData(
                item.productId,
                AddToCartButtonState.ITEM_ADDED,
                item.cartCount
            )
        } else {
            item
        }

    fun currentWishlistCount() = wishlistCount

    fun observeUiState(): StateFlow<WishlistUiState> = uiState

    fun clearAddToCartMessage() {
        // Also clears productIdForRetry, which addToCart sets only when the add throws an
        // exception.
        mutableUiState.update { it.copy(addToCartMessage = Message(), productIdForRetry = null) }
    }

    fun clearState() {
        mutableUiState.update { it.copy(shouldShowCoachMark = false) }
    }

    fun observeUserLoggedIn(): Observable<Resource<Boolean>> {
        return userLoggedInSubject
    }

    /**
     * A user counts as logged in when the stored session email is not blank. The result goes to
     * the UI state and to userLoggedInSubject, while an error only goes to the subject and leaves
     * isLoading unchanged.
     */
    fun checkUserLoggedIn() {
        authLocalSource.observeLoggedInUser()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { userData: UserSession ->
                    val isLoggedIn = userData.email.isNotBlank()
                    mutableUiState.update { state ->
                        state.copy(isLoggedIn = isLoggedIn, isLoading = false)
                    }
                    userLoggedInSubjectLazy.onNext(Resource.Data(userData.email.isNotBlank()))
                },
                onError = { err: Throwable ->
                    userLoggedInSubjectLazy.onNext(Resource.Error(err))
                }
            )
            .addTo(disposables)
    }

    /**
     * The deal list is only emptied on success. An UnauthorizedError also pushes a logged-out
     * signal to observers of observeUserLoggedIn.
     */
    fun removeAllDeal() {
        viewModelScope.launch {
            val res = wishlistRepository.clearWishlist()
            if (res is Result2.Success) {
                removeAllDealSubjectLazy.onNext(Resource.Data(res.data.isSuccess))
                mutableUiState.update {
                    it.copy(deals = emptyList())
                }
            } else if (res is Result2.Error) {
                removeAllDealSubjectLazy.onNext(Resource.Error(Throwable(res.error.message)))
                if (res.error is AppError.UnauthorizedError) {
                    userLoggedInSubjectLazy.onNext(Resource.Data(false))
                }
            }
        }
    }

    fun removeDeal(productId: Int) {
        // The id is marked as processing before the request starts, so the UI can show progress
        // for it straight away.
        removedDealIds.add(productId)
        mutableUiState.update { it.copy(dealIdsBeingProcessed = removedDealIds.toList()) }

        viewModelScope.launch {
            val res = wishlistRepository.removeFromWishlist(productId)
            if (res is Result2.Success) {
                // removeAll drops every copy of the id, so calling removeDeal twice for the same
                // deal clears both entries once the first request finishes.
                removedDealIds.removeAll { it == productId }
                mutableUiState.update { state ->
                    val newDeals = state.deals.toMutableList()
                    val deletedDeal = newDeals.find { it.id == productId }
                    deletedDeal?.let { newDeals.remove(it) }
                    state.copy(deals = newDeals, dealIdsBeingProcessed = removedDealIds.toList())
                }
                removeDealSubjectLazy.onNext(Resource.Data(res.data.isSuccess))
            } else if (res is Result2.Error) {
                Timber.e(res.error.toString())
                removedDealIds.removeAll { it == productId }
                mutableUiState.update {
                    it.copy(dealIdsBeingProcessed = removedDealIds.toList())
                }
                // On failure the deal stays in the list, and only the processing marker and the
                // error are reported.
                removeDealSubjectLazy.onNext(Resource.Error(Throwable(res.error.message)))
            }
        }
    }

    /**
     * Drops all add-to-cart button states. Both branches hide the coach mark.
     */
    fun clearAddToCartProcessing() {
        if (addToCartItems.isNotEmpty()) {
            addToCartItems.clear()
            mutableUiState.update {
                it.copy(addToCartStates = addToCartItems.toList(), shouldShowCoachMark = false)
            }
        } else {
            mutableUiState.update { it.copy(shouldShowCoachMark = false) }
        }
    }

    fun trackClearAllWishlist(numberOfItems: Int) {
        eventTracker.onEvent(ActionEvent.ClearAllWishlistActionEvent(numberOfItems))
    }

    /**
     * Only id, title and primary price are sent. The price becomes null if there is no primary
     * pricing item or price.
     */
    fun trackRemoveFromWishlist(deal: ProductItemVO) {
        eventTracker.onEvent(
            ActionEvent.RemoveFromWishlistActionEvent(
                deal.id.toString(),
                deal.title,
                deal.primaryPricingItem?.price?.toDouble(),
                null,
                null,
                null
            )
        )
    }

    fun trackScreenView(name: String, category: String) {
        eventTracker.onEvent(TrackingEvent.ScreenViewEvent(name, category))
        eventTracker.onEvent(ScreenEvent.WishlistEvent)
    }

    /**
     * A null argument is sent as CountRange.Zero. Nothing is sent once countRangeShown is true.
     */
    fun showCountRange(countRange: CountRange? = null) {
        if (!countRangeShown) {
            solraRen.track(
                CheckoutState.Wishlist(countRange ?: CountRange.Zero())
            )
        }
    }

    fun setCountRangeShown(shown: Boolean) {
        countRangeShown = shown
    }

    fun setWishlistCount(count: Int) {
        wishlistCount = count
    }

    fun clearRetryState() {
        mutableUiState.update { it.copy(shouldReOpenModal = false) }
    }

    fun setLoading(isLoading: Boolean) {
        mutableUiState.update { it.copy(isLoading = isLoading) }
    }

    fun resetVibrate() {
        mutableUiState.update { it.copy(isVibrateApp = false) }
    }

    fun setLoggedIn(isLoggedIn: Boolean) {
        mutableUiState.update { it.copy(isLoggedIn = isLoggedIn) }
    }

    fun addToCart(productId: Int) {
        // Captured before the request, so the failure branches can tell whether this call created
        // the entry or updated an existing one.
        var addToCartExistingItem = addToCartItems.find { it.productId == productId }
        if (addToCartExistingItem == null)
        // Add item if it doesn't exist in the list
            addToCartItems.add(
                AddToCartData(
                    productId = productId,
                    state = AddToCartButtonState.LOADING_ADD_ITEM,
                    cartCount = 0
                )
            )
        else
        // Update item if it exist
            addToCartItems.replaceAll {
                markLoading(productId, it)
            }

        mutableUiState.update { it.copy(addToCartStates = addToCartItems.toList()) }

        viewModelScope.launch {
            try {
                // The suburb id is optional, and a null suggestion passes null to the cart call.
                val suburbSuggestion = productRepository.getPostalSuburb()
                val suburbId = suburbSuggestion?.id
                // Adds a quantity of 1 for the product. The second argument is passed as null.
                val cart = cartRepository.addToCartViaCoroutines(
                    productId.toLong(), null, 1,
                    suburbId
                )

                // On success the count goes up by one and shouldReOpenModal is raised, which
                // clearRetryState clears again.
                if (cart.isSuccess) {
                    addToCartItems.replaceAll {
                        markAddedWithIncrement(productId, it)
                    }

                    mutableUiState.update {
                        it.copy(
                            addToCartStates = addToCartItems.toList(),
                            shouldReOpenModal = true,
                            addToCartMessage = Message()
                        )
                    }
                } else {
                    // On a failed result, a new entry is removed entirely. An existing entry goes
                    // back to ITEM_ADDED with its old count, and the cart's own message is shown.
                    if (addToCartExistingItem == null) {
                        addToCartItems.removeIf { it.productId == productId }
                    } else {
                        addToCartItems.replaceAll {
                            markItemAddedOnError(productId, it)
                        }
                    }

                    mutableUiState.update {
                        it.copy(
                            addToCartStates = addToCartItems.toList(),
                            addToCartMessage = cart.message
                        )
                    }
                }
            } catch (e: Exception) {
                // On an exception the entry is rolled back in the same way, but productIdForRetry
                // is set instead of a message.
                if (addToCartExistingItem == null) {
                    addToCartItems.removeIf { it.productId == productId }
                } else {
                    addToCartItems.replaceAll {
                        markItemAdded(productId, it)
                    }
                }

                mutableUiState.update {
                    it.copy(
                        addToCartStates = addToCartItems.toList(),
                        productIdForRetry = productId
                    )
                }
            }
        }
    }

    fun fetchWishList() {
        // Skips the request if deals are already loaded, so a refresh needs the deals to be
        // cleared first, for example by removeAllDeal.
        if (mutableUiState.value.deals.isNotEmpty()) return
        mutableUiState.update {
            it.copy(
                isLoading = true
            )
        }

        viewModelScope.launch {
            val results = wishlistRepository.getWishlist()
            if (results is Result2.Success) {
                setWishlistCount(results.data.deals.size)
                mutableUiState.update { state ->
                    state.copy(
                        deals = results.data.deals,
                        isLoading = false,
                        shouldShowCoachMark = coachMarkPreferences.shouldShow(
                            "KEY_COACH_MARK_WISHLIST"
                        ) &&
                                featureAuthority.isFeatureEnabled()
                    )
                }
                // Buckets come from the server total, not from the list size. For example, 0 or
                // less gives Zero, 10 gives Between1And10 and 11 gives GreaterThan10.
                val countRange = when {
                    results.data.total <= 0 -> {
                        CountRange.Zero()
                    }

                    results.data.total in 1..10 -> {
                        CountRange.Between1And10()
                    }

                    else -> {
                        CountRange.GreaterThan10()
                    }
                }
                showCountRange(countRange)
                coachMarkPreferences.markAsShown("KEY_COACH_MARK_WISHLIST")
            } else if (results is Result2.Error) {
                Timber.e(results.error.toString())
                mutableUiState.update { state ->
                    state.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    /**
     * Returns the live mutable list rather than a copy, so callers share it with removeDeal.
     */
    fun removedDealIdsList() = removedDealIds

    /**
     * Also returns the live list, which addToCart and clearAddToCartProcessing change in place.
     */
    fun addToCartItems() = addToCartItems

    fun removeAllDealResults(): Observable<Resource<Boolean>> {
        return removeAllDealSubject
    }

    fun removeDealResults(): Observable<Resource<Boolean>> {
        return removeDealSubject
    }
}
