package com.zaldedex.module.network.features.wishlist.response

import ac.c_2
import com.zaldedex.module.network.base.response.BaseResponse

/**
 * The outcome sits nested under result, alongside the fields BaseResponse carries.
 */
data class RemoveFromWishlistResponse(
    @c_2("result")
    val result: RemoveFromWishlistDataResponse
) : BaseResponse()
