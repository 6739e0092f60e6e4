/*
 * Holds the cart totals returned after a quantity change: the flags, the shipping and product
 * amounts, the totals, freight protection figures and EDR info. Unlike the remove result, it has
 * no item count or EDR points and adds free-shipping, shipping-cost and product-subtotal fields.
 */
package com.zaldedex.module.network.features.cart.models.response.updateQty

import com.zaldedex.module.network.features.common.model.EdrInfoDTO
import com.zaldedex.module.network.features.confirm_order.response.MessageResponse
import com.google.gson.annotations.SerializedName

/**
 * The error property is read from the JSON key errorMessage as a MessageResponse object rather
 * than a plain string; it and edrInfoDTO are the only nullable fields.
 */
data class QtyUpdateResultResponse(
    @SerializedName("flagCartOutDated")
    val flagCartOutDated: Boolean,
    @SerializedName("flagIsSuccess")
    val flagIsSuccess: Boolean,
    @SerializedName("flagIsFreeShipping")
    val flagIsFreeShipping: Boolean,
    @SerializedName("shippingCost")
    val shippingCost: Double,
    @SerializedName("productSubTotal")
    val productSubTotal: Double,
    @SerializedName("subTotalAmount")
    val subTotalAmount: Double,
    @SerializedName("shippingTotalAmount")
    val shippingTotalAmount: Double,
    @SerializedName("totalAmount")
    val totalAmount: Double,
    @SerializedName("flagEligibleForFreightProtection")
    val flagEligibleForFreightProtection: Boolean,
    @SerializedName("freightProtectionAmount")
    val freightProtectionAmount: Double,
    @SerializedName("edrInfo")
    val edrInfoDTO: EdrInfoDTO?,
    @SerializedName("errorMessage")
    val error: MessageResponse?,
)
