/*
 * Request body that Gson serializes with one deal ID under the dealID key.
 */
package com.zaldedex.module.network.features.wishlist.request

import com.google.gson.annotations.SerializedName

data class AddToWishlistRequest(
    @SerializedName("dealID")
    val dealId: Int
)
