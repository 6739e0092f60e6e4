/*
 * Extends BaseResponse and nests the wishlist total and deal-ID list under the result key.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.zaldedex.module.network.base.response.BaseResponse
import com.google.gson.annotations.SerializedName

data class DealIdWishlistResponse(
    @SerializedName("result")
    val result: DealIdWishlistDataResponse
) : BaseResponse()
