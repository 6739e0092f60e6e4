package com.zaldedex.module.network.features.mypurchases.models

import Ec.c_2
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * All fields default to null, so an instance may hold no tracking data; dates stay as unparsed
 * strings.
 */
data class OrderTrackingDTO(
    @field:c_2("trackingUrl") val trackingUrl: NavLinkDTO? = null,
    @field:c_2("trackingCode") val trackingCode: String? = null,
    @field:c_2("courier") val courier: String? = null,
    @field:c_2("dispatchDate") val dispatchDate: String? = null,
    @field:c_2("deliveredDate") val deliveredDate: String? = null
)
