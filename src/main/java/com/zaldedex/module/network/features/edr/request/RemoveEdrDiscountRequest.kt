/*
 * Request body for removing a discount, with the same shape and JSON keys as the apply request.
 */
package com.zaldedex.module.network.features.edr.request

import com.google.gson.annotations.SerializedName

data class RemoveEdrDiscountRequest(
    @SerializedName(value = "edrAmount")
    val amount: Double,
    @SerializedName(value = "isApplyCredit")
    val isCreditApplied: Boolean,
)
