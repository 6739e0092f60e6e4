/*
 * Holds discount amounts and an eligibility string from a checkout response.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

/**
 * maxAmount is read from edrEligibleAmount. Only eligibility is non-null; the amounts and error
 * may be null.
 */
data class EdrDiscountDTO(
    @SerializedName("edrMinimumAmount")
    val minAmount: Double?,
    @SerializedName("edrEligibleAmount")
    val maxAmount: Double?,
    @SerializedName("edrEligibility")
    val eligibility: String,
    @SerializedName("edrAppliedAmount")
    val appliedAmount: Double?,
    @SerializedName("errorMessage")
    val error: String?
)
