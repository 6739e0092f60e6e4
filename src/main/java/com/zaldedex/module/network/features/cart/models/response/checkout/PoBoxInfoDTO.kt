/*
 * Gson reads the PO box and all-in eligibility flags from JSON; errorMessage is non-null here,
 * unlike the other checkout DTOs.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class PoBoxInfoDTO(
    @SerializedName("flagIsPOBoxEligible")
    val isEligible: Boolean,

    @SerializedName("flagIsAllInEligible")
    val isAllInEligible: Boolean,

    @SerializedName("errorMessage")
    val errorMessage: String
)
