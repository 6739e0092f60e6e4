/*
 * Wraps a nullable list of address suggestions, each pairing an addressId with its fullAddress;
 * isSuccess stays private.
 */
package com.zaldedex.module.network.features.address.model

import com.google.gson.annotations.SerializedName

data class AddressSuggestionsResponse(
    @SerializedName("isSuccess")
    private val isSuccess: Boolean,
    @SerializedName("suggestions")
    val suggestions: List<SuggestionResponse>?
) {
    data class SuggestionResponse(
        @SerializedName("addressId")
        val addressId: String,
        @SerializedName("fullAddress")
        val fullAddress: String
    )
}
