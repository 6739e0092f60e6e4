/*
 * Gson model for a reviews-by-rating response, mapping the JSON key ratingReviewsModel onto
 * ratingReviews.
 */
package com.zaldedex.module.network.features.reviews.models

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.RatingReviewsDTO

data class FetchReviewsByRatingResponseDTO(
    @SerializedName("ratingReviewsModel")
    val ratingReviews: RatingReviewsDTO,
)
