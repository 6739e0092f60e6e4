/*
 * Closed set of review filter choices: two fixed options, or a filter carrying an integer rating.
 */
package com.zaldedex.module.domain.features.reviews.model

sealed class ReviewFilter {
    object AllReviews : ReviewFilter()
    object UnratedReviews : ReviewFilter()
    data class RatingFilter(
        val rating: Int,
    ) : ReviewFilter()
}
