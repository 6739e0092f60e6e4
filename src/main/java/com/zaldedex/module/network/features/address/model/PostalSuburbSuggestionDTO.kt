/*
 * Maps one postal suburb suggestion from JSON, renaming postalSuburbID to postalSuburbId.
 */
package com.zaldedex.module.network.features.address.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, which yields
 * postalSuburbId -1, sortOrder 0 and empty strings.
 */
data class PostalSuburbSuggestionDTO(
    @SerializedName("postalSuburbID")
    val postalSuburbId: Long = -1L,

    @SerializedName("id")
    val id: String = "",

    @SerializedName("value")
    val value: String = "",

    @SerializedName("label")
    val label: String = "",

    @SerializedName("sortOrder")
    val sortOrder: Int = 0,

    @SerializedName("postCode")
    val postCode: String = "",

    @SerializedName("suburb")
    val suburb: String = "",

    @SerializedName("state")
    val state: String = ""
)
