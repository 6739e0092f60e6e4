/*
 * Holds the shipment tracking details for a purchase, with every field nullable and defaulting to
 * null, so absent JSON keys stay null.
 */
package com.zaldedex.module.network.features.mypurchases.models

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Dispatch and delivery dates are kept as unparsed strings, exactly as received.
 */
data class OrderTrackingDTO(
    @field:SerializedName("trackingUrl") val trackingUrl: NavLinkDTO? = null,
    @field:SerializedName("trackingCode") val trackingCode: String? = null,
    @field:SerializedName("courier") val courier: String? = null,
    @field:SerializedName("dispatchDate") val dispatchDate: String? = null,
    @field:SerializedName("deliveredDate") val deliveredDate: String? = null
)
