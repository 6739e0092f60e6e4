/*
 * Gson-decoded reply to an apply request; the JSON keys are remapped, so the message field lands
 * in error.
 */
package com.zaldedex.module.network.features.edr.response

import com.google.gson.annotations.SerializedName

data class ApplyEdrDiscountDTO(
    @SerializedName(value = "isAppliedSuccess")
    val success: Boolean,
    @SerializedName(value = "flagRedirectToCart")
    val redirectToCart: Boolean,
    @SerializedName(value = "message")
    val error: String?,
)
