/*
 * Gson model of one variant option on a cart line.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.google.gson.annotations.SerializedName
/**
 * A missing sortOrder key parses as 0.
 */
data class VariantOptionResponse(
    @SerializedName("optionName")
    val optionName: String?,
    @SerializedName("optionValue")
    val optionValue: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int
)
