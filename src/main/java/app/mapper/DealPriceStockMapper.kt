/*
 * Builds a DealPriceStock from its DTO by delegating nested parts to sibling mappers. Variants go
 * through toVariant, variant options through toVariantOption and pricing through toDealPrice.
 * These mappers in turn map options and prices.
 */
package app.mapper

import app.mapping.toDisplayLabel
import app.mapping.toSfmcTrackingInfo
import com.zaldedex.module.domain.features.productdetails.model.DealPriceStock
import com.zaldedex.module.network.features.productdetails.model.DealPriceStockDTO
import app.mapping.common.toAvailabilityStatus

/**
 * A missing availableStock becomes 0. Absent displayLabels stay null rather than empty. Variants
 * and variantOptions are mapped without a null check.
 */
fun DealPriceStockDTO.toDealPriceStock() = DealPriceStock(
    dealId = dealId,
    stockLevel = stockLevel,
    availableStock = availableStock ?: 0,
    hasVariant = hasVariant,
    countDownTime = countDownTime,
    variants = variants.map { it.toVariant() },
    variantOptions = variantOptions.map { it.toVariantOption() },
    pricing = pricing.toDealPrice(),
    sfmcTrackingInfo = sfmcTrackingInfo.toSfmcTrackingInfo(),
    displayLabels = displayLabels?.map { it.toDisplayLabel() },
    availabilityStatus = availabilityStatus.toAvailabilityStatus()
)
