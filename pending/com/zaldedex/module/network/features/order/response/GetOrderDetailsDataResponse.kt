package com.zaldedex.module.network.features.order.response

import Ec.c_2
import com.zaldedex.module.network.features.common.model.EdrInfoDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.productdetails.model.ProductSectionDTO

/**
 * Only firstName, shippingAddress and edrInfo are nullable, while recommended and myDealForestLink
 * are not. Several property names differ from their annotation keys.
 */
data class GetOrderDetailsDataResponse(
    @c_2("paymentRecieptID")
    val receiptId: Long,
    @c_2("orderItemCount")
    val itemCount: Int,
    @c_2("firstName")
    val firstName: String?,
    @c_2("orderAmountPaid")
    val amountPaid: Double,
    @c_2("shippingAddress")
    val shippingAddress: GetOrderDetailsShippingAddressDataResponse?,
    @c_2("recommendedProducts")
    val recommended: ProductSectionDTO,
    @c_2("hasVoucher")
    val hasVoucher: Boolean,
    @c_2("myDealForestLink")
    val myDealForestLink: NavLinkDTO,
    @c_2("edrInfo")
    val edrInfo: EdrInfoDTO?
)
