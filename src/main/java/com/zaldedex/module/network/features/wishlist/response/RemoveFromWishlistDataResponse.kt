/*
 * Holds the removal result Gson parses, mapping JSON flagIsSuccess to isSuccess; errorMsg is
 * nullable, so it can be null.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.google.gson.annotations.SerializedName
data class RemoveFromWishlistDataResponse(
    @SerializedName("flagIsSuccess")
    val isSuccess: Boolean,

    @SerializedName("error")
    val errorMsg: String?
)
