/*
 * Holds the result of creating an order as Gson reads it from JSON. It carries success and
 * redirect flags, amounts, the receipt ID and a zero-cart payment block. It also carries optional
 * dryzone and knife-sale item groups, each paired with its own has-flag.
 */
package com.zaldedex.module.network.features.order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.confirm_order.response.MessageResponse

/**
 * Each SerializedName string is the JSON key and must match the server spelling exactly, such as
 * isSucess, errorMesage or paymentRecieptID, even where the Kotlin name differs. Gson sets fields
 * by reflection, so a missing key can leave zeroCartPayment null despite its non-null type.
 */
data class CreateOrderDataResponse(
    @SerializedName(value = "isSucess") val isSuccess: Boolean,
    @SerializedName(value = "flagRedirectToCart") val redirectToCart: Boolean,
    @SerializedName(value = "flagCouponUntagged") val couponUntagged: Boolean,
    @SerializedName(value = "hasPostcodeMismatch") val hasPostcodeMismatch: Boolean,
    @SerializedName(value = "errorMesage") val errorMessage: MessageResponse?,
    @SerializedName(value = "discountAmount") val discountAmount: Double,
    @SerializedName(value = "totalAmount") val totalAmount: Double,
    @SerializedName(value = "isZeroCartPayment") val isZeroCartPayment: Boolean,
    @SerializedName("hasFreightAmountUpdated") val hasFreightAmountUpdated: Boolean,
    @SerializedName("zeroCartPayment") val zeroCartPayment: ZeroCartPaymentResponse,
    @SerializedName("paymentRecieptID") val receiptID: Long,
    @SerializedName("hasDryzoneItem") val hasDryzoneItem: Boolean,
    @SerializedName("dryzoneItemGroup") val dryzoneItemGroup: DryzoneItemGroupDTO?,
    @SerializedName("hasBlockKnifeSale") val hasBlockKnifeSale: Boolean,
    @SerializedName("blockKnifeSaleGroup") val blockKnifeSaleGroup: BlockKnifeSaleErrorGroupDTO?,
    @SerializedName("freightChangeDirection") val freightChangeDirection: String?
)
