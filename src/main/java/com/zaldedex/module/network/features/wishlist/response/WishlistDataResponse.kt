/*
 * Holds the wishlist payload Gson parses; total is a separate field from the deals list, so
 * nothing here ties it to deals.size.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO

data class WishlistDataResponse(
    @SerializedName("total")
    val total: Int,

    @SerializedName("deals")
    val deals: List<ListingDealItemDTO>
)
