/*
 * Request body that Gson serializes with several deal IDs under the dealIDs key.
 */
package com.zaldedex.module.network.features.wishlist.request

import com.google.gson.annotations.SerializedName

data class AddToWishlistBatchRequest(
    @SerializedName("dealIDs")
    val dealIds: List<Int>
)
