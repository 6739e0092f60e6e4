/*
 * Resets the reviews filter to 0, then asks the view model for the product's initial reviews page,
 * passing true and RadioOption(0, "", true).
 */
package com.zaldedex.mydeal.features.productreviews

import app.ui.models.RadioOption

internal class ResetReviewsFilterAction(
    private val model: ProductReviewsViewModel,
    private val productId: String
) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        model.setFilter(0)
        model.fetchReviewsInitialPage(productId, true, RadioOption(0, "", true))
    }
}
