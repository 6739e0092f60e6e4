/*
 * Extends BaseResponse and nests the add-to-wishlist outcome under the JSON result key.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class AddToWishlistResponse(
    @SerializedName("result")
    val result: AddToWishlistDataResponse
) : BaseResponse()
