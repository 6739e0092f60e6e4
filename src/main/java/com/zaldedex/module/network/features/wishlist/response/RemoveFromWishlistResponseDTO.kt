/*
 * Gson model of a remove-from-wishlist reply: a success flag and nullable error text.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.google.gson.annotations.SerializedName

data class RemoveFromWishlistResponseDTO(
    @SerializedName("flagIsSuccess")
    val isSuccess: Boolean,
    @SerializedName("error")
    val errorMsg: String?
)
