/*
 * Returns a click callback that calls setFilter(0) first. It then calls fetchReviewsInitialPage
 * for productSku with a RadioOption built from 0, an empty string and true.
 */
package com.zaldedex.mydeal.features.productreviews

import app.ui.models.RadioOption

internal fun resetFilterAction(model: ProductReviewsViewModel, productSku: String): () -> Unit = {
    model.setFilter(0)
    model.fetchReviewsInitialPage(productSku, true, RadioOption(0, "", true))
}
