/*
 * Carries the deal, postal suburb, quantity and optional variant for a freight calculation.
 */
package com.zaldedex.module.domain.features.productdetails.model

import com.google.gson.annotations.SerializedName

/**
 * For Gson, dealId uses the JSON key dealID; variantId may be null.
 */
data class CalculateFreight(
    @SerializedName("dealID")
    val dealId: Long,
    @SerializedName("postalSuburb")
    val postalSuburb: String,
    @SerializedName("quantity")
    val quantity: Int,
    @SerializedName("variantId")
    val variantId: Int?
)
