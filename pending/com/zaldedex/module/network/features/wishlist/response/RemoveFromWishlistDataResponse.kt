package com.zaldedex.module.network.features.wishlist.response

import ac.c_2

/**
 * errorMsg is nullable, so callers must handle null, whatever isSuccess says.
 */
data class RemoveFromWishlistDataResponse(
    @c_2("flagIsSuccess")
    val isSuccess: Boolean,

    @c_2("error")
    val errorMsg: String?
)
