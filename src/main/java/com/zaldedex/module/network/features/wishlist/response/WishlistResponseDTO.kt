/*
 * Gson model of a wishlist listing: the total count plus full deal items parsed from deals.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.zaldedex.module.network.features.common.model.ListingDealItemDTO
import com.google.gson.annotations.SerializedName

data class WishlistResponseDTO(
    @SerializedName("total")
    val total: Int,
    @SerializedName("deals")
    val deals: List<ListingDealItemDTO>
)
