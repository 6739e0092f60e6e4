/*
 * Forwards each emitted ProductReviewsUiState, in emission order, to the fragment controller's
 * setProductReviewUiState on the collecting coroutine.
 */
package com.zaldedex.mydeal.features.productdetails

import kotlinx.coroutines.flow.FlowCollector
import app.product.ProductReviewsUiState

internal class ProductReviewsUiStateCollector(private val fragment: ProductDetailsFragment) :
    FlowCollector<ProductReviewsUiState> {
    override suspend fun emit(value: ProductReviewsUiState) {
        fragment.controller.setProductReviewUiState(value)
    }
}
