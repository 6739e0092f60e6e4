/*
 * Maps one DealVariantDTO to a domain Variant; toDealPriceStock calls it for each variant in the
 * list.
 */
package app.mapper

import app.mapping.toDisplayLabel
import com.zaldedex.module.domain.features.productdetails.model.Variant
import com.zaldedex.module.network.features.productdetails.model.DealVariantDTO

/**
 * Each option slot is mapped with toOption only when set, so a variant with one option has null
 * option2 and option3.
 */
fun DealVariantDTO.toVariant() = Variant(
    id = id,
    stockLevel = stockLevel,
    inStock = inStock,
    availableStock = availableStock,
    isSelected = isSelected,
    option1 = option1?.toOption(),
    option2 = option2?.toOption(),
    option3 = option3?.toOption(),
    displayLabels = displayLabels?.map { it.toDisplayLabel() },
    pricing = pricing.toDealPrice(),
    imageUrl = imageUrl
)
