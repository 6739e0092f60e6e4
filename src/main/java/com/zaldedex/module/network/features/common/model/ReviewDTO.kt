/*
 * Holds a single review parsed from JSON: reviewer name, verified-buyer flag, Double rating and
 * text.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName

/**
 * Property dealId comes from JSON key dealID, and both dates are kept as plain strings without
 * parsing.
 */
data class ReviewDTO(
    @SerializedName("dealID")
    val dealId: Long,

    @SerializedName("name")
    val name: String,

    @SerializedName("isVerifiedBuyer")
    val isVerifiedBuyer: Boolean,

    @SerializedName("rating")
    val rating: Double,

    @SerializedName("description")
    val description: String,

    @SerializedName("dateCreated")
    val dateCreated: String,

    @SerializedName("dateCreatedFormatted")
    val dateCreatedFormatted: String
)
