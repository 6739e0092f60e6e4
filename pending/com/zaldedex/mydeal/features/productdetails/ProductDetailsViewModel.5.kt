package com.zaldedex.mydeal.features.productdetails

import Rg.i_2
import app.analytics2.ActionEvent
import app.analytics3.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.AuthRepository
import authenticated.AuthenticatedRepository
import authority.Authority
import checkout.CheckoutRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.CalculateFreight
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.Option
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import app.repository2.ProductDetailsRepository
import app.analytics.dispatch.AnalyticsEvent
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import label.LabelRepository
import navigation.CartScreenNavigationEvent
import powerreviews.PowerReviewsCartService
import product.ProductRepository
import app.result.Result2
import rg.g_2
import salesforce.SalesForceRepository
import state.ViewState
import app.analytics.dispatch.AnalyticsListener
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import app.wishlist.domain.WishlistRepository
import wishlist.WishlistState

class ProductDetailsViewModel : BaseAuthViewModel() {

    private val productRepository: ProductRepository
    private val labelRepository: LabelRepository
    private val productDetailsRepository: ProductDetailsRepository
    private val checkoutRepository: CheckoutRepository
    private val salesForceRepository: SalesForceRepository
    private val authRepository: AuthRepository
    private val authenticatedRepository: AuthenticatedRepository
    private val wishlistRepository: WishlistRepository
    private val powerReviewsCartService: PowerReviewsCartService
    private val analyticsTracker: AnalyticsTracker
    private val analyticsListener: AnalyticsListener
    private val authority: Authority

    private var cachedProductId: String? = null
    private var checkoutType: CheckoutType? = null

    private val detailsState: MutableStateFlow<ProductDetailsState>

    private val shippingUiState: MutableStateFlow<ProductDetailsShippingUiState>

    private val variantOptions: MutableLiveData<List<Triple<VariantOption, String, Map<Option, BigDecimal>>>>

    private val reviewSummary: MutableLiveData<ReviewSummary>

    private val dealPrice: LiveData<DealPrice>

    private val buyNowSubjectLazy: i_2

    private val cartSubjectLazy: i_2

    private val events: Observable<ProductDetailsEvent>

    private val effectsSubjectLazy: i_2

    private val effects: Observable<ProductDetailsEvent>

    private val wishlistState: g_2<WishlistState>

    private val itemCount: g_2<Int>

    private val variantMap: Map<String, VariantVO>

    private val reviewsByRating: Map<Float, Triple<String, List<Review>, Boolean>>

    /**
     * Guests are sent NeedsAuthentication and return before the wishlist ids or the repository are
     * touched. The check is only whether the session has an email.
     */
    fun addToWishlist(dealId: Int) {
        viewModelScope.launch {
            val isUserAuthenticated = authRepository.getUserSession().hasEmail()

            if (!isUserAuthenticated) {
                cartSubject.onNext(ProductDetailsEvent.NeedsAuthentication(dealId))

                return@launch
            }

            // The id sits in the wishlist ids only while the request runs. Both result branches
            // remove it again.
            getWishlistDealIds().add(dealId)
            cartSubject.onNext(ProductDetailsEvent.Loading)

            when (val result = wishlistRepository.addToWishlist(dealId)) {
                is Result2.Success -> {
                    // removeAll drops every copy of the id, so repeated taps leave no leftover
                    // entries.
                    getWishlistDealIds().removeAll { it == dealId }

                    cartSubject.onNext(
                        ProductDetailsEvent.AddedToWishlist(result.data, dealId)
                    )
                }
                is Result2.Error -> {
                    getWishlistDealIds().removeAll { it == dealId }

                    cartSubject.onNext(
                        ProductDetailsEvent.Error(Throwable(result.error.message))
                    )
                }
            }
        }
    }

    fun getEffects(): Observable<ProductDetailsEvent> = effects

    fun navigateFromPdp() {
        analyticsTracker.onEvent(ActionEvent.LinkEdrEvent(NavigationOrigin.ORIGIN_PDP.key))
    }

