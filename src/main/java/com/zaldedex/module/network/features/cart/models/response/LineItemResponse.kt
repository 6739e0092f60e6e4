/*
 * Describes one cart line as Gson reads it from JSON: identity, quantity, stock counts, display
 * flags, presale and shipping data, and nested alert, variant and breadcrumb lists. Each property
 * is bound to its JSON key by @SerializedName, so renaming a property leaves the wire format
 * unchanged.
 */
package com.zaldedex.module.network.features.cart.models.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Only one key differs from its property name: "breadCrumbs" is read into breadcrumbs. Gson sets
 * fields reflectively, so an absent key leaves the Long, Int, Double and Boolean fields at 0 or
 * false rather than failing. The nullable fields, including shippingCost and the three lists, come
 * back as null, not empty, when their key is missing. edrOfferIds is a single String, not a list.
 */
data class LineItemResponse(
    @SerializedName("cartLineID")
    val cartLineID: Long,
    @SerializedName("itemLink")
    val itemLink: NavLinkDTO?,
    @SerializedName("thumbnailImageUrl")
    val thumbnailImageUrl: String?,
    @SerializedName("productTitle")
    val productTitle: String?,
    @SerializedName("cartLineQuantity")
    val cartLineQuantity: Int,
    @SerializedName("flagIsVariant")
    val flagIsVariant: Boolean,
    @SerializedName("stockLevel")
    val stockLevel: Int,
    @SerializedName("availableStock")
    val availableStock: Int,
    @SerializedName("flagIsHurry")
    val flagIsHurry: Boolean,
    @SerializedName("flagIsLimitedStock")
    val flagIsLimitedStock: Boolean,
    @SerializedName("flagIsSellingFast")
    val flagIsSellingFast: Boolean,
    @SerializedName("flagIsFreeShipping")
    val flagIsFreeShipping: Boolean,
    @SerializedName("flagHasPresale")
    val flagHasPresale: Boolean,
    @SerializedName("presaleShippingDate")
    val presaleShippingDate: String?,
    @SerializedName("presaleShippingDateFormatted")
    val presaleShippingDateFormatted: String?,
    @SerializedName("productSubTotal")
    val productSubTotal: Double,
    @SerializedName("shippingCost")
    val shippingCost: Double?,
    @SerializedName("flagIsFreightFailed")
    val flagIsFreightFailed: Boolean,
    @SerializedName("alertMessages")
    val alertMessages: List<AlertMessageResponse>?,
    @SerializedName("variantOptions")
    val variantOptions: List<VariantOptionResponse>?,
    @SerializedName("sellerName")
    val sellerName: String?,
    @SerializedName("brandName")
    val brandName: String?,
    @SerializedName("sellerID")
    val sellerID: Long?,
    @SerializedName("breadCrumbs")
    val breadcrumbs: List<BreadcrumbResponse>?,
    @SerializedName("edrOfferIds")
    val edrOfferIds: String?
)
