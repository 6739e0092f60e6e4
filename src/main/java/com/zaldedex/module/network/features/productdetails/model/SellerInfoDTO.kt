/*
 * Gson model for a seller's information block: a header, the seller's name, a profile link and a
 * nested rating. Every parameter defaults to null, so a missing key stays null.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

data class SellerInfoDTO(
    @SerializedName("informationHeader")
    val header: String? = null,
    @SerializedName("sellerName")
    val name: String? = null,
    @SerializedName("sellerProfileLink")
    val link: NavLinkDTO? = null,
    @SerializedName("sellerRating")
    val rating: SellerRatingDTO? = null
)
