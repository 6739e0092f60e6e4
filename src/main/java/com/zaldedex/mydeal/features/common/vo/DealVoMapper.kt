/*
 * Converts domain deals and their display labels into view objects for product item display. Each
 * deal's labels go through toDisplayLabelVO, and the same label list also sets the price-drop
 * flag. Callers may override the wish-list state; otherwise the deal's own inWishlist value is
 * used.
 */
package com.zaldedex.mydeal.features.common.vo

import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.DisplayLabel
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.module.domain.features.common.ShippingLabelType
import app.product.vo.ProductItemVO

/**
 * Maps each known label type to its view variant carrying labelText; any other type becomes
 * UnknownDisplayLabelVO with no text.
 */
fun DisplayLabel.toDisplayLabelVO(): DisplayLabelVO =
    when (labelType) {
        LabelType.NEW -> DisplayLabelVO.NewDisplayLabelVO(text = labelText)
        LabelType.SALE -> DisplayLabelVO.SaleDisplayLabelVO(text = labelText)
        LabelType.PRICE_DROP -> DisplayLabelVO.PriceDropDisplayLabelVO(text = labelText)
        LabelType.LIMITED_TIME_DEAL -> DisplayLabelVO.LimitedTimeDisplayLabelVO(text = labelText)
        // Only presale keeps secondaryLabelText, as subText; every other variant drops it.
        LabelType.PRESALE -> DisplayLabelVO.PresaleDisplayLabelVO(text = labelText, subText = secondaryLabelText)
        LabelType.COUPON_OFFER -> DisplayLabelVO.CouponDisplayLabelVO(text = labelText)
        LabelType.ITEMS_SOLD -> DisplayLabelVO.ItemSoldDisplayLabelVO(text = labelText)
        LabelType.SELLING_FAST -> DisplayLabelVO.SellingFastDisplayLabelVO(text = labelText)
        LabelType.LIMITED_STOCK -> DisplayLabelVO.LimitedStockDisplayLabelVO(text = labelText)
        LabelType.HURRY -> DisplayLabelVO.HurryDisplayLabelVO(text = labelText)
        else -> DisplayLabelVO.UnknownDisplayLabelVO()
    }

/**
 * A non-null isSavedToWishList wins over inWishlist, so false with inWishlist true gives false.
 * Null displayLabels give a null saleLabelList and isPriceDrop false.
 */
fun Deal.toDealVO(
    isSavedToWishList: Boolean? = null,
    shouldHideSaveTextLabel: Boolean = false,
    canAddProductToWishList: Boolean = true
): ProductItemVO {
    // A null shippingLabelType becomes UNKNOWN, so the view object always gets a value.
    return ProductItemVO(
        id = id,
        saleLabelList = displayLabels?.map { it.toDisplayLabelVO() },
        imageUrl = imageUrl,
        title = title,
        saveLabel = pricing.saveLabelText,
        primaryPricingItem = pricing.primaryPricingItem,
        secondaryPricingItem = pricing.secondaryPricingItem,
        avgRating = rating.toFloat(),
        reviewCount = reviewCountFormatted,
        isSoldOut = isSoldOut,
        shippingLabelType = shippingLabelType ?: ShippingLabelType.UNKNOWN,
        isSavedToWishList = isSavedToWishList ?: inWishlist,
        canAddToWishList = canAddProductToWishList,
        shouldHideSaveTextLabel = shouldHideSaveTextLabel,
        edrRoundelInfo = pricing.edrRoundelInfo,
        position = position,
        isVariant = isVariant,
        isPriceDrop = displayLabels?.firstOrNull { it.labelType == LabelType.PRICE_DROP } != null
    )
}
