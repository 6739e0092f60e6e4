package com.zaldedex.mydeal.features.productreviews

/**
 * Each entry carries a string value, e.g. RATING_WIDGET maps to "RatingWidget".
 */
enum class ReviewScreenScenario(val value: String) {
    /**
     * User interact with rating widget.
     */
    RATING_WIDGET("RatingWidget"),

    /**
     * User interact with rating summary.
     */
    RATING_SUMMARY("RatingSummary"),

    /**
     * Show user past reviews.
     */
    VIEW_ALL_REVIEWS("ViewAllReviews"),
    UNKNOWN(""),
}
