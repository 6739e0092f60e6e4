/*
 * Request body that Gson serializes, with amount under edrAmount and isCreditApplied under
 * isApplyCredit.
 */
package com.zaldedex.module.network.features.edr.request

import com.google.gson.annotations.SerializedName

data class ApplyEdrDiscountRequest(
    @SerializedName(value = "edrAmount")
    val amount: Double,
    @SerializedName(value = "isApplyCredit")
    val isCreditApplied: Boolean,
)
