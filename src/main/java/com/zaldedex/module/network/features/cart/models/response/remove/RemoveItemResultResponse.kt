/*
 * Holds the cart totals returned after an item is removed: success and outdated-cart flags, the
 * new item count, the subtotal, shipping and total amounts, and freight protection figures.
 */
package com.zaldedex.module.network.features.cart.models.response.remove

import com.zaldedex.module.network.features.common.model.EdrInfoDTO
import com.google.gson.annotations.SerializedName

/**
 * Gson fills each property from the key in its SerializedName; only the EDR points, EDR info and
 * error text are nullable.
 */
data class RemoveItemResultResponse(
    @SerializedName("flagIsSuccess")
    val flagIsSuccess: Boolean,
    @SerializedName("flagCartOutDated")
    val flagCartOutDated: Boolean,
    @SerializedName("itemCount")
    val itemCount: Int,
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
    @SerializedName("edrEarningPoint")
    val edrEarningPoint: Int?,
    @SerializedName("edrInfo")
    val edrInfoDTO: EdrInfoDTO?,
    @SerializedName("error")
    val error: String?,
)
