/*
 * Holds one deal's product-details payload as Gson reads it from JSON, with each property bound to
 * its wire key by @SerializedName, so a Kotlin name can differ from its key, as with productTitle
 * read into title or buyNowPayLater into paymentSchemes. Nested objects such as seller, brand,
 * images, tabs, payment options and product sections are kept in their own DTO types. Keys
 * prefixed with flag become Boolean properties, mostly named with is.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.zaldedex.module.network.features.common.model.BreadcrumbDTO
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.common.model.SaleEventInfoDTO
import com.zaldedex.module.network.features.common.model.ShippingOfferInfoDTO
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson fills these fields by reflection, so the non-null Kotlin types are not checked during
 * parsing, and a key missing from the JSON can leave a non-null property null. The = null defaults
 * only apply when the constructor is called from Kotlin code. flatRateFreightAmount is a
 * BigDecimal, so Gson keeps the JSON number's exact decimal digits, such as 12.50, with no
 * rounding through Double.
 */
data class DealDetailsDTO(
    @SerializedName("dealID")
    val dealId: Long,
    @SerializedName("dealUrl")
    val dealUrl: String,
    @SerializedName("productTitle")
    val title: String,
    @SerializedName("productSubTitle")
    val subTitle: String?,
    @SerializedName("referenceID")
    val referenceId: String,
    @SerializedName("sellerInfo")
    val sellerInfo: SellerInfoDTO,
    @SerializedName("estimatedDeliveryTime")
    val estimatedDeliveryTime: String? = null,
    @SerializedName("brandInfo")
    val brandInfo: BrandInfoDTO,
    @SerializedName("shippingType")
    val shippingType: String,
    @SerializedName("flatRateFreightAmount")
    val flatRateFreightAmount: BigDecimal,
    @SerializedName("flatRateText")
    val flatRateText: String?,
    @SerializedName("flagFreightSupportQty")
    val isFreightSupportQty: Boolean,
    @SerializedName("flagIsPostedDeal")
    val isPostedDeal: Boolean,
    @SerializedName("starRating")
    val rating: Double,
    @SerializedName("totalReviewCount")
    val reviewCount: Int,
    @SerializedName("haveQuestionLink")
    val haveQuestionLink: NavLinkDTO?,
    @SerializedName("moneyBackGuaranteeLink")
    val moneyBackGuaranteeLink: NavLinkDTO?,
    @SerializedName("myDealForestLink")
    val myDealForestLink: NavLinkDTO?,
    @SerializedName("productImages")
    val productImages: List<ProductImageDTO>,
    @SerializedName("flagIsSaleEventRunning")
    val isSaleEventRunning: Boolean,
    @SerializedName("flagCanPrecalculateFreight")
    val canPrecalculateFreight: Boolean,
    @SerializedName("saleEventInfo")
    val saleEventInfo: SaleEventInfoDTO? = null,
    @SerializedName("informationTabs")
    val infoTabs: List<InformationTabDTO>?,
    @SerializedName("buyNowPayLater")
    val paymentSchemes: List<BuyNowPayLaterDTO>?,
    @SerializedName("supportedPayments")
    val supportedPayments: List<PaymentProviderDTO>?,
    @SerializedName("shopMoreCategories")
    val shopMoreCategories: List<ShopMoreCategoryDTO>?,
    @SerializedName("relatedProducts")
    val relatedProductSection: ProductSectionDTO?,
    @SerializedName("similarProducts")
    val similarProductSection: ProductSectionDTO?,
    @SerializedName("breadCrumbs")
    val breadcrumbs: List<BreadcrumbDTO>?,
    @SerializedName("shippingLabelType")
    val shippingLabelType: String?,
    @SerializedName("flag48HourDispatch")
    val is48HourDispatchTime: Boolean,
    @SerializedName("shippingOfferInfo")
    val shippingOfferInfo: ShippingOfferInfoDTO?,
    @SerializedName("liquorLicense")
    val liquorLicense: LiquorLicenseDTO?,
)
