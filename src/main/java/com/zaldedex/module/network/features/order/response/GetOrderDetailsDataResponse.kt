/*
 * Holds order details parsed from JSON: receipt ID, item count, amount paid, first name, optional
 * shipping address, recommended products, voucher flag, a myDealForestLink nav link and optional
 * edrInfo.
 */
package com.zaldedex.module.network.features.order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.EdrInfoDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.productdetails.model.ProductSectionDTO

/**
 * Kotlin names differ from JSON keys here, so receiptId reads paymentRecieptID and recommended
 * reads recommendedProducts. Renaming a property leaves parsing unchanged as long as its
 * annotation string stays the same.
 */
data class GetOrderDetailsDataResponse(
    @SerializedName("paymentRecieptID")
    val receiptId: Long,
    @SerializedName("orderItemCount")
    val itemCount: Int,
    @SerializedName("firstName")
    val firstName: String?,
    @SerializedName("orderAmountPaid")
    val amountPaid: Double,
    @SerializedName("shippingAddress")
    val shippingAddress: GetOrderDetailsShippingAddressDataResponse?,
    @SerializedName("recommendedProducts")
    val recommended: ProductSectionDTO,
    @SerializedName("hasVoucher")
    val hasVoucher: Boolean,
    @SerializedName("myDealForestLink")
    val myDealForestLink: NavLinkDTO,
    @SerializedName("edrInfo")
    val edrInfo: EdrInfoDTO?
)
