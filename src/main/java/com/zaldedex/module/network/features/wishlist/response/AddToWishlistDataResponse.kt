/*
 * Gson model of an add-to-wishlist outcome: a success flag, a nullable exceed-limit flag and
 * nullable error text.
 */
package com.zaldedex.module.network.features.wishlist.response

import com.google.gson.annotations.SerializedName

data class AddToWishlistDataResponse(
    @SerializedName("flagIsSuccess")
    val isSuccess: Boolean,
    @SerializedName("flagHasExceedLimit")
    val hasExceedLimit: Boolean?,
    @SerializedName("error")
    val errorMsg: String?
)
