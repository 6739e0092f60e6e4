/*
 * A no-argument callback that, when invoked, forwards its fixed rating to the view model's
 * selectReviewRating.
 */
package com.zaldedex.mydeal.features.productdetails

internal class ReviewRatingSelection(private val viewModel: ProductDetailsViewModel, private val rating: Int) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.selectReviewRating(rating = rating)
    }
}
