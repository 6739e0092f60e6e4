/*
 * Wraps WishlistDataResponse under the JSON key result and extends BaseResponse, matching
 * RemoveFromWishlistResponse.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class WishlistResponse(
    @SerializedName("result")
    val result: WishlistDataResponse
) : BaseResponse()
