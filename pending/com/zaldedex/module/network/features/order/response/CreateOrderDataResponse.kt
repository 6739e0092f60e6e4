package com.zaldedex.module.network.features.order.response

import Ec.c_2
import com.zaldedex.module.network.features.confirm_order.response.MessageResponse

/**
 * Property names differ from their annotation keys, so renaming a property leaves its key
 * unchanged. Each nullable group sits beside a separate has-flag, so check the group for null even
 * when its flag is true.
 */
data class CreateOrderDataResponse(
    @c_2(value = "isSucess") val isSuccess: Boolean,
    @c_2(value = "flagRedirectToCart") val redirectToCart: Boolean,
    @c_2(value = "flagCouponUntagged") val couponUntagged: Boolean,
    @c_2(value = "hasPostcodeMismatch") val hasPostcodeMismatch: Boolean,
    @c_2(value = "errorMesage") val errorMessage: MessageResponse?,
    @c_2(value = "discountAmount") val discountAmount: Double,
    @c_2(value = "totalAmount") val totalAmount: Double,
    @c_2(value = "isZeroCartPayment") val isZeroCartPayment: Boolean,
    @c_2("hasFreightAmountUpdated") val hasFreightAmountUpdated: Boolean,
    @c_2("zeroCartPayment") val zeroCartPayment: ZeroCartPaymentResponse,
    @c_2("paymentRecieptID") val receiptID: Long,
    @c_2("hasDryzoneItem") val hasDryzoneItem: Boolean,
    @c_2("dryzoneItemGroup") val dryzoneItemGroup: DryzoneItemGroupDTO?,
    @c_2("hasBlockKnifeSale") val hasBlockKnifeSale: Boolean,
    @c_2("blockKnifeSaleGroup") val blockKnifeSaleGroup: BlockKnifeSaleErrorGroupDTO?,
    @c_2("freightChangeDirection") val freightChangeDirection: String?
)
