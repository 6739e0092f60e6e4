/*
 * Models one order record, pairing status text such as delivery, orderDisplayStatus and
 * refundedDate with NavLinkDTO links for help, review and voucher download.
 */
package com.zaldedex.module.network.features.mypurchases.models

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

/**
 * deliveryOnHold and isPreSale are the only fields without defaults; quantity and refundedDate are
 * strings, and the key purchaseReviewURL maps to purchaseReviewUrl while orderTrackings maps to
 * orderTracking.
 */
data class OrderDTO(
    @SerializedName("orderID")
    val orderID: Long? = null,

    @SerializedName("deliveryOnHold")
    val deliveryOnHold: Boolean,

    @SerializedName("delivery")
    val delivery: String? = null,

    @SerializedName("isPreSale")
    val isPreSale: Boolean,

    @SerializedName("refundedDate")
    val refundedDate: String? = null,

    @SerializedName("orderDisplayStatus")
    val orderDisplayStatus: String? = null,

    @SerializedName("variant")
    val variant: String? = null,

    @SerializedName("quantity")
    val quantity: String? = null,

    @SerializedName("needHelpURL")
    val needHelpURL: NavLinkDTO? = null,

    @SerializedName("purchaseReviewURL")
    val purchaseReviewUrl: NavLinkDTO? = null,

    @SerializedName("downloadVoucher")
    val downloadVoucher: NavLinkDTO? = null,

    @SerializedName("productInfo")
    val productInfo: ProductInfoDTO? = null,

    @SerializedName("orderTrackings")
    val orderTracking: List<OrderTrackingDTO>? = null
)
