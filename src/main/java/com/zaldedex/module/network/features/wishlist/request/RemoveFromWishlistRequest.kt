/*
 * Request body that Gson serializes with the single dealID to remove.
 */
package com.zaldedex.module.network.features.wishlist.request

import com.google.gson.annotations.SerializedName

data class RemoveFromWishlistRequest(
    @SerializedName("dealID")
    val dealId: Int
)
