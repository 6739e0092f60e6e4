/*
 * Maps a ProductSectionDTO to a ProductSection with defaults for missing values.
 */
package app.mapper

import app.mapping.toDeal
import app.mapping.toNavLink
import com.zaldedex.module.domain.features.productdetails.model.ProductSection
import com.zaldedex.module.network.features.productdetails.model.ProductSectionDTO

/**
 * A null title becomes an empty string and a null showViewAll becomes false. The link and product
 * list stay null when absent.
 */
fun ProductSectionDTO.toProductSection() = ProductSection(
    title = title ?: "",
    showViewAll = showViewAll ?: false,
    viewAllLinkText = viewAllLinkText,
    viewAllLink = viewAllLink?.toNavLink(),
    products = products?.map { it.toDeal() }
)
