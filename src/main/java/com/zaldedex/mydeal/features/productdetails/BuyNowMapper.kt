/*
 * Maps product details to a Single of BuyNowState. Only when isBuyNowReady is true does
 * cartRepository.addToCartWithDetails get the deal id and current selection, and its result is
 * copied into the state. Otherwise the state passes through unchanged.
 */
package com.zaldedex.mydeal.features.productdetails

import purchase.BuyNowState
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import io.reactivex.Single
import io.reactivex.SingleSource

internal class BuyNowMapper(
    private val state: BuyNowState,
    private val viewModel: ProductDetailsViewModel,
) : (ProductDetailsVO) -> SingleSource<BuyNowState> {
    override fun invoke(productDetails: ProductDetailsVO): Single<BuyNowState> {
        return if (state.isBuyNowReady) {
            // A null quantity is sent as 1, and a missing variant or suburb is sent as a null id.
            viewModel.cartRepository.addToCartWithDetails(
                productDetails.dealId,
                viewModel.selectedVariant?.id,
                viewModel.quantity.value ?: 1,
                viewModel.shippingState.value.selectedPostalSuburb?.id,
                viewModel.productId,
                viewModel.productSlug,
            ).flatMap { result -> Single.just(state.copy(result = result)) }
        } else {
            Single.just(state)
        }
    }
}
