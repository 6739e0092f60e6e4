/*
 * Returns a no-argument callback that asks the view model for the next page of reviews for
 * productSku.
 */
package com.zaldedex.mydeal.features.productreviews

internal fun loadMoreAction(model: ProductReviewsViewModel, productSku: String): () -> Unit = {
    model.fetchReviewsNextPage(productSku)
}
