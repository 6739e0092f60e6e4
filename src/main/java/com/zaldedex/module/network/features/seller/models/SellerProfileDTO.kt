/*
 * Seller profile as Gson reads it, nesting shared DTOs for the store link, review summary, popular
 * listings, information tabs and rating; the JSON key informationTabs lands in infoTabs.
 */
package com.zaldedex.module.network.features.seller.models

import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.common.model.ReviewSummaryDTO
import com.zaldedex.module.network.features.productdetails.model.InformationTabDTO
import com.zaldedex.module.network.features.productdetails.model.SellerRatingDTO
import com.google.gson.annotations.SerializedName
/**
 * This class has no no-arg constructor, so Gson skips the Kotlin defaults. A missing key then
 * leaves null even in the non-null infoTabs, and 0 in totalReviewCount. popularProducts is a var
 * and can be replaced after parsing.
 */
data class SellerProfileDTO(
    @SerializedName("starRating") val starRating: Double? = null,
    @SerializedName("totalReviewCount") val totalReviewCount: Int,
    @SerializedName("sellerID") val sellerID: Long? = null,
    @SerializedName("sellerName") val sellerName: String? = null,
    @SerializedName("profileDescription") val profileDescription: String? = null,
    @SerializedName("sellerStoreURL") val sellerStoreURL: NavLinkDTO? = null,
    @SerializedName("reviewSummary") val reviewSummary: ReviewSummaryDTO? = null,
    @SerializedName("popularProducts")
    var popularProducts: List<ListingDealItemDTO>? = null,
    @SerializedName("informationTabs") val infoTabs: List<InformationTabDTO>,
    @SerializedName("sellerRating") val sellerRating: SellerRatingDTO?
)
