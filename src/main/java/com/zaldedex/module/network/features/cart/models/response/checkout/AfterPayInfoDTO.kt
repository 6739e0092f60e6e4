/*
 * Gson model of AfterPay eligibility, where the JSON flag keys map to isEligible and
 * isAllInEligible, and errorMessage may be null.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName
data class AfterPayInfoDTO(
    @SerializedName("flagIsAfterPayEligible")
    val isEligible: Boolean,

    @SerializedName("flagIsAllInEligible")
    val isAllInEligible: Boolean,

    @SerializedName("errorMessage")
    val errorMessage: String?
)
