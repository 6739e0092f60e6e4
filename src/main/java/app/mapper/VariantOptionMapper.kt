/*
 * Maps a VariantOptionDTO to a VariantOption, converting each entry of its options list with
 * toOption and keeping displayOrder.
 */
package app.mapper

import com.zaldedex.module.domain.features.productdetails.model.VariantOption
import com.zaldedex.module.network.features.productdetails.model.VariantOptionDTO

fun VariantOptionDTO.toVariantOption() = VariantOption(
    name = name,
    displayOrder = displayOrder,
    options = options.map { it.toOption() }
)
