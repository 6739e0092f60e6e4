/*
 * Reply to a remove request, with the same fields and JSON keys as the apply response.
 */
package com.zaldedex.module.network.features.edr.response

import com.google.gson.annotations.SerializedName

data class RemoveEdrDiscountDTO(
    @SerializedName(value = "isAppliedSuccess")
    val success: Boolean,
    @SerializedName(value = "flagRedirectToCart")
    val redirectToCart: Boolean,
    @SerializedName(value = "message")
    val error: String?,
)
