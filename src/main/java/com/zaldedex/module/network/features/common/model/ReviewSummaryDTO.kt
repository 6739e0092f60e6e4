/*
 * Holds review counts per star level from one to five, plus a nested RatingReviewsDTO of top
 * five-star reviews.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a count missing from JSON is null, not zero.
 */
data class ReviewSummaryDTO(
    @SerializedName("oneStarReviewCount")
    val oneStarReviewCount: Int? = null,

    @SerializedName("twoStarReviewCount")
    val twoStarReviewCount: Int? = null,

    @SerializedName("threeStarReviewCount")
    val threeStarReviewCount: Int? = null,

    @SerializedName("fourStarReviewCount")
    val fourStarReviewCount: Int? = null,

    @SerializedName("fiveStarReviewCount")
    val fiveStarReviewCount: Int? = null,

    @SerializedName("topTenFiveStarReviews")
    val topTenFiveStarReviews: RatingReviewsDTO? = null
)
