/*
 * Maps product details to a Single of AddToCartState. If both isValid and isShippingValid pass,
 * cartRepository.addToCart receives the deal id and the view model's current selection, and its
 * result is copied into the state. Otherwise the state is emitted unchanged and the repository is
 * not called.
 */
package com.zaldedex.mydeal.features.productdetails

import purchase.AddToCartState
import com.zaldedex.mydeal.features.productdetails.vo.ProductDetailsVO
import io.reactivex.Single
import io.reactivex.SingleSource

internal class AddToCartMapper(
    private val state: AddToCartState,
    private val viewModel: ProductDetailsViewModel,
) : (ProductDetailsVO) -> SingleSource<AddToCartState> {
    override fun invoke(productDetails: ProductDetailsVO): Single<AddToCartState> {
        return if (state.isValid() && state.isShippingValid()) {
            // A null quantity is sent as 1, and the variant and suburb ids are passed as null when
            // nothing is selected.
            viewModel.cartRepository.addToCart(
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
