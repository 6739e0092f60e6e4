package com.zaldedex.module.network.features.wishlist.response

import ac.c_2
import com.zaldedex.module.network.features.common.model.ListingDealItemDTO

/**
 * total is kept apart from deals, so it need not equal deals.size.
 */
data class WishlistDataResponse(
    @c_2("total")
    val total: Int,

    @c_2("deals")
    val deals: List<ListingDealItemDTO>
)
