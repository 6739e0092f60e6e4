/*
 * Maps a ShopMoreCategoryDTO to a ShopMoreCategory, keeping name and sort order and converting
 * navLink without a null check.
 */
package app.mapper

import app.mapping.toNavLink
import com.zaldedex.module.domain.features.productdetails.model.ShopMoreCategory
import com.zaldedex.module.network.features.productdetails.model.ShopMoreCategoryDTO

fun ShopMoreCategoryDTO.toShopMoreCategory() = ShopMoreCategory(
    categoryName = categoryName,
    sortOrder = sortOrder,
    navLink = navLink.toNavLink()
)
