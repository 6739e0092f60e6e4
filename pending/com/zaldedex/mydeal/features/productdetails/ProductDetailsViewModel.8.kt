package com.zaldedex.mydeal.features.productdetails

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.appsflyer.AddToCartAppsFlyerEvent
import analytics.appsflyer.AppsFlyerEvent
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.Review
import com.zaldedex.module.domain.features.common.ReviewSummary
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.mydeal.features.productdetails.vo.VariantVO
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.extensions.Resource
import app.product.ProductDetailsShippingUiState
import app.product.ProductDetailsState
import app.product.ProductReviewsUiState
import result.Result
import rg.n_2

class ProductDetailsViewModel : BaseAuthViewModel() {

    private var selectedVariant: VariantVO? = null

    private val state: MutableStateFlow<ProductDetailsState>

    private val uiState: MutableStateFlow<ProductDetailsShippingUiState>

    val shippingUiState: StateFlow<ProductDetailsShippingUiState>

    val reviewsUiState: StateFlow<ProductReviewsUiState>

    private val _quantity = MutableLiveData<Int>()

    val quantity: LiveData<Int>
        get() = _quantity

    private val _reviewSummary = MutableLiveData<ReviewSummary>()

    val reviewSummary: LiveData<ReviewSummary>
        get() = _reviewSummary

    private val _reviews = MutableLiveData<Pair<Float, Resource<List<Review>>>>()

    val reviews: LiveData<Pair<Float, Resource<List<Review>>>>
        get() = _reviews

    val dealPrice: LiveData<DealPrice>

    val events: n_2<ProductDetailsEvent>

    private var selectedOptions: List<String> = emptyList()

    /**
     * Emits the deal URL to share, tagged with the selected variant if there is one.
     */
    fun onShareClicked() {
        // Does nothing until product details are loaded.
        state.value.productDetails?.let { details ->
            val url = selectedVariant
                ?.let { v ->
                    Uri
                        .parse(details.dealUrl)
                        .buildUpon()
                        .appendQueryParameter("variantID", v.variantId.toString())
                        .toString()
                }
                ?: details.dealUrl
            viewModelScope.launch {
                eventFlow.emit(ProductDetailsEvent.UrlToShareCreated(url))
            }
        }
    }

    /**
     * Without a selected variant this never checks out; it only emits Loading. With a variant,
     * checkout is immediate when no shipping is needed or freight can be precalculated.
     */
    fun onAddToCartClicked() {
        state.value.productDetails?.let { vo ->
            if (!vo.isShippingRequired()) {
                if (selectedVariant != null) {
                    // buyable
                    dispatchCheckoutType()
                } else {
                    cartSubject.onNext(ProductDetailsEvent.Loading)
                }

                return@let
            }

            if (vo.canPrecalculateFreight) {
                if (selectedVariant != null) {
                    // buyable
                    dispatchCheckoutType()
                } else {
                    cartSubject.onNext(ProductDetailsEvent.Loading)
                }
            } else {
                // Clears any earlier shipping message before the shipping check runs again, so
                // stale text is not shown.
                uiState.value = uiState.value.copy(
                    shippingMessage = null,
                )

                if (selectedVariant != null) {
                    // buyable
                    uiState.value.selectedPostalSuburb?.let {
                        onPostalSuburbSelected(
                            postalSuburb = it,
                        )
                    } ?: dispatchCheckoutType()
                } else {
                    cartSubject.onNext(ProductDetailsEvent.Loading)
                }
            }
        }
    }

    fun trackProductView() {
        // Reviews are fetched only once product details with a deal id are loaded.
        val productId = state.value.productDetails?.dealId?.toString()
        if (productId != null) {
            fetchProductReviews(productId)
        }
    }

    fun removeFromWishlist(productId: Int) {
        viewModelScope.launch {
            // Users without an email get NeedsAuthentication, and no removal is attempted.
            if (!wishlistRepository.getUser().hasEmail()) {
                cartSubject.onNext(
                    ProductDetailsEvent.NeedsAuthentication(productId),
                )
                return@launch
            }
            // Marks this product as in progress. Both outcomes remove every matching entry, so
            // repeated taps leave no leftover marks.
            starRatings.add(productId)
            cartSubject.onNext(
                ProductDetailsEvent.Idle,
            )
            val result = wishlistService.removeItem(productId)

            when (result) {
                is Result.Success -> {
                    starRatings.removeAll { it == productId }
                    cartSubject.onNext(
                        ProductDetailsEvent.RemovedFromWishlist(
                            result.data,
                            productId,
                        ),
                    )
                }
                is Result.Error -> {
                    Logger.e(result.error.message)
                    starRatings.removeAll { it == productId }
                    cartSubject.onNext(
                        ProductDetailsEvent.Error(
                            Throwable(result.error.message),
                        ),
                    )
                }
            }
        }
    }

    fun clearShippingMessage() {
        uiState.value = uiState.value.copy(
            shippingMessage = null,
        )
    }

    fun getNavLink(): NavLink? {
        // Null until product details are loaded.
        return state.value
            .productDetails
            ?.getFirstShopMoreCategoryLink()
    }

    fun logAddToCartEvent(productId: Int) {
        AppsFlyerEvent.buildParams(
            value = dealPrice.value?.salePrice?.price?.toInt() ?: 0,
            productId = productId,
            contentType = selectedOptions,
            contentQuantity = quantity.value,
        ).run { trackAppsFlyerEvent(AddToCartAppsFlyerEvent(this)) }
    }
}
