/*
 * Gson maps the postcode mismatch flag and optional error text, with the JSON key errorMessage
 * becoming errorMsg.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class PostcodeMismatchInfoDTO(
    @SerializedName("hasPostcodeMismatch")
    val hasPostcodeMismatch: Boolean,
    @SerializedName("errorMessage")
    val errorMsg: String?
)
