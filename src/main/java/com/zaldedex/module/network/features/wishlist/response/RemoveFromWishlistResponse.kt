/*
 * Wraps RemoveFromWishlistDataResponse under the JSON key result and extends BaseResponse, the
 * same shape WishlistResponse uses.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.base.response.BaseResponse

data class RemoveFromWishlistResponse(
    @SerializedName("result")
    val result: RemoveFromWishlistDataResponse
) : BaseResponse()
