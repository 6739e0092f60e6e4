/*
 * Gson model of one cart line at checkout, with IDs, quantity, subtotal and restriction flags,
 * plus seller, brand, variant, breadcrumb and offer details that may be null.
 */
package com.zaldedex.module.network.features.cart.models.response.checkout

import com.google.gson.annotations.SerializedName
/**
 * Several JSON keys get new names here: cartLineID becomes cartLineItemId, dealID becomes dealId
 * and isPOBoxEligible becomes isPoBoxEligible. edrOfferIds arrives as one string, not a list.
 */
data class CartLineItemDTO(
    @SerializedName("cartLineID")
    val cartLineItemId: Long,

    @SerializedName("qty")
    val qty: Long,

    @SerializedName("dealID")
    val dealId: Long,

    @SerializedName("mainDeal")
    val mainDeal: String,

    @SerializedName("subTotal")
    val subTotal: Double,

    @SerializedName("isAfterPayRestricted")
    val isAfterPayRestricted: Boolean,

    @SerializedName("isAgeRestricted")
    val isAgeRestricted: Boolean,

    @SerializedName("isPOBoxEligible")
    val isPoBoxEligible: Boolean,

    @SerializedName("variantOption")
    val variantOption: String?,

    @SerializedName("sellerName")
    val sellerName: String?,

    @SerializedName("brandName")
    val brandName: String?,

    @SerializedName("sellerID")
    val sellerID: Long?,

    @SerializedName("breadCrumbs")
    val breadcrumbs: List<BreadCrumbDTO>?,

    @SerializedName("edrOfferIds")
    val edrOfferIds: String?
)
