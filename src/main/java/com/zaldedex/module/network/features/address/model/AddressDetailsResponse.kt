/*
 * Holds one address details payload for Gson; text fields are nullable so absent values arrive as
 * null, while isSuccess is a plain Boolean.
 */
package com.zaldedex.module.network.features.address.model

import com.google.gson.annotations.SerializedName

data class AddressDetailsResponse(
    @SerializedName("addressId")
    val addressId: String?,
    @SerializedName("addressLine1")
    val addressLine1: String?,
    @SerializedName("addressLine2")
    val addressLine2: String?,
    @SerializedName("fullAddress")
    val fullAddress: String?,
    @SerializedName("isSuccess")
    val isSuccess: Boolean,
    @SerializedName("postcode")
    val postcode: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("suburb")
    val suburb: String?
)
