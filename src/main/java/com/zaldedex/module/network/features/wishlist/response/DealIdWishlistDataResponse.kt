/*
 * Gson model pairing a wishlist total with the integer deal IDs read from deals.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.google.gson.annotations.SerializedName

data class DealIdWishlistDataResponse(
    @SerializedName("total")
    val total: Int,
    @SerializedName("deals")
    val dealIds: List<Int>,
)
