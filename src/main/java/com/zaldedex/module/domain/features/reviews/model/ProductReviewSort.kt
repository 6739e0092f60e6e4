/*
 * Lists the three orders that reviews can be sorted by.
 */
package com.zaldedex.module.domain.features.reviews.model

enum class ProductReviewSort {
    MOST_RECENT, RATING_ASCENDING, RATING_DESCENDING
}
