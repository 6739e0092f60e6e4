/*
 * Wraps a view model, an error and a product id as a no-argument callback that calls handleError
 * with error.type and productId.
 */
package com.zaldedex.mydeal.features.productreviews

import productreviews.ProductReviewsError

internal class ProductReviewsErrorRetry(
    private val viewModel: ProductReviewsViewModel,
    private val error: ProductReviewsError,
    private val productId: String,
) : () -> Unit {
    override fun invoke() {
        viewModel.handleError(error.type, productId)
    }
}
