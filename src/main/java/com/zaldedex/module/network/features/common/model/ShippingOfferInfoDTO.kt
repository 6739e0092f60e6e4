/*
 * Gson model pairing a shipping offer amount with its minimum amount, both held as exact
 * BigDecimal values.
 */
package com.zaldedex.module.network.features.common.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class ShippingOfferInfoDTO(
    @SerializedName("offerAmount")
    val offerAmount: BigDecimal,
    @SerializedName("minimumAmount")
    val minimumAmount: BigDecimal
)
