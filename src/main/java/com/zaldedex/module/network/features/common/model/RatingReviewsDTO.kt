/*
 * Holds a batch of reviews for a deal and seller, with a pagination token and a view-more flag.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName

/**
 * The reviews list is nullable, so callers must handle it being absent.
 */
data class RatingReviewsDTO(
    @SerializedName("reviews")
    val reviews: List<ReviewDTO>?,

    @SerializedName("paginationToken")
    val paginationToken: String,

    @SerializedName("dealID")
    val dealId: Long,

    @SerializedName("sellerID")
    val sellerID: Long,

    @SerializedName("flagViewMore")
    val flagViewMore: Boolean
)
