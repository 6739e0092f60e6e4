package com.zaldedex.module.network.features.wishlist.response

import ac.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * result is non-nullable, so this response always holds a WishlistDataResponse.
 */
data class WishlistResponse(
    @c_2("result")
    val result: WishlistDataResponse
) : BaseResponse()
