/*
 * Holds the data shown for one deal on the product details screen and derives facts from it. The
 * shipping helpers compare the shipping type text without regard to case. The label helpers
 * combine the live and notify-me flags. Both toMap overloads flatten the same brand, breadcrumb
 * and category fields into a key-value map for analytics. The no-argument overload builds the
 * variant text and price from the product itself, while the other overload takes them from the
 * caller.
 */
package com.zaldedex.mydeal.domain.usecase.features.productdetails.model

import android.os.Parcelable
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.module.domain.features.productdetails.model.Link
import com.zaldedex.mydeal.domain.usecase.common.model.BreadCrumbViewItemBO
import com.zaldedex.mydeal.domain.usecase.common.model.SaleEventInfoBO
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO
import kotlinx.parcelize.Parcelize
import com.zaldedex.module.domain.features.productdetails.model.ProductSection
import com.zaldedex.module.domain.features.productdetails.model.SellerInfo
import com.zaldedex.module.domain.utils.toDoubleValue
import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import java.math.BigDecimal

/**
 * Immutable snapshot of a deal; the helper methods below only read these fields.
 */
data class ProductDetailsBO(
    val countDownTime: String?,
    val dealId: Long,
    val dealUrl: String,
    val title: String,
    val subTitle: String?,
    val referenceId: String,
    val sellerInfo: SellerInfo,
    val estimatedDeliveryTime: String?,
    val specialMessage: String?,
    val brandInfo: BrandInfoBO,
    val stockLevel: Int,
    val shippingType: String,
    val flatRateFreightAmount: BigDecimal,
    val flatRateText: String?,
    val isFreightSupportQty: Boolean,
    val hasVariant: Boolean,
    val isPostedDeal: Boolean,
    val rating: Double,
    val reviewCount: Int,
    val haveQuestionLink: Link,
    val moneyBackGuaranteeLink: Link,
    val myDealForestLink: Link,
    val productImages: List<ProductImageBO>,
    val productLabels: ProductLabelsBO,
    val variantOptions: List<VariantOptionBO>,
    val pricing: ProductDetailsPriceBO,
    val isSaleEventRunning: Boolean,
    val canPrecalculateFreight: Boolean,
    val saleEventInfo: SaleEventInfoBO?,
    val infoTabs: List<InformationTabBO>,
    val paymentSchemes: List<BuyNowPayLaterBO>,
    val shopMoreCategories: List<ShopMoreCategoryLinkBO>?,
    val relatedProductSection: ProductSection,
    val similarProductSection: ProductSection,
    val variants: List<VariantBO>,
    val breadcrumbs: List<BreadCrumbViewItemBO>?,
    val sfmcTrackingInfo: SfmcTrackingInfo,
    val shippingOfferInfo: ShippingOfferInfoBO?,
    val sioToken: String?,
    val shippingLabelType: ShippingLabelType?,
    val is48HourDispatch: Boolean,
    val displayLabel: List<DisplayLabelVO>?,
    val saveLabelText: String?,
) {
    // Each shipping check is an exact, case-insensitive match, so a value such as "postcode" also
    // matches, but padded or partial text does not.
    fun isPostCodeShipping(): Boolean {
        return shippingType.equals(
            "PostCode",
            ignoreCase = true,
        )
    }

    fun isFlatRateShipping(): Boolean {
        return shippingType.equals(
            "flat",
            ignoreCase = true,
        )
    }

    fun isNoFreightShipping(): Boolean {
        return shippingType.equals(
            "NoFreight",
            ignoreCase = true,
        )
    }

    // This is true only when all three hold: the deal has variants, it ships by postcode, and
    // freight cannot be precalculated.
    fun isPostCodeFreightAvailable(): Boolean {
        return hasVariant &&
                isPostCodeShipping() &&
                !canPrecalculateFreight
    }

    // By De Morgan, this equals neither notify-me nor live. With isLive false and showNotifyMe
    // false it is true. With either flag true it is false.
    fun isNotLiveOrNotifiable(): Boolean {
        return !(
                productLabels.showNotifyMe ||
                        productLabels.isLive
                )
    }

    // This differs from isNotLiveOrNotifiable when the deal is not live and notify-me is set: here
    // the result is true, there it is false. When the deal is live and notify-me is off, both
    // return false.
    fun isNotifyOrNotLive(): Boolean {
        return productLabels.showNotifyMe ||
                !productLabels.isLive
    }

    @Parcelize
    data class ProductLabelsBO(
        val isLive: Boolean,
        val showNotifyMe: Boolean
    ) : Parcelable

    // Item parameters for analytics events.
    fun toMap(): Map<String, Any?> {
        // A null brand name is reported below as "unbranded".
        val brandName = brandInfo.brandName
        // A null breadcrumb list gives an empty string. Otherwise the link of each crumb is joined
        // with commas.
        val breadcrumbText = breadcrumbs?.joinToString(",") { it.link } ?: ""
        // If the seller has no link or no link id, the category falls back to "0".
        val categoryId = sellerInfo.link?.id?.toString() ?: "0"
        // Options "Colour" with Red and Blue plus "Size" with S give "Colour:Red,Blue|Size:S". No
        // options give an empty string.
        val variant = variantOptions.joinToString("|") { option ->
            "${option.name}:${option.options.joinToString(",") { it.name }}"
        }
        // The price is null when there is no sale price or no price on it. In that case the map
        // carries a null "price".
        val price = pricing.salePrice?.price?.toDoubleValue()

        return mapOf(
            "item_id" to dealId.toString(),
            "item_name" to title,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to (brandName ?: "unbranded"),
            "item_category" to breadcrumbText,
            "item_category5" to categoryId,
            "item_variant" to variant,
            "price" to price,
            "currency" to "AUD",
            "quantity" to 1,
        )
    }

    // The variant text, quantity and price are used exactly as passed. Nothing here is checked
    // against variantOptions or pricing.
    fun toMap(
        variant: String,
        quantity: Int,
        variantPrice: Double,
    ): Map<String, Any?> {
        val brandName = brandInfo.brandName
        val breadcrumbText = breadcrumbs?.joinToString(",") { it.link } ?: ""
        val categoryId = sellerInfo.link?.id?.toString() ?: "0"

        return mapOf<String, Any?>(
            "item_id" to dealId.toString(),
            "item_name" to title,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to (brandName ?: "unbranded"),
            "item_category" to breadcrumbText,
            "item_category5" to categoryId,
            "item_variant" to variant,
            "price" to variantPrice,
            "currency" to "AUD",
            "quantity" to quantity,
        )
    }
}
