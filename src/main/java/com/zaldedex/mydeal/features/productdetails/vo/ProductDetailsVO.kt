/*
 * Holds the data shown on a deal's product details page and derives display flags from it, such as
 * availability, shipping kind and whether freight must be entered by hand. Shipping-type checks
 * compare the shippingType string, ignoring case, with fixed values. Free-shipping checks use the
 * shippingLabelType enum instead. toMap turns the deal, or one matching variant, into a
 * string-keyed map of item fields and prefers the variant's sale price to the deal's.
 */
package com.zaldedex.mydeal.features.productdetails.vo

import pricing.toPriceDouble
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.common.BreadCrumbItem
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.module.domain.features.common.ShippingOfferInfo
import com.zaldedex.module.domain.features.productdetails.model.BrandInfo
import com.zaldedex.module.domain.features.productdetails.model.BuyNowPayLater
import com.zaldedex.module.domain.features.productdetails.model.DealPrice
import com.zaldedex.module.domain.features.productdetails.model.InformationTab
import com.zaldedex.module.domain.features.productdetails.model.LiquorLicense
import com.zaldedex.module.domain.features.productdetails.model.ProductImage
import com.zaldedex.module.domain.features.productdetails.model.ProductSection
import com.zaldedex.module.domain.features.productdetails.model.SellerInfo
import com.zaldedex.module.domain.features.productdetails.model.ShopMoreCategory
import com.zaldedex.module.domain.features.productdetails.model.SupportedPayment
import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import java.math.BigDecimal

/**
 * As a data class, equality and copy cover every constructor property, lists included, so two
 * instances that differ only in variants compare unequal.
 */
data class ProductDetailsVO(
    val countDownTime: String?,
    val dealId: Long,
    val dealUrl: String,
    val title: String,
    val subTitle: String?,
    val referenceId: String,

    val sellerInfo: SellerInfo,
    val estimatedDeliveryTime: String?,
    val brandInfo: BrandInfo,
    val stockLevel: Int,

    val shippingType: String,
    val flatRateFreightAmount: BigDecimal,
    val flatRateText: String?,
    val isFreightSupportQty: Boolean,
    val hasVariant: Boolean,
    val isPostedDeal: Boolean,

    val rating: Double,
    val reviewCount: Int,

    val haveQuestionLink: NavLink?,
    val moneyBackGuaranteeLink: NavLink?,
    val myDealForestLink: NavLink?,

    val productImages: List<ProductImage>,
    val variantOptions: List<VariantOption>,
    val pricing: DealPrice,

    val isSaleEventRunning: Boolean,
    val canPrecalculateFreight: Boolean,
    val saleEventInfo: SaleEventInfoVO?,

    val infoTabs: List<InformationTab>,
    val paymentSchemes: List<BuyNowPayLater>,
    val supportedPayments: List<SupportedPayment>,
    val shopMoreCategories: List<ShopMoreCategory>?,

    val relatedProductSection: ProductSection?,
    val similarProductSection: ProductSection?,

    val variants: List<VariantVO>,

    val breadcrumbs: List<BreadCrumbItem>?,
    val sfmcTrackingInfo: SfmcTrackingInfo,
    val shippingOfferInfo: ShippingOfferInfo?,
    val shippingLabelType: ShippingLabelType,

    val is48HourDispatch: Boolean,
    val displayLabel: List<DisplayLabelVO>?,

    val saveLabelText: String?,
    val liquorLicense: LiquorLicense?,

    val availabilityStatus: AvailabilityStatus,
) {

    // Gives null when shopMoreCategories is null or empty; later categories are never consulted.
    fun getFirstShopMoreCategoryLink(): NavLink? = shopMoreCategories?.firstOrNull()?.navLink

    // Only AVAILABLE counts, so SOLD_OUT and any other status give false.
    fun isAvailable() = availabilityStatus == AvailabilityStatus.AVAILABLE

    // "flat", "Flat" and "FLAT" all match; any other value gives false.
    fun isFlatShipping(): Boolean = shippingType.equals("flat", ignoreCase = true)

    // Both FREE_SHIPPING and LIMITED_FREE_SHIPPING give true, so a limited offer also reads as
    // free here; isLimitedFreeShippingWithFreight separates them.
    fun isFreeShipping() =
        shippingLabelType == ShippingLabelType.FREE_SHIPPING ||
                shippingLabelType == ShippingLabelType.LIMITED_FREE_SHIPPING

    /**
     * Limited free shipping products whose shipping type is not "NoFreight".
     */
    val isLimitedFreeShippingWithFreight
        get() = (shippingLabelType == ShippingLabelType.LIMITED_FREE_SHIPPING &&
                !shippingType.equals("NoFreight", ignoreCase = true))


    val isPostCodeShipping: Boolean
        get() = shippingType.equals("PostCode", ignoreCase = true)

    val isSoldOut: Boolean
        get() = availabilityStatus == AvailabilityStatus.SOLD_OUT

    // All three must hold, so a deal without variants, or one whose freight can be precalculated,
    // never needs manual freight here.
    val needsManualFreight: Boolean
        get() = (hasVariant && isPostCodeShipping && !canPrecalculateFreight)

    fun toMap(variantId: Int? = null, qty: Int = 1): Map<String, Any?> {
        // Titles longer than 100 characters are cut to the first 100; shorter titles pass
        // unchanged.
        val itemName = title.take(100)
        val brand = brandInfo.name
        // Breadcrumb links are joined in order, so links "a" and "b" give "a/b"; null or empty
        // breadcrumbs give "".
        val category = breadcrumbs?.joinToString("/") { it.link } ?: ""

        // A null variantId, or one that matches no variant, leaves node null.
        val node: VariantVO? = variants.firstOrNull {
            variantId != null && it.id == variantId
        }

        // Falls back to the deal's sale price when there is no matched variant or it has no sale
        // price; stays null if both are missing.
        val price: Double? =
            node?.pricing?.salePrice?.price?.toPriceDouble()
                ?: pricing.salePrice?.price?.toPriceDouble()
        return mutableMapOf(
            "item_id" to dealId.toString(),
            "item_name" to itemName,
            "coupon" to (saleEventInfo?.couponCode ?: "n/a"),
            "affiliation" to "n/a",
            "item_brand" to (brand ?: "unbranded"),
            "item_category" to category,
            "price" to price,
            "currency" to "AUD",
            "quantity" to qty,
        ).also {
            // item_variant is present only when a variant matched.
            node?.let { node -> it["item_variant"] = node.id.toString() }
            // Campaigns without an offerID are dropped, so IDs "A", null, "B" give "A,B"; a
            // non-null but empty campaign list still adds the key with "".
            pricing.edrInfo?.campaigns?.mapNotNull { it.offerID }?.let { list ->
                it["EDR_OfferID"] = list.joinToString(",")
            }
        }
    }
}
