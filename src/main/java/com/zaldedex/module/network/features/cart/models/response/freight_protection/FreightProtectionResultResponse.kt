/*
 * Gson maps the outcome of a freight protection change: success and cart-outdated flags, plus the
 * recalculated subtotal, shipping, total and protection amounts.
 */
package com.zaldedex.module.network.features.cart.models.response.freight_protection

import com.google.gson.annotations.SerializedName

/**
 * Only the opt-in flag is nullable, so callers must handle a response that omits it.
 */
data class FreightProtectionResultResponse(
    @SerializedName("flagIsSuccess")
    val flagIsSuccess: Boolean,
    @SerializedName("flagCartOutDated")
    val flagCartOutDated: Boolean,
    @SerializedName("subTotalAmount")
    val subTotalAmount: Double,
    @SerializedName("shippingTotalAmount")
    val shippingTotalAmount: Double,
    @SerializedName("totalAmount")
    val totalAmount: Double,
    @SerializedName("flagOptInForFreightProtection")
    val flagOptInForFreightProtection: Boolean?,
    @SerializedName("freightProtectionAmount")
    val freightProtectionAmount: Double
)