    fun buyNow() {
        checkoutType = CheckoutType.BuyNow()

        // checkoutType is already BuyNow when this returns early for missing details.
        val vo = detailsState.value.productDetails ?: return

        // The checkout state is built on the calling thread. The Single only carries it through
        // the io/ui schedulers so Loading is emitted on subscribe.
        val checkoutState = buildCheckoutState(vo)

        Single.just(vo)
            .map { checkoutState }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                buyNowSubject.onNext(ViewState.Loading)
            }
            .subscribe({
                buyNowSubject.onNext(ViewState.Success(it))

                // With no freight on the state, neither the refresh nor the checkout-type reset
                // runs.
                it.freight?.apply {
                    if (!isSuccess()) {
                        refreshDetails()
                    }

                    // Manual-freight deals drop the BuyNow type so a later freight result is not
                    // treated as part of this checkout.
                    if (needsManualFreight()) {
                        clearCheckoutType()
                    }
                }
            }, { error ->
                handleError(
                    error,
                    { cartSubject.onNext(ProductDetailsEvent.Error(error)) },
                    { clearCheckoutType() }
                )
            })
            .addTo(disposables)
    }

    fun getVariantOptions(): LiveData<List<Triple<VariantOption, String, Map<Option, BigDecimal>>>> = variantOptions

    fun openCartPage() {
        analyticsTracker.onEvent(CartScreenNavigationEvent)
    }

    fun getWishlistState(): g_2<WishlistState> = wishlistState

    fun trackDealClick(deal: Deal, index: Int, listingName: String) {
        analyticsTracker.onEvent(
            AnalyticsEvent.SelectItem(
                listingName,
                "n/a",
                list_id = NavigationOrigin.ORIGIN_PDP.key
            )
        )
        analyticsTracker.onEvent(
            ActionEvent.ProductDetailsEvent(
                dealId = deal.id.toString(),
                title = deal.title,
                price = deal.pricing.price?.price?.toDouble(),
                deeplink = null,
                category = null,
                catSegment = null
            )
        )
    }

    fun trackProductView(details: ProductDetailsVO) {
        // Null when there is no edrInfo or campaign list. Otherwise non-null offer IDs are
        // comma-joined, e.g. ["a", null, "b"] gives "a,b".
        val offerIds = details.pricing.edrInfo?.campaigns?.mapNotNull { it.offerID }
            ?.joinToString(",")

        analyticsTracker.onEvent(
            AnalyticsEvent.SelectItem(
                "n/a",
                "n/a",
                offerIds,
                NavigationOrigin.ORIGIN_PDP.key
            )
        )

        analyticsTracker.onEvent(
            ActionEvent.ProductDetailsEvent(
                dealId = details.dealId.toString(),
                title = details.title,
                price = details.pricing.price?.price?.toDouble(),
                deeplink = details.dealUrl,
                category = details.shopMoreCategories?.firstOrNull()?.navLink?.id?.toString(),
                catSegment = details.shopMoreCategories?.firstOrNull()?.categoryName
            )
        )
    }

    fun trackListView(deal: Deal, position: Int, listTitle: String) {
        analyticsTracker.onEvent(
            AnalyticsEvent.ViewItemList(
                listTitle.lowercase(Locale.getDefault()),
                "n/a",
                listOf(deal.reviewCountFormatted(position))
            )
        )
    }

    fun calculateFreight(q: PostalSuburbSuggestion, isRequireVariantCheck: Boolean) {
        // Any pending checkout type is dropped whenever a new delivery area is chosen.
        checkoutType = null

        // The chosen suggestion fills the query and clears the suggestion list before the details
        // check.
        shippingUiState.value = shippingUiState.value.copy(
            postalSuburbQuery = q.displayName,
            postalSuburbSuggestions = emptyList(),
            selectedPostalSuburb = q,
            isCalculatingFreight = true
        )

        val productDetails = detailsState.value.productDetails ?: return

        val hasVariants = hasVariants(productDetails)

        // Manual-freight deals with no variants skip the request when a variant check is required.
        // Only the spinner is stopped and Idle is emitted.
        if (productDetails.needsManualFreight() && !hasVariants && isRequireVariantCheck) {
            shippingUiState.value = shippingUiState.value.copy(isCalculatingFreight = false)
            cartSubject.onNext(ProductDetailsEvent.Idle)
        } else {
            viewModelScope.launch {
                // Without a session, no freight is requested.
                authenticatedRepository.getSession() ?: return@launch

                // Quantity falls back to 1 when none has been set.
                val quantity = getQuantity().value ?: 1

                val freight = CalculateFreight(
                    productDetails.dealId,
                    q.id,
                    quantity,
                    if (productDetails.needsManualFreight()) getSelectedVariant()?.variantId else null
                )

                try {
                    productRepository.calculate(freight).also {
                        // The delivery area is stored before the UI state shows the new freight.
                        productRepository.updateDeliveryArea(q)

                        // A successful result clears the typed query, so the field shows no text.
                        shippingUiState.value = shippingUiState.value.copy(
                            postalSuburbQuery = "",
                            isQueryingPostalSuggestions = false,
                            isCalculatingFreight = false,
                            freight = it
                        )
                    }
                } catch (ex: Exception) {
                    // On failure only the spinner stops. Any earlier freight stays in the state.
                    shippingUiState.value = shippingUiState.value.copy(
                        isCalculatingFreight = false
                    )
                }
            }
        }
    }

    fun openExternalLink(linkUrl: String) {
        analyticsTracker.onEvent(AnalyticsEvent.ExternalLinkEvent(link = linkUrl))
    }

    fun clearCheckoutType() {
        checkoutType = null
    }

    fun isRatingVisible(rating: Float): Boolean {
        // Ratings with no entry count as visible.
        return reviewsByRating[rating]?.third ?: true
    }
}
