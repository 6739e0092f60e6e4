/*
 * Gson maps Zip Pay eligibility and an optional error message from the checkout JSON.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName

data class ZipPayInfoDTO(
    @SerializedName("flagIsZipPayEligible")
    val isEligible: Boolean,
    @SerializedName("errorMessage")
    val errorMessage: String?
)
