/*
 * Gson model holding a seller's badge type and rating score, both as nullable strings.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
data class SellerRatingDTO(
    @SerializedName("badgeType")
    val badgeType: String?,
    @SerializedName("ratingScore")
    val score: String?
)
